/*
 * Callback contract for session events: creation, opening, idleness, input and session closing,
 * received and sent messages, outgoing writes, exceptions and generic typed events. Each method
 * receives the Resource2 session it concerns.
 */
package unnamed;

public interface SessionEventHandler {

    public void event(Resource2 session, SessionEventType eventType);

    public void exceptionCaught(Resource2 session, Throwable cause);

    public void filterClose(Resource2 session);

    public void filterWrite(Resource2 session, OutgoingWrite writeRequest);

    public void inputClosed(Resource2 session);

    public void messageReceived(Resource2 session, Object message);

    public void messageSent(Resource2 session, OutgoingWrite writeRequest);

    public void sessionClosed(Resource2 session);

    public void sessionCreated(Resource2 session);

    public void sessionIdle(Resource2 session, IdleKind idleStatus);

    public void sessionOpened(Resource2 session);
}
