package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** A battery widget of the launcher's own: its layout shows the level; MainActivity hands it every battery intent. */
public abstract class BatteryMixWidget {
    public final View rootView;

    protected BatteryMixWidget(Context context, int layout) {
        rootView = LayoutInflater.from(context).inflate(layout, null, false);
        MainActivity main = (MainActivity) context;
        main.colorHelper.addWidget(rootView, this);
        if (main.lastBatteryIntent != null) {
            onIntent(main.lastBatteryIntent);
        }
    }

    public final void onIntent(Intent intent) {
        CalendarWidgetView.showBattery(rootView, intent);
    }

    public final void resetTheme(Activity activity) {
        rootView.setBackgroundResource(R.drawable.black_rounded_bg_action_center);
    }
}
