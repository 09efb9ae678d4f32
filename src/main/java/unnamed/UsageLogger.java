/*
 * Forwards a named usage event unchanged to EventBus.logEvent.
 */
package unnamed;

public final class UsageLogger {
    public static void logEvent(String name) {
        EventBus.logEvent(name);
    }
}
