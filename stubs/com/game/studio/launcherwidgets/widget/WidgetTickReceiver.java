// Stand-in for the tick receiver of the maker's separate launcher-widgets library, which is not available:
// the alarm armed by unnamed.WidgetRefresher (cancelled in LauncherAppWidgetProvider.onDisabled) fires it
// with the action WIDGET_TICK, and it draws every placed widget again.
package com.game.studio.launcherwidgets.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.WidgetUpdater;

public class WidgetTickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.game.studio.launcherwidgets.WIDGET_TICK".equals(intent.getAction())) {
            WidgetUpdater.updateAll(context);
        }
    }
}
