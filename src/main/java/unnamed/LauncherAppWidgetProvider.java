/*
 * Home-screen widget provider whose callbacks hand update, option-change, enable and post-delete
 * work to ReceiverWork.dispatch, and clear each deleted widget's stored state themselves. Removing
 * the last widget cancels the tick alarm through AlarmManager. Each callback first null-checks its
 * arguments with getClass, which throws NullPointerException on null.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.studio.launcherwidgets.widget.WidgetTickReceiver;

public abstract class LauncherAppWidgetProvider extends AppWidgetProvider {
  @Override
  public final void onAppWidgetOptionsChanged(Context context, final AppWidgetManager appWidgetManager, final int appWidgetId,
      final Bundle newOptions) {
    context.getClass();
    appWidgetManager.getClass();
    newOptions.getClass();
    // The single changed id is wrapped in a one-element array, the same shape onUpdate passes.
    ReceiverWork.dispatch(this, context, new DbTask(appWidgetManager, new int[]{appWidgetId}, (byte) 7));
  }

  @Override
  public final void onDeleted(Context context, int[] appWidgetIds) {
    context.getClass();
    appWidgetIds.getClass();
    // For each deleted id, removes its binding keys, bindings, fit flag and saved snapshot; an
    // empty array goes straight to the single dispatch after the loop.
    for (int appWidgetId : appWidgetIds) {
      SharedPreferences prefs = WidgetPrefs.get(context);
      prefs.edit().remove("binding_widget_" + appWidgetId).remove("binding_version_" + appWidgetId).apply();
      WidgetBindings.clear(context, appWidgetId);
      SharedPreferences.Editor remove = WidgetPrefs.get(context).edit().remove("widget_fit_" + appWidgetId);
      remove.apply();
      WidgetSnapshots.save(context, appWidgetId, null);
    }
    ReceiverWork.dispatch(this, context, new ByteHolder((byte) 22));
  }

  @Override
  public final void onDisabled(Context context) {
    context.getClass();
    // The framework calls this when the last widget of this provider is removed; a missing or
    // non-AlarmManager service leaves nothing to cancel.
    Object systemService = context.getSystemService("alarm");
    AlarmManager mgr = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
    if (mgr != null) {
      // AlarmManager.cancel matches an alarm whose intent equals this one by action and target
      // component, so both must match the scheduled intent.
      Intent intent = new Intent(context, WidgetTickReceiver.class).setAction("com.game.studio.launcherwidgets.WIDGET_TICK");
      PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, 67108864 | 134217728);
      pending.getClass();
      mgr.cancel(pending);
    }
    return;
  }

  @Override
  public final void onEnabled(Context context) {
    context.getClass();
    ReceiverWork.dispatch(this, context, new ByteHolder((byte) 21));
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    context.getClass();
    intent.getClass();
    // Runs before super.onReceive, which routes the broadcast to the callbacks above.
    WidgetRefresher.init(context);
    super.onReceive(context, intent);
  }

  @Override
  public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    context.getClass();
    appWidgetManager.getClass();
    appWidgetIds.getClass();
    ReceiverWork.dispatch(this, context, new DbTask(appWidgetManager, appWidgetIds, (byte) 7));
  }
}
