/*
 * Drives the launcher's main activity from outside. refreshUi re-syncs the action-center panel's
 * brightness, rotation, sound, network and notification-access states and then shows it.
 * onListUpdated swaps in a new icon path list, and launchPendingAttributes opens a stored folder
 * once. All three methods work only through the single MainActivity passed to the constructor, so
 * they share its fields and keep no state of their own. Two of the status refreshes in refreshUi
 * go through executeAsync, and their results are applied by consumer objects rather than inline.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class LauncherSetupCallback implements InstallResultCallback, AppListListener {

    /**
     * Activity whose views and fields every method here reads and writes directly.
     */
    public final MainActivity activity;

    public LauncherSetupCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void refreshUi() {
        boolean unused = MainActivity.adsRemoved;
        activity.applySeekBarColors();
        // Skips the grid animation while the activity is in edit mode or before the grid exists.
        if (activity.panelGrid != null && !activity.editing) {
            AnimUtil.animateView(activity.panelGrid, 60L, 18L, 0.82f);
        }
        activity.checkLocationStatus(false);
        // Mode 0 is shown as manual with the "mid" frame range and the ripple-off background; any
        // other value is shown as auto with "end" and ripple-on.
        if (activity.getBrightnessMode() == 0) {
            activity.brightnessModeText.setText(activity.activity.getString(R.string.manual));
            activity.brightnessAnim.setMinAndMaxFrame("mid");
            activity.setLayoutBackgroundDelayed(activity.brightnessLayout, LauncherUtils.getRippleOffDrawable(activity.activity));
        } else {
            activity.brightnessModeText.setText(activity.activity.getString(R.string.auto));
            activity.brightnessAnim.setMinAndMaxFrame("end");
            activity.setLayoutBackgroundDelayed(activity.brightnessLayout, LauncherUtils.getRippleOnDrawable(activity.activity));
        }
        activity.syncBrightnessSlider();
        TelephonyManager telephonyManager = activity.telephonyManager;
        Context applicationContext = activity.getApplicationContext();
        // Each task's result is handed to a MainActivityStateConsumer bound to this activity
        // instead of being applied here, so these views can change after refreshUi returns.
        activity.executeAsync(new TelephonyStateTask(telephonyManager, applicationContext, (byte) 3),
                new MainActivityStateConsumer(activity, false, (byte) 2));
        Context applicationContext2 = activity.getApplicationContext();
        activity.executeAsync(new ContextStateTask(applicationContext2, (byte) 5),
                new MainActivityStateConsumer(activity, false, (byte) 0));
        // Reads the system auto-rotate setting, using 0 when it is absent. Only 1 counts as on,
        // giving ripple-on and "end" frames; both branches tint white (-1 as an ARGB int).
        if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            activity.setLayoutBackgroundDelayed(activity.brightnessRow, LauncherUtils.getRippleOnDrawable(activity.activity));
            LauncherUtils.tintLottieView(activity.startAnimation, -1);
            activity.clockView2.setTextColor(-1);
            activity.startAnimation.setMinAndMaxFrame("end");
        } else {
            activity.setLayoutBackgroundDelayed(activity.brightnessRow, LauncherUtils.getRippleOffDrawable(activity.activity));
            LauncherUtils.tintLottieView(activity.startAnimation, -1);
            activity.clockView2.setTextColor(-1);
            activity.startAnimation.setMinAndMaxFrame("mid");
        }
        activity.refreshToggleState(false);
        activity.loadNetworkState();
        LauncherUtils.changeSoundMode(activity, activity.clockLabel, activity.bootAnimation, false);
        activity.setLayoutBackgroundDelayed((LinearLayout) activity.findViewById(R.id.ll_system_settings), LauncherUtils.getRippleOffDrawable(activity.activity));
        activity.setLayoutBackgroundDelayed(activity.bluetoothPanel, LauncherUtils.getRippleOffDrawable(activity.activity));
        activity.setLayoutBackgroundDelayed((LinearLayout) activity.findViewById(R.id.ll_background), LauncherUtils.getRippleOffDrawable(activity.activity));
        // animIndex is the activity's own counter and is never reset here. The first call that
        // finds the array sets every view and leaves the index at the end, so later calls do
        // nothing. animationIds must be at least as long as animationViews.
        if (activity.animationViews != null) {
            while (activity.animIndex < activity.animationViews.length) {
                activity.animationViews[activity.animIndex].setAnimation(activity.animationIds[activity.animIndex]);
                activity.animIndex++;
            }
        }
        // Cancels any running animation on the panel before forcing it visible (0 is
        // View.VISIBLE), so an in-flight animation does not keep acting on it.
        activity.actionCenterLayout.animate().cancel();
        activity.actionCenterLayout.setVisibility(0);
        // The timestamp uses uptimeMillis, which does not count time spent in deep sleep.
        activity.lastUpdateTime = SystemClock.uptimeMillis();
        activity.setDragProgress(0.0f);
        // With notification access, the enable prompt is hidden (8 is View.GONE) and the icon and
        // a UI-thread task refresh; without it, the prompt shows and statusLabel is hidden.
        if (LauncherUtils.checkNotificationEnabled(activity.activity)) {
            activity.findViewById(R.id.rl_enable_noti).setVisibility(8);
            activity.updateCortanaIcon();
            activity.runOnUiThread(new MainActivityTask(activity, (byte) 11));
        } else {
            activity.findViewById(R.id.rl_enable_noti).setVisibility(0);
            activity.statusLabel.setVisibility(8);
        }
        activity.postToView(activity.actionCenterBlurLayout);
    }

    @Override
    public void onListUpdated(ArrayList iconPaths) {
        // Replaces the contents rather than merging them, and keeps the same list object, so any
        // holder of activity.iconPaths sees the new entries.
        activity.iconPaths.clear();
        activity.iconPaths.addAll(iconPaths);
    }

    @Override
    public void launchPendingAttributes() {
        // The stored attributes are used at most once because the field is nulled after either
        // branch. A second call does nothing until something sets it again. With the file-manager
        // lock on, a PinDialog receives the attributes under the "file_manager_pin" key instead of
        // the folder opening directly.
        if (activity.layoutAttributes != null) {
            if (LauncherPrefs.isLockFileManager(activity.activity)) {
                new PinDialog(activity.activity, activity.layoutAttributes, "file_manager_pin").show();
            } else {
                Attributes attributes = activity.layoutAttributes;
                activity.openFolder(attributes.name, attributes.pkg);
            }
            activity.layoutAttributes = null;
        }
    }
}
