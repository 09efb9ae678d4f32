package unnamed;

import android.app.Activity;

import com.real.launcher.wp.ten.R;

/** The first battery mix widget (id 100014). */
public final class ActivityWidgetView extends BatteryMixWidget {
    public ActivityWidgetView(Activity context) {
        super(context, R.layout.battery_mix_widget_one_layout);
    }
}
