/*
 * Binds widget id 7 to ClockAppWidgetProvider, sends the system update broadcast to that provider
 * and waits until the widget has a view. It then checks that the time text equals the current time
 * in the device's time format. Next it clears the text, fires the next alarm that AlarmManager
 * holds and checks that the same TextView shows the time again, which relies on the provider
 * having scheduled that alarm.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.game.studio.launcherwidgets.widget.ClockAppWidgetProvider;
import com.real.launcher.wp.ten.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 60: the system's update broadcast draws the app's widget, and the minute tick it arms redraws it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherAppWidgetProviderTest {

    @Test
    public void updateBroadcastDrawsWidgetAndTickRedrawsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(context, ClockAppWidgetProvider.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Binding id 7 gives the update broadcast a widget for the provider to draw.
        widgets.bindAppWidgetId(7, provider);

        // setComponent makes the broadcast explicit, so only this provider receives it.
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        // Polls for up to 100 × 50 ms, about 5 s, idling the looper between sleeps, because the
        // view can appear after work that is not on the main looper.
        for (int i = 0; i < 100 && widgets.getViewFor(7) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TextView time = widgets.getViewFor(7).findViewById(R.id.tv_app_widget_time);
        String drawn = time.getText().toString();
        assertEquals(DateFormat.getTimeFormat(context).format(new Date()), drawn);

        // The armed minute alarm fires the tick receiver, which redraws the widget (cleared here to see it).
        time.setText("");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Fires whatever alarm is scheduled next; the test expects it to be the one the provider
        // armed.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // The redraw must reach the same TextView instance that was cleared.
        assertEquals(DateFormat.getTimeFormat(context).format(new Date()), time.getText().toString());
    }
}
