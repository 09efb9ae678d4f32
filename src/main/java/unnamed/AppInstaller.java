package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Install step of the app-status prompt: opens the store page of the named package (the store app,
 * else the web page). The two flags are true at the only call site; the code shows no other use of
 * them.
 */
public final class AppInstaller {
    public final Activity activity;
    public final String packageName;

    public AppInstaller(Activity activity, String packageName, boolean unused1, boolean unused2) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public final void showDialog() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception ex) {
                Logger.logError("AppInstaller", ex);
            }
        }
    }
}
