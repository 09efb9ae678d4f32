package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Time of the user's last touch on the launcher, and the tasks to run on every touch (idle timers
 * restart from it).
 */
public abstract class InteractionTracker {
    public static volatile long lastInteraction;
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
