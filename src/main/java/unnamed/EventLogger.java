/*
 * Static shortcuts onto EventBus: both one-argument methods call EventBus.logEvent, and the
 * two-argument form passes its Bundle to postBundle.
 */
package unnamed;

import android.os.Bundle;

public final class EventLogger {
    public static void logEvent(String name) {
        EventBus.logEvent(name);
    }

    public static void logEvent(String name, Bundle params) {
        EventBus.postBundle(name, params);
    }

    public static void log(String name) {
        EventBus.logEvent(name);
    }
}
