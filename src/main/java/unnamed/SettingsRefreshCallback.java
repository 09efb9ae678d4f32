/*
 * Calls SettingsCardStyles.updateGridValue for the activity given at construction on every change,
 * ignoring the event's contents.
 */
package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

public final class SettingsRefreshCallback implements Listener {
    public final LauncherSettingsActivity activity;

    public SettingsRefreshCallback(LauncherSettingsActivity activity_) {
        this.activity = activity_;
    }
    @Override
    public void onChanged(ChangeEvent event) {
        SettingsCardStyles.updateGridValue(activity);
    }
}
