package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The first battery mix widget (id 100014). MainActivity hands it every battery intent. */
public final class ActivityWidgetView {
    public final View rootView;

    public ActivityWidgetView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.battery_mix_widget_one_layout, null, false);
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
