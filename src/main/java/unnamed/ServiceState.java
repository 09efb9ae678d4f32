package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** State of the notification listener: running turns true once, on the first notification it hands on. */
public final class ServiceState {
    public static final AtomicBoolean running = new AtomicBoolean(false);
}
