package unnamed;

/** A games-server refusal; {@code reason} is the server's error code (e.g. "name_locked"). */
public final class FetchException extends Exception {
    public final String reason;

    public FetchException(String reason) {
        super(reason);
        this.reason = reason;
    }
}
