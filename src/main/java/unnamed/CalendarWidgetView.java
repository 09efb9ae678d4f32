package unnamed;

import android.content.Context;

import com.real.launcher.wp.ten.R;

/**
 * The material battery widget (id 100011): a round level bar with the level and the charge state.
 * MainActivity hands it every battery intent.
 */
public final class CalendarWidgetView extends BatteryMixWidget {
    public CalendarWidgetView(Context context) {
        super(context, R.layout.material_battery_widget);
    }
}
