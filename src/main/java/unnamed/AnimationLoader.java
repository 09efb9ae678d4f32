package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Watches the default network for MainActivity and runs its task (refresh of the Wi-Fi and data
 * toggles) on the main thread after every change. Registered from the deferred start-up, released
 * in onDestroy.
 */
public final class AnimationLoader {
    public final Object handler;
    public final Object connectivityManager;
    public final Object networkCallback;
    public final Runnable task;
    public boolean stopped;
    public boolean registered;

    public AnimationLoader(MainActivity activity, Runnable task) {
        this.task = task;
        this.handler = new Handler(Looper.getMainLooper());
        this.connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.networkCallback = new WifiNetworkCallback(this);
    }

    public final synchronized void register() {
        if (stopped || registered || connectivityManager == null) {
            return;
        }
        try {
            ((ConnectivityManager) connectivityManager).registerDefaultNetworkCallback((WifiNetworkCallback) networkCallback);
            registered = true;
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }
}
