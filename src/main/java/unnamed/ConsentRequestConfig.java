package unnamed;

/**
 * Stand-in for the request parameters of the ads consent SDK (not served here): it carries
 * nothing but the kind it was built with.
 */
public final class ConsentRequestConfig {
    public final byte kind;

    public ConsentRequestConfig(byte kind) {
        this.kind = kind;
    }
}
