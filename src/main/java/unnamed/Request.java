package unnamed;

/** A request as RequestException records it: each one leads back to the request it was made from. */
public interface Request {
    Request getOriginalRequest();
}
