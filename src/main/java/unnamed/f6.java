package unnamed;

/** An ad error: code, message and domain. */
public final class f6 {
    public final int code;
    public final String message;
    public final String domain;

    public f6(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The error as reported for a failed load. */
    public f6 toLoadError() {
        return this;
    }
}
