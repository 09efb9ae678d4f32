/*
 * Releases what the style customizer registered for one MainActivity. Its component callbacks come
 * off the application context, its receiver (if there is one) comes off the activity, and the
 * shared StyleCustomizer.instance is cleared while it still belongs to this activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;

/** Run when MainActivity is destroyed: undoes StyleCustomizer.install (callbacks, debug receiver). */
public final class CustomizeTeardown implements Runnable {
    public final MainActivity activity;
    public final Context app;
    public final ComponentCallbacks callbacks;
    public final BroadcastReceiver receiver;

    public CustomizeTeardown(MainActivity activity, Context app, ComponentCallbacks callbacks, BroadcastReceiver receiver) {
        this.activity = activity;
        this.app = app;
        this.callbacks = callbacks;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        app.unregisterComponentCallbacks(callbacks);
        // A null receiver means none was registered, so only the callbacks are undone.
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Not registered (any more).
            }
        }
        StyleCustomizer customizer = StyleCustomizer.instance;
        // The identity check leaves in place an instance that was created for a newer activity.
        if (customizer != null && customizer.activity == activity) {
            StyleCustomizer.instance = null;
        }
    }
}
