/*
 * Maps each settings switch, picked by the action byte, to a write in the launcher activity's
 * application preferences, sometimes also setting a changed flag on LauncherSettingsActivity.
 * Plain toggles write their key at once. The transparent taskbar, hidden apps, file-manager lock
 * and launcher lock switches first compare with the stored value and may instead go through
 * LockFeature authorization or a PIN dialog. When a gated path unchecks the button this listener
 * is attached to, the call comes back here, and because the stored value is still false the
 * comparison turns it into a no-op.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;

// Shared listener for the launcher settings switches; action selects which setting is toggled.
public final class SettingsHolder implements CompoundButton.OnCheckedChangeListener {
    /**
     * Values 0 to 8 select a case; any other value falls to the default launcher-lock handling.
     */
    public final byte action;
    public final LauncherSettingsActivity activity;

    public SettingsHolder(LauncherSettingsActivity launcherSettingsActivity, byte b) {
        this.action = b;
        this.activity = launcherSettingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final LauncherSettingsActivity launcherSettingsActivity;
        switch (this.action) {
            case 0:
                launcherSettingsActivity = this.activity;
                Context context = launcherSettingsActivity.launcherActivity;
                // apply updates the in-memory preferences at once, so updatePushNotifications runs
                // after the new value is visible in this process, whichever way the switch went.
                if (isChecked) {
                    SharedPreferences.Editor editorEdit = PreferenceStore.getPrefs(context.getApplicationContext()).edit();
                    editorEdit.putBoolean("isPushNotiEnabled", true);
                    editorEdit.apply();
                } else {
                    SharedPreferences.Editor editorEdit2 = PreferenceStore.getPrefs(context.getApplicationContext()).edit();
                    editorEdit2.putBoolean("isPushNotiEnabled", false);
                    editorEdit2.apply();
                }
                FileExplorerApp.updatePushNotifications(context);
                return;
            case 1:
                launcherSettingsActivity = this.activity;
                Context context2 = launcherSettingsActivity.launcherActivity;
                // Only records isStartLauncherEnabled; no flag is set on the activity.
                if (isChecked) {
                    SharedPreferences.Editor editorEdit3 = PreferenceStore.getPrefs(context2.getApplicationContext()).edit();
                    editorEdit3.putBoolean("isStartLauncherEnabled", true);
                    editorEdit3.apply();
                } else {
                    SharedPreferences.Editor editorEdit4 = PreferenceStore.getPrefs(context2.getApplicationContext()).edit();
                    editorEdit4.putBoolean("isStartLauncherEnabled", false);
                    editorEdit4.apply();
                }
                break;
            case 2:
                launcherSettingsActivity = this.activity;
                if (isChecked) {
                    LauncherPrefs.setRecentAppsEnabled(launcherSettingsActivity.launcherActivity, Boolean.TRUE);
                } else {
                    LauncherPrefs.setRecentAppsEnabled(launcherSettingsActivity.launcherActivity, Boolean.FALSE);
                }
                // Nothing in this listener clears recentAppsChanged, so it stays true even if the
                // switch is later turned back.
                launcherSettingsActivity.recentAppsChanged = true;
                break;
            case 3:
                launcherSettingsActivity = this.activity;
                Context context3 = launcherSettingsActivity.launcherActivity;
                if (isChecked) {
                    SharedPreferences.Editor editorEdit5 = PreferenceStore.getPrefs(context3.getApplicationContext()).edit();
                    editorEdit5.putBoolean("createAppShortcutEnable", true);
                    editorEdit5.apply();
                } else {
                    SharedPreferences.Editor editorEdit6 = PreferenceStore.getPrefs(context3.getApplicationContext()).edit();
                    editorEdit6.putBoolean("createAppShortcutEnable", false);
                    editorEdit6.apply();
                }
                break;
            case 4:
                launcherSettingsActivity = this.activity;
                Context context4 = launcherSettingsActivity.launcherActivity;
                if (isChecked) {
                    SharedPreferences.Editor editorEdit7 = PreferenceStore.getPrefs(context4.getApplicationContext()).edit();
                    editorEdit7.putBoolean("isCortanaEnabled", true);
                    editorEdit7.apply();
                } else {
                    SharedPreferences.Editor editorEdit8 = PreferenceStore.getPrefs(context4.getApplicationContext()).edit();
                    editorEdit8.putBoolean("isCortanaEnabled", false);
                    editorEdit8.apply();
                }
                launcherSettingsActivity.cortanaChanged = true;
                break;
            case 5:
                launcherSettingsActivity = this.activity;
                boolean zIsTransparentTaskBar = LauncherPrefs.isTransparentTaskBar(launcherSettingsActivity.launcherActivity);
                // Acts only when the switch differs from the stored value; e.g. with
                // isTransparentTaskBar already false, the setChecked(false) below re-enters here
                // with isChecked false and returns without writing.
                if (zIsTransparentTaskBar != isChecked) {
                    // Turning on while authorization is required unchecks the switch and hands the
                    // same button to runGated in a ButtonAction, writing nothing now.
                    if (isChecked && LockFeature.TRANSPARENT_TASKBAR.requiresAuth(launcherSettingsActivity.launcherActivity)) {
                        compoundButton.setChecked(false);
                        launcherSettingsActivity.runGated(LockFeature.TRANSPARENT_TASKBAR, new ButtonAction(compoundButton, (byte) 23));
                        return;
                    }
                    Context context5 = launcherSettingsActivity.launcherActivity;
                    if (isChecked) {
                        SharedPreferences.Editor editorEdit9 = PreferenceStore.getPrefs(context5.getApplicationContext()).edit();
                        editorEdit9.putBoolean("isTransparentTaskBar", true);
                        editorEdit9.apply();
                    } else {
                        SharedPreferences.Editor editorEdit10 = PreferenceStore.getPrefs(context5.getApplicationContext()).edit();
                        editorEdit10.putBoolean("isTransparentTaskBar", false);
                        editorEdit10.apply();
                    }
                    launcherSettingsActivity.transparentTaskbarChanged = true;
                }
                break;
            case 6:
                launcherSettingsActivity = this.activity;
                Context context6 = launcherSettingsActivity.launcherActivity;
                SharedPreferences.Editor editorEdit11 = PreferenceStore.getPrefs(context6.getApplicationContext()).edit();
                // Unlike the gated cases, writes isChecked without comparing to the stored value,
                // so every callback marks hideTaskBarChanged.
                editorEdit11.putBoolean("isTaskbarIconsHidden", isChecked);
                editorEdit11.apply();
                launcherSettingsActivity.hideTaskBarChanged = true;
                break;
            case 7:
                launcherSettingsActivity = this.activity;
                boolean zIsShowHiddenApp = LauncherPrefs.isShowHiddenApp(launcherSettingsActivity.launcherActivity);
                if (zIsShowHiddenApp != isChecked) {
                    // One PIN, read through getHideAppPin, guards hidden apps, the file-manager
                    // lock and the launcher lock. Turning on with a PIN set asks for it; turning
                    // on with no PIN stored (empty) unchecks the toggle and starts PIN creation;
                    // turning off asks for the PIN with the unchecked state passed along.
                    if (isChecked && !LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                        launcherSettingsActivity.showPinDialog("hide_apps", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_show_hidden_apps), true);
                        break;
                    } else if (isChecked && LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                        launcherSettingsActivity.hideAppsToggle.setChecked(false);
                        final PinDialogState pinDialogState = new PinDialogState(launcherSettingsActivity.launcherActivity, new DelegateHolder(this, (byte) 12));
                        // The PIN-creation dialog is shown directly unless SET_PIN requires
                        // authorization, in which case it goes with the activity into a
                        // DispatchTask2 run on BackgroundExecutor.
                        if (!LockFeature.SET_PIN.requiresAuth(launcherSettingsActivity)) {
                            pinDialogState.show();
                            break;
                        } else {
                            BackgroundExecutor.execute(new DispatchTask2(launcherSettingsActivity, pinDialogState, (byte) 10));
                            break;
                        }
                    } else {
                        launcherSettingsActivity.showPinDialog("hide_apps", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_hide_hidden_apps), isChecked);
                        break;
                    }
                }
                break;
            case 8:
                launcherSettingsActivity = this.activity;
                boolean zIsLockFileManager = LauncherPrefs.isLockFileManager(launcherSettingsActivity.launcherActivity);
                if (zIsLockFileManager != isChecked) {
                    // Authorization is checked before any PIN logic, so an authorization-gated
                    // enable writes nothing here and continues through runGated.
                    if (isChecked && LockFeature.LOCK_FILE_MANAGER.requiresAuth(launcherSettingsActivity.launcherActivity)) {
                        launcherSettingsActivity.lockFileToggle.setChecked(false);
                        launcherSettingsActivity.runGated(LockFeature.LOCK_FILE_MANAGER, new ButtonAction(this, (byte) 24));
                        break;
                    } else {
                        if (isChecked && !LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                            launcherSettingsActivity.showPinDialog("lock_file_manager", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_lock_file_manager), true);
                        } else if (isChecked && LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                            launcherSettingsActivity.lockFileToggle.setChecked(false);
                            new PinDialogState(launcherSettingsActivity.launcherActivity, new HolderWrapper(this, (byte) 11)).show();
                        } else {
                            launcherSettingsActivity.showPinDialog("lock_file_manager", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_unlock_file_manager), isChecked);
                        }
                        break;
                    }
                }
                break;
            default:
                launcherSettingsActivity = this.activity;
                // Read straight from preferences, with false as the default when isLockLauncher
                // was never stored.
                boolean z = PreferenceStore.getPrefs(launcherSettingsActivity.launcherActivity.getApplicationContext()).getBoolean("isLockLauncher", false);
                if (z != isChecked) {
                    if (isChecked && LockFeature.LAUNCHER_LOCK.requiresAuth(launcherSettingsActivity.launcherActivity)) {
                        launcherSettingsActivity.lockLauncherToggle.setChecked(false);
                        launcherSettingsActivity.runGated(LockFeature.LAUNCHER_LOCK, new ButtonAction(this, (byte) 25));
                        break;
                    } else {
                        if (isChecked && !LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                            launcherSettingsActivity.showPinDialog("lock_launcher", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_enable_launcher_lock), true);
                        } else if (isChecked && LauncherPrefs.getHideAppPin(launcherSettingsActivity.launcherActivity).isEmpty()) {
                            // Below API 33, creating a PIN for the launcher lock first needs
                            // storage permissions; without them a request with code 49 is made and
                            // the method returns with the toggle still checked and no PIN dialog
                            // shown.
                            if (Build.VERSION.SDK_INT < 33) {
                                String[] strArr = MainActivity.storagePermissions;
                                File clipboardFile = LauncherUtils.getFileToPaste();
                                if (!PermissionUtils2.hasPermissions(launcherSettingsActivity.launcherActivity, strArr)) {
                                    PermissionUtils2.requestPermissions(launcherSettingsActivity.launcherActivity, launcherSettingsActivity.getString(R.string.rationale_storage_launcher_lock), 49, strArr);
                                    return;
                                }
                            }
                            launcherSettingsActivity.lockLauncherToggle.setChecked(false);
                            new PinDialogState(launcherSettingsActivity.launcherActivity, new ThrottleGate(this, (byte) 11)).show();
                        } else {
                            launcherSettingsActivity.showPinDialog("lock_launcher", launcherSettingsActivity.launcherActivity.getString(R.string.pin_prompt_disable_launcher_lock), isChecked);
                        }
                        break;
                    }
                }
                break;
        }
    }
}
