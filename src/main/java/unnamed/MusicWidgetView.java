package unnamed;

import android.app.Activity;

import com.real.launcher.wp.ten.R;

/** The third battery mix widget (id 100016). */
public final class MusicWidgetView extends BatteryMixWidget {
    public MusicWidgetView(Activity context) {
        super(context, R.layout.battery_mix_widget_three_layout);
    }
}
