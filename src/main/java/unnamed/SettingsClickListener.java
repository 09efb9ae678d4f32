package unnamed;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.WeatherSettings;
import com.real.launcher.wp.ten.R;

/**
 * Settings row clicks, by kind. Kind 0: on the weather settings screen the location row looks up
 * the location and fetches the weather there; with a view as target (the action centre's header
 * settings icon) the click goes to that view. Kind 1: the weather unit row offers Celsius and
 * Fahrenheit.
 */
public final class SettingsClickListener implements View.OnClickListener, CompletionCallback {
    public final Object target;
    public final byte kind;

    public SettingsClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (!(target instanceof WeatherSettings)) {
            ((View) target).performClick();
            return;
        }
        WeatherSettings activity = (WeatherSettings) target;
        if (kind == 0) {
            activity.locationHelper.requestLocation(this);
            return;
        }
        boolean metric = "C".equals(LauncherPrefs.getWeatherUnit(activity));
        LinearLayout options = new LinearLayout(activity);
        options.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        options.setPadding(pad, 0, pad, pad);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setView(options).create();
        options.addView(activity.createOptionView("\u00B0C", metric, () -> {
            dialog.dismiss();
            activity.saveUnitPreference(true);
        }));
        options.addView(activity.createOptionView("\u00B0F", !metric, () -> {
            dialog.dismiss();
            activity.saveUnitPreference(false);
        }));
        dialog.show();
    }

    /** The weather lookup started by kind 0 ended. */
    @Override
    public final void onComplete(boolean success) {
        WeatherSettings activity = (WeatherSettings) target;
        if (success) {
            activity.binding.setSettings(WeatherUtils.loadSettings(activity));
            activity.setResult(Activity.RESULT_OK);
        } else {
            MiscUtils.makeToast(activity, R.string.enable_location, Toast.LENGTH_SHORT).show();
        }
    }
}
