/*
 * A static shortcut that hands any event straight to EventBus.post.
 */
package unnamed;

public final class AppEventBus {
    public static void post(Object event) {
        EventBus.post(event);
    }
}
