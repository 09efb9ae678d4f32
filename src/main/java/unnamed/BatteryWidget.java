/*
 * Builds the launcher's battery tile. The constructor inflates the layout, colours its background,
 * registers the view with the activity's colour helper and shows the current battery state. It
 * reads that state from the sticky battery broadcast, or from the activity's cached copy when none
 * is returned. The activity's own receiver then delivers later updates to updateLevel.
 * applyBackground chooses between the selected tile colour and the taskbar colour stored in
 * default preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

public final class BatteryWidget {

    public final Context context;
    public final View view;
    public final ImageView batteryIcon;
    public final TextView levelText;
    public final TextView infoText;

    /**
     * context must be a MainActivity. It is cast both here and in applyBackground, so another
     * Context throws ClassCastException.
     */
    public BatteryWidget(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context)
                .inflate(R.layout.battery_widget, null, false);

        // Runs before the field lookups because it finds its views by id on the inflated layout
        // itself.
        applyBackground();
        batteryIcon = view.findViewById(R.id.iv_battery);
        levelText = view.findViewById(R.id.tv_battery);
        infoText = view.findViewById(R.id.tv_battery_info);

        MainActivity main = (MainActivity) context;
        main.colorHelper.addWidget(view, this);
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the current sticky intent
        // without subscribing to updates.
        Intent batteryStatusNow = context
                .registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A fresh intent is also cached on the activity. If both the fresh and cached intents are
        // null, the layout's default text stays.
        if (batteryStatusNow != null) {
            main.lastBatteryIntent = batteryStatusNow;
            updateLevel(batteryStatusNow);
        } else if (main.lastBatteryIntent != null) {
            updateLevel(main.lastBatteryIntent);
        }
        main.registerBatteryReceiver();
    }


    public final void updateLevel(Intent intent) {
        int status = intent
                .getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // A full battery counts as charging, so it gets the charging icon.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        levelText.setText(level + "%");
        if (isCharging) {
            batteryIcon.setImageResource(R.drawable.charging);
            // Example: while charging, level 85 shows the charging text and level 100 shows the
            // battery-full text.
            if (level < 100) {
                infoText.setText(context.getString(R.string.charging));
            } else {
                infoText.setText(context.getString(R.string.battery_full));
            }
        } else {
            ActivityUtil.setBatteryIcon(intent, batteryIcon);
            // A plugged-in battery that is not charging gets its own message instead of
            // "discharging".
            final boolean isPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            infoText.setText(context.getString(isPlugged ? R.string.tool_battery_not_charging : R.string.discharging));
        }
    }

    public final void applyBackground() {
        final SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(context);
        final String tileColor = LauncherPrefs.getSelectedColor(context);
        // The selected colour is hex without '#', since one is added before parsing. An empty
        // string means no tile colour is chosen.
        if (!tileColor.isEmpty()) {
            view.findViewById(R.id.ll_bg)
                    .setBackground(((MainActivity) context).createTintedBackground(tileColor));
            // The info text is the tile colour moved 70% of the way toward white, so a dark tile
            // gets a light grey label.
            int textColor = androidx.core.graphics.ColorUtils.blendARGB(Color.parseColor("#" + tileColor), Color.WHITE, 0.70f);
            ((TextView) view.findViewById(R.id.tv_battery_info)).setTextColor(textColor);
        } else {
            boolean isTransparent;
            // An empty or "0" drawable id means no taskbar image, so the solid taskbar colour is
            // applied. When an image id is set, the background and text are left as inflated.
            if (sf.getString("taskbar_drawable_id", "").isEmpty() || sf.getString("taskbar_drawable_id", "").equals("0")) {
                isTransparent = false;
            } else {
                isTransparent = true;
            }
            if (!isTransparent) {
                // The stored taskbar colour keeps its leading '#', and substring(1) strips it to
                // match the format createTintedBackground receives in the branch above. The
                // default is used when none is stored.
                view.findViewById(R.id.ll_bg)
                        .setBackground(((MainActivity) context)
                                .createTintedBackground(sf.getString("taskbar_color", "#000206").substring(1)));
                ((TextView) view.findViewById(R.id.tv_battery_info)).setTextColor(context.getColor(R.color.blue_time_color));
            }
        }

    }


}
