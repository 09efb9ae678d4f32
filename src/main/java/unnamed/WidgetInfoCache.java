package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.SparseArray;

/**
 * The provider info of each hosted system widget by widget id. Readers lock the array; a deleted
 * widget drops its entry, and a package broadcast empties the cache, since an installed or updated
 * package may change its providers.
 */
public abstract class WidgetInfoCache {
    public static final SparseArray cache = new SparseArray();

    public static AppWidgetProviderInfo getWidgetInfo(Context context, int widgetId) {
        synchronized (cache) {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) cache.get(widgetId);
            if (info != null) {
                return info;
            }
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        if (info != null) {
            synchronized (cache) {
                cache.put(widgetId, info);
            }
        }
        return info;
    }

    /** Looks the widget's provider up ahead of its view, off the main thread. */
    public static void bindWidget(Context context, int widgetId) {
        getWidgetInfo(context, widgetId);
    }
}
