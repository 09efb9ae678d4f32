package unnamed;

/** A mapped error: message and code. */
public final class zv9 {
    public final String message;
    public final int code;

    public zv9(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
