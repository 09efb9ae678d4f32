package unnamed;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * The motion-effect switch of settings section 0. Turning it on is a premium feature: while
 * locked the switch goes back off and the unlock flow runs, which checks it again once unlocked.
 */
public final class MotionEffectToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final ToggleButton toggle;

    public MotionEffectToggleListener(LauncherSettingsActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (LauncherPrefs.isMotionEffectEnabled(activity) == isChecked) {
            return;
        }
        if (isChecked && LockFeature.MOTION_EFFECT.requiresAuth(activity)) {
            toggle.setChecked(false);
            activity.runGated(LockFeature.MOTION_EFFECT, new ButtonAction(toggle, (byte) 23));
            return;
        }
        LauncherPrefs.setMotionEffectEnabled(activity, isChecked);
        activity.motionEffectChanged = true;
    }
}
