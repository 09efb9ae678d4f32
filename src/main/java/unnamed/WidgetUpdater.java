/*
 * Builds a single RemoteViews holding the current time, in the device's 12- or 24-hour format, and
 * applies it to all the given widget ids at once. updateAll does this for every placed clock
 * widget of this app.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.game.studio.launcherwidgets.widget.ClockAppWidgetProvider;
import com.real.launcher.wp.ten.R;

import java.util.Date;

/**
 * Draws the app's home-screen widgets: the current time in the widget layout.
 */
public final class WidgetUpdater {

    private WidgetUpdater() {
    }

    public static void update(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.clock_app_widget);
        // The time is taken at the moment of the call, so the widget keeps showing it until the
        // next update.
        views.setTextViewText(R.id.tv_app_widget_time, DateFormat.getTimeFormat(context).format(new Date()));
        manager.updateAppWidget(appWidgetIds, views);
    }

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        update(context, manager, manager.getAppWidgetIds(new ComponentName(context, ClockAppWidgetProvider.class)));
    }
}
