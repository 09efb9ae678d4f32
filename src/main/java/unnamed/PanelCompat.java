package unnamed;

import android.content.Context;

/**
 * One-time set-up of the swipe-down panel migration (MainActivityTask 20): init keeps the
 * application context and marks the helper initialized, so later runs skip it.
 */
public final class PanelCompat {
    public static volatile boolean initialized;
    public static Context appContext;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        appContext = context.getApplicationContext();
        initialized = true;
    }
}
