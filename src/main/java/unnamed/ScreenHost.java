package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * MainActivity's callbacks, by kind. 1/2: the purchase report's response and error (the stored
 * purchase info is cleared either way); 5: the remote-config fetch completed; 6: the splash stays
 * while the activity holds its permission step; 7: the splash is removed; 8: the decor view's
 * insets; 9: the action-center shade's host; 10/11: the app-status response (parsed in the
 * background) and error; 12: a saved widget, the page loads its items again; 13: the app-configs
 * response, cached for an hour and applied.
 */
public final class ScreenHost implements Response.Listener, Response.ErrorListener, OnCompleteListener,
        SplashScreen.KeepOnScreenCondition, SplashScreen.OnExitAnimationListener, OnApplyWindowInsetsListener, Runnable {
    public final byte kind;
    public final MainActivity activity;

    public ScreenHost(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        switch (this.kind) {
            case 1:
                Log.d("InAppPurchase", "Purchase sent to server: " + body);
                this.activity.resetPurchaseInfo();
                return;
            case 10:
                BackgroundExecutor.execute(new MarketStatusTask(this.activity, body, (byte) 3));
                return;
            default:
                AppPrefs.getPreferences(this.activity.getApplicationContext()).edit()
                        .putString("cached_config_response", body)
                        .putLong("last_config_fetch_time", System.currentTimeMillis())
                        .apply();
                this.activity.parseAppConfigs(body);
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 2:
                Log.e("InAppPurchase", "Error sending purchase to server: " + error);
                this.activity.resetPurchaseInfo();
                return;
            default:
                Logger.error("MainActivity", error);
                return;
        }
    }

    @Override
    public final void onComplete(Task task) {
        // The fetched values are activated by fetchAndActivate itself.
        if (!task.isSuccessful()) {
            Logger.error("MainActivity", task.getException());
        }
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return this.activity.hasPermission;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider provider) {
        provider.remove();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    @Override
    public final void run() {
        HomeScreenView page = this.activity.homeScreen;
        if (page != null) {
            page.loadWidgetsAsync();
        }
    }
}
