package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.game.studio.launcherwidgets.widget.WidgetTickReceiver;

/**
 * Arms the widgets' tick: an alarm at every minute that fires WidgetTickReceiver. Its PendingIntent is the one
 * LauncherAppWidgetProvider.onDisabled cancels.
 */
public final class WidgetRefresher {

    private WidgetRefresher() {
    }

    public static void init(Context context) {
        AlarmManager mgr = (AlarmManager) context.getSystemService("alarm");
        Intent intent = new Intent(context, WidgetTickReceiver.class).setAction("com.game.studio.launcherwidgets.WIDGET_TICK");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, 67108864 | 134217728);
        long now = System.currentTimeMillis();
        mgr.setRepeating(AlarmManager.RTC, now - now % 60000 + 60000, 60000, pending);
    }
}
