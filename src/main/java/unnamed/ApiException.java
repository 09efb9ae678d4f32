package unnamed;

/** A server refusal; {@code code} is the server's error code. */
public final class ApiException extends Exception {
    public final String code;

    public ApiException(String code) {
        super(code);
        this.code = code;
    }
}
