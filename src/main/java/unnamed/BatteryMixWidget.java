package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** A battery widget of the launcher's own: its layout shows the level; MainActivity hands it every battery intent. */
public abstract class BatteryMixWidget {
    public final View rootView;

    protected BatteryMixWidget(Context context, int layout) {
        rootView = LayoutInflater.from(context).inflate(layout, null, false);
        MainActivity main = (MainActivity) context;
        main.colorHelper.addWidget(rootView, this);
        // A null receiver returns the current sticky battery intent at once; without one the cached intent is shown.
        Intent now = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (now != null) {
            main.lastBatteryIntent = now;
        }
        if (main.lastBatteryIntent != null) {
            onIntent(main.lastBatteryIntent);
        }
        // The live receiver (not registered at start without a battery widget) hands on each later intent.
        main.registerBatteryReceiver();
    }

    public final void onIntent(Intent intent) {
        showBattery(rootView, intent);
    }

    public final void resetTheme(Activity activity) {
        rootView.setBackgroundResource(R.drawable.black_rounded_bg_action_center);
    }

    /** Shows the level and state of a battery intent in the views of a battery widget layout that has them. */
    static void showBattery(View root, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        ProgressBar bar = root.findViewById(R.id.roundProgressBar);
        TextView levelText = root.findViewById(R.id.tv_battery_level);
        TextView statusText = root.findViewById(R.id.tv_battery_status);
        if (bar != null) {
            bar.setProgress(level);
        }
        if (levelText != null) {
            levelText.setText(level + "%");
        }
        if (statusText != null) {
            statusText.setText(isCharging ? (level < 100 ? R.string.charging : R.string.battery_full) : R.string.discharging);
        }
    }
}
