/*
 * Each kind casts the target to its owner type, saves the new checked state with apply, then
 * updates that owner's live state where it has one. The kind must match the target's type, or the
 * cast throws ClassCastException. Every kind without its own case, not only 11, is handled as the
 * workout timer tool.
 */
package unnamed;

import android.widget.CompoundButton;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import desktop.CustomViews.ThreeDWallpaperView;

/**
 * Checked-change listener of the switches that store a flag: 2 the two blur toggles of the
 * launcher settings, 4 the QR maker's hidden-network box, 5/11 the workout sounds, 7 the 3D
 * wallpaper's custom settings, 9 the water reminders.
 */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object target;

    public SwitchChangeListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 2: {
                LauncherSettingsActivity activity = (LauncherSettingsActivity) this.target;
                // Both blur toggles share this listener; any button other than the live toggle is
                // taken to be the static one.
                String key = button == activity.liveBlurToggle ? "liveBlurEnabled" : "staticBlurEnabled";
                PreferenceStore.getPreferences(activity.getApplicationContext()).edit().putBoolean(key, checked).apply();
                // Sets the activity's blurChanged flag; nothing here clears it.
                activity.blurChanged = true;
                return;
            }
            case 4: {
                QrMakerView view = (QrMakerView) this.target;
                view.prefs.edit().putBoolean("wifihidden", checked).apply();
                // The code is rebuilt right away so the saved hidden setting shows in it.
                view.regenerate();
                return;
            }
            case 5: {
                SevenMinuteWorkout workout = (SevenMinuteWorkout) this.target;
                workout.prefs.edit().putBoolean("sound", checked).apply();
                // The sound player follows the switch at once as well as through the saved value.
                workout.soundPlayer.enabled = checked;
                return;
            }
            case 7: {
                ThreeDWallpaperView view = (ThreeDWallpaperView) this.target;
                // The value is only stored; nothing on the view is refreshed here.
                PreferenceStore.getPreferences(view.getContext()).edit().putBoolean("threed_custom_settings_enabled", checked).apply();
                return;
            }
            case 9: {
                ToolPageView page = (ToolPageView) this.target;
                page.prefs.edit().putBoolean("remind", checked).apply();
                // Reminders are rescheduled on every change, whether the switch was turned on or
                // off.
                page.scheduleReminders();
                return;
            }
            default: {
                WorkoutTimerTool tool = (WorkoutTimerTool) this.target;
                tool.prefs.edit().putBoolean("sound", checked).apply();
                tool.tone.enabled = checked;
                return;
            }
        }
    }
}
