/*
 * Funnels each session callback it overrides into the single abstract filter method. Each callback
 * wraps the handler, the session, an EventType tag and an event-specific payload into a
 * FilterEvent. Subclasses implement only filter and branch on the tag. Most callbacks are final,
 * so that route cannot be bypassed; event and inputClosed remain overridable.
 */
package unnamed;

public abstract class IoFilterAdapter extends IoFilterBase {
    @Override
    public void event(SessionEventHandler sessionEventHandler, Session session, SessionEvent sessionEvent) {
        // The SessionEvent itself becomes the payload, tagged EVENT.
        filter(new FilterEvent(sessionEventHandler, EventType.EVENT, session, sessionEvent));
    }

    /**
     * Called once per callback; the payload is null for close, input-closed, session-closed,
     * session-created and session-opened events, so check the tag before reading it.
     */
    public abstract void filter(FilterEvent filterEvent);

    @Override
    public final void exceptionCaught(SessionEventHandler sessionEventHandler, Session session, Throwable th) {
        // The Throwable travels as the payload, so filter must check the type before casting it.
        filter(new FilterEvent(sessionEventHandler, EventType.EXCEPTION_CAUGHT, session, th));
    }

    @Override
    public final void filterClose(SessionEventHandler sessionEventHandler, Session session) {
        filter(new FilterEvent(sessionEventHandler, EventType.CLOSE, session, null));
    }

    @Override
    public final void filterWrite(SessionEventHandler sessionEventHandler, Session session, WriteRequest writeRequest) {
        // Writes and sent notifications both carry a WriteRequest; only the WRITE or MESSAGE_SENT
        // tag tells them apart.
        filter(new FilterEvent(sessionEventHandler, EventType.WRITE, session, writeRequest));
    }

    @Override
    public void inputClosed(SessionEventHandler sessionEventHandler, Session session) {
        // Not final, unlike most neighbours, so a subclass may handle input closure outside
        // filter.
        filter(new FilterEvent(sessionEventHandler, EventType.INPUT_CLOSED, session, null));
    }

    @Override
    public final void messageReceived(SessionEventHandler sessionEventHandler, Session session, Object obj) {
        filter(new FilterEvent(sessionEventHandler, EventType.MESSAGE_RECEIVED, session, obj));
    }

    @Override
    public final void messageSent(SessionEventHandler sessionEventHandler, Session session, WriteRequest writeRequest) {
        filter(new FilterEvent(sessionEventHandler, EventType.MESSAGE_SENT, session, writeRequest));
    }

    @Override
    public final void sessionClosed(SessionEventHandler sessionEventHandler, Session session) {
        filter(new FilterEvent(sessionEventHandler, EventType.SESSION_CLOSED, session, null));
    }

    @Override
    public final void sessionCreated(SessionEventHandler sessionEventHandler, Session session) {
        filter(new FilterEvent(sessionEventHandler, EventType.SESSION_CREATED, session, null));
    }

    @Override
    public final void sessionIdle(SessionEventHandler sessionEventHandler, Session session, IdleStatus idleStatus) {
        // The IdleStatus is passed through as the payload.
        filter(new FilterEvent(sessionEventHandler, EventType.SESSION_IDLE, session, idleStatus));
    }

    @Override
    public final void sessionOpened(SessionEventHandler sessionEventHandler, Session session) {
        filter(new FilterEvent(sessionEventHandler, EventType.SESSION_OPENED, session, null));
    }
}
