package unnamed;

/** A mapped error: message and code. */
public final class MappedError {
    public final String message;
    public final int code;

    public MappedError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
