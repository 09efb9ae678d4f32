/*
 * Handles clicks for two screens, chosen by kind. Kind 0 stores an integer option in the clock
 * widget's shared preferences under "face" or "hands" and then has ClockSettingsActivity notify
 * its widgets. Any other kind writes a colour into QrMakerView's dark or light field, recomputes
 * its contrast and schedules a refresh. isFaceSetting chooses which of the two values is written
 * in each case.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.calroro.w10launcher.activity.ClockSettingsActivity;

public final class ClockOptionClickListener implements View.OnClickListener {
    /**
     * Selects both the branch and the type that target is cast to; if a kind does not match its
     * target, the click throws ClassCastException.
     */
    public final byte kind;
    public final int optionValue;
    public final KeyEvent.Callback target;
    public final boolean isFaceSetting;

    public ClockOptionClickListener(KeyEvent.Callback callback, boolean isFaceSetting, int optionValue, byte kind) {
        this.kind = kind;
        this.target = callback;
        this.isFaceSetting = isFaceSetting;
        this.optionValue = optionValue;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        int value = this.optionValue;
        boolean isFace = this.isFaceSetting;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                ClockSettingsActivity clockSettingsActivity = (ClockSettingsActivity) callback;
                int[] faceLabels = ClockSettingsActivity.FACE_LABELS;
                if (isFace) {
                    // Mode 0 opens a private preferences file; apply() queues the write, and
                    // notifyWidgetsChanged is called right after it.
                    clockSettingsActivity.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0).edit().putInt("face", value).apply();
                } else {
                    clockSettingsActivity.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0).edit().putInt("hands", value).apply();
                }
                clockSettingsActivity.notifyWidgetsChanged();
                break;
            default:
                QrMakerView qrMakerView = (QrMakerView) callback;
                if (isFace) {
                    qrMakerView.darkColor = value;
                } else {
                    qrMakerView.lightColor = value;
                }
                qrMakerView.updateContrast();
                qrMakerView.scheduleRefresh();
                break;
        }
    }
}
