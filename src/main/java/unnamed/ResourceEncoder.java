/*
 * Interface pairing an encode call, which takes a session and a callback, with a dispose call for
 * that session.
 */
package unnamed;

public interface ResourceEncoder {
    void dispose(Session session);

    void encode(Session session, Object value, EncoderCallback callback);
}
