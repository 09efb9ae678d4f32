package unnamed;

import java.util.EventListener;

/**
 * Listens to {@link Service} events.
 */
public interface ServiceSessionListener extends EventListener {

    /**
     * Invoked when a new {@link Resource2} is created.
     */
    void sessionCreated(Resource2 session);

    /**
     * Invoked when an {@link Resource2} is closed.
     */
    void sessionClosed(Resource2 session);

    /**
     * Invoked when an {@link Resource2} is destroyed.
     */
    void sessionDestroyed(Resource2 session);

    /**
     * Invoked when the {@link Service} is activated.
     */
    void serviceActivated(Service service);

    /**
     * Invoked when the {@link Service} is idle.
     */
    void serviceIdle(Service service, IdleStatus idleStatus);

    /**
     * Invoked when the {@link Service} is deactivated.
     */
    void serviceDeactivated(Service service);

}
