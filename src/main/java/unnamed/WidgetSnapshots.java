package unnamed;

import android.content.Context;

/**
 * The last drawn snapshot of a placed widget; null removes it.
 */
public final class WidgetSnapshots {

    private WidgetSnapshots() {
    }

    public static void save(Context context, int appWidgetId, String snapshot) {
        WidgetPrefs.get(context).edit().putString("widget_snapshot_" + appWidgetId, snapshot).apply();
    }
}
