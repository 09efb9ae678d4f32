package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.WeatherSettings;

/**
 * Weather settings actions. Kind 0: the title bar's back button (closes like Back). Kind 1: the
 * location fetch the screen starts when opened with "locate" (the same as tapping the location row).
 */
public final class SettingsActionListener implements View.OnClickListener, Runnable {
    public final byte kind;
    public final WeatherSettings activity;

    public SettingsActionListener(WeatherSettings activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.permissionCallback.handleOnBackPressed();
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.llGetLocation.performClick();
        }
    }
}
