package unnamed;

import android.content.DialogInterface;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Cancel of a settings PIN prompt: the switch that asked for the PIN goes back to its stored
 * state (its listener then sees no change) and the prompt closes.
 */
public final class PinCancelListener implements DialogInterface.OnClickListener {
    public final LauncherSettingsActivity activity;
    public final String prefKey;
    public final boolean reset;

    public PinCancelListener(LauncherSettingsActivity activity, String prefKey, boolean reset) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.reset = reset;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ToggleButton toggle;
        switch (prefKey) {
            case LauncherConstants.HIDE_APPS:
                toggle = activity.hideAppsToggle;
                break;
            case LauncherConstants.LOCK_FILE_MANAGER:
                toggle = activity.lockFileToggle;
                break;
            default:
                toggle = activity.lockLauncherToggle;
                break;
        }
        if (toggle != null) {
            toggle.setChecked(!reset);
        }
        dialog.dismiss();
    }
}
