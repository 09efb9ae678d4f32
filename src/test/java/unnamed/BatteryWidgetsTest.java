/*
 * Starts the launcher, creates a CalendarWidgetView on it, then pushes ACTION_BATTERY_CHANGED
 * intents through the activity's dispatchNewIntent. For each intent it reads the widget's level
 * text, progress bar and status text. The widget has to receive the activity's intents to pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The material battery widget (100011) shows the level and charge state of each battery intent the launcher hands on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryWidgetsTest {

    @Test
    public void batteryIntentsReachTheWidget() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        // The widget is created before the intents are sent, so it only sees them if the activity
        // hands them on.
        CalendarWidgetView widget = new CalendarWidgetView(activity);

        // Level 57 while charging must give "57%" in the text and 57 on the progress bar.
        activity.dispatchNewIntent(battery(57, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("57%", ((TextView) widget.rootView.findViewById(R.id.tv_battery_level)).getText().toString());
        assertEquals(57, ((ProgressBar) widget.rootView.findViewById(R.id.roundProgressBar)).getProgress());
        assertEquals(activity.getString(R.string.charging), ((TextView) widget.rootView.findViewById(R.id.tv_battery_status)).getText().toString());

        // Only the status text is checked after the change to discharging.
        activity.dispatchNewIntent(battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals(activity.getString(R.string.discharging), ((TextView) widget.rootView.findViewById(R.id.tv_battery_status)).getText().toString());
    }

    /**
     * The Intent carries only the level and status extras, with no scale, so "57%" comes from the
     * level value alone.
     */
    private static Intent battery(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status);
    }
}
