package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google's consent information (User Messaging Platform, not served here): like the
 * ConsentInformation stand-in in stubs/, it reports that no consent form is needed, so an update
 * request succeeds at once and the failure callback is never called.
 */
public final class SettingsHolder2 {
    private static SettingsHolder2 instance;
    // The settings screen a consent form would show on (ActionTask kind 25).
    public com.calroro.w10launcher.activity.LauncherSettingsActivity activity;

    public static synchronized SettingsHolder2 getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsHolder2();
        }
        return instance;
    }

    public void requestConsentUpdate(Activity activity, ConsentRequestConfig params, Runnable onUpdated, Object onFailed) {
        onUpdated.run();
    }
}
