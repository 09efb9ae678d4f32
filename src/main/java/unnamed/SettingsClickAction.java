package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * The back arrow of the settings screen: closes it with its results.
 */
public final class SettingsClickAction implements View.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public SettingsClickAction(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.finishWithResults();
    }
}
