/*
 * Both methods pass the name unchanged to EventBus.logEvent.
 */
package unnamed;

public final class EventTracker {
    public static void track(String name) {
        EventBus.logEvent(name);
    }

    public static void post(String name) {
        EventBus.logEvent(name);
    }
}
