package unnamed;

import android.app.Activity;
import android.provider.Settings;
import android.widget.SeekBar;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Seek bar listener chosen by kind: 0 the magnifier zoom (MagnifierTool), 1 the action center
 * brightness slider (MainActivity), 6 the password length (TextToolPanel).
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Object owner;
    public final byte kind;

    public SeekListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        switch (kind) {
            case 0: {
                MagnifierTool tool = (MagnifierTool) owner;
                // The bar is logarithmic over 1 .. maxZoom: 0 gives 1x, 1000 gives maxZoom.
                tool.setZoom((float) Math.pow(tool.zoomController.maxZoom, progress / 1000.0));
                break;
            }
            case 1: {
                Activity activity = (MainActivity) owner;
                try {
                    if (LauncherUtils.checkSystemWritePermission(activity)) {
                        // The slider follows the square root of the 0..255 brightness, so the
                        // value written is the square of its position.
                        float ratio = progress / 255.0f;
                        Settings.System.putInt(activity.getContentResolver(), "screen_brightness", Math.round(ratio * ratio * 255));
                    }
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                break;
            }
            default: {
                TextToolPanel panel = (TextToolPanel) owner;
                // Progress 0..60 stands for lengths 4..64.
                panel.passwordLength = progress + 4;
                panel.prefs.edit().putInt("passlen", panel.passwordLength).apply();
                panel.regeneratePassword();
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (kind == 1) {
            Activity activity = (MainActivity) owner;
            // Without write-settings access the system screen is opened; its result (request 32)
            // comes back to MainActivity.onActivityResult.
            if (!LauncherUtils.checkSystemWritePermission(activity)) {
                LauncherUtils.openAndroidPermissionsMenu(activity, 32);
            }
        }
    }
}
