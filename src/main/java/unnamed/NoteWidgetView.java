package unnamed;

import android.content.Context;

import com.real.launcher.wp.ten.R;

/** The second material battery widget (id 100013). */
public final class NoteWidgetView extends BatteryMixWidget {
    public NoteWidgetView(Context context) {
        super(context, R.layout.material_battery_widget_two_layout);
    }
}
