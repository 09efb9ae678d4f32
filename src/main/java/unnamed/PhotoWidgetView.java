package unnamed;

import android.app.Activity;

import com.real.launcher.wp.ten.R;

/** The second battery mix widget (id 100015). */
public final class PhotoWidgetView extends BatteryMixWidget {
    public PhotoWidgetView(Activity context) {
        super(context, R.layout.battery_mix_widget_two_layout);
    }
}
