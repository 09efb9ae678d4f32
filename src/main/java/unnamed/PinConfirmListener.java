package unnamed;

import android.widget.EditText;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Checks the PIN typed into a settings PIN prompt. A correct PIN stores the switch's new state
 * under the preference of {@code prefKey} (for hidden apps, and flags the launcher's start menu to
 * follow it); a wrong one changes nothing.
 */
public final class PinConfirmListener {
    public final LauncherSettingsActivity activity;
    public final EditText editText;
    public final String prefKey;
    public final boolean reset;

    public PinConfirmListener(LauncherSettingsActivity activity, EditText editText, String prefKey, boolean reset) {
        this.activity = activity;
        this.editText = editText;
        this.prefKey = prefKey;
        this.reset = reset;
    }

    /**
     * Returns whether the typed PIN matched the stored one.
     */
    public final boolean confirm() {
        if (!LauncherPrefs.getHideAppPin(activity).equals(editText.getText().toString())) {
            return false;
        }
        String key;
        switch (prefKey) {
            case LauncherConstants.HIDE_APPS:
                key = "isShowHiddenApp";
                // The launcher reads the start menu again on the settings' result (request 13).
                MainActivity.isTabletMode = true;
                break;
            case LauncherConstants.LOCK_FILE_MANAGER:
                key = "isLockFileManager";
                break;
            default:
                key = "isLockLauncher";
                break;
        }
        PreferenceStore.getPrefs(activity.getApplicationContext()).edit().putBoolean(key, reset).apply();
        LauncherUtils.hideEditTextSoftKeyboard(activity, editText);
        return true;
    }
}
