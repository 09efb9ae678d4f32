/*
 * Handles the customise header by kind: kind 0 finishes the activity, and any other kind opens
 * LauncherSettingsActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.CustomiseActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/** The customise header: 0 back, 1 the launcher settings. */
public final class CustomiseClickListener implements View.OnClickListener {
    public final CustomiseActivity activity;
    public final byte kind;

    public CustomiseClickListener(CustomiseActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            // Every kind other than 0 ends up here, not just 1, and the settings screen opens on
            // top of the customise activity.
            default:
                activity.startActivity(new Intent(activity, LauncherSettingsActivity.class));
        }
    }
}
