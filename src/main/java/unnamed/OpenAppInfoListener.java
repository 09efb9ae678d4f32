/*
 * Dialog button handler that opens the Android app-details settings screen for this app.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Dialog button that opens this app's system info page (where a denied permission can be granted). */
public final class OpenAppInfoListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public OpenAppInfoListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every kind takes the default branch, so target must be an Activity, or the cast throws
        // ClassCastException.
        switch (kind) {
            default:
                Activity activity = (Activity) target;
                // The package: URI names this app, so the details screen opens on it.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                LauncherUtils.startActivitySafe(activity, intent);
                return;
        }
    }
}
