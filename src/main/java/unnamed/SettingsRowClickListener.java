package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Rows of the settings screen that are not in its onClick: kind 0 is the new-version row, which
 * opens the app's store page; kind 1 the depth-wallpaper row, a premium feature.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsRowClickListener(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                String pkg = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                }
                return;
            default:
                activity.runGated(LockFeature.DEPTH_EDITOR, new SettingsRowAction(activity, (byte) 0));
        }
    }
}
