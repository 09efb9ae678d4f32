package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the launcher-widgets library's span registry (the library is not available): the
 * provider classes of this app's own home-screen widgets and their default cell spans. No provider
 * registers a span here, so each one gets the caller's 2 x 2 default.
 */
public final class WidgetSpanRegistry {
    /** Default (spanX, spanY) Pair by provider class. */
    public static final HashMap<Class, Object> defaultSpans = new HashMap<>();

    /** The provider class of the bound widget id when the provider is part of this app, else null. */
    public static Class providerClassFor(Context context, int appWidgetId) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        if (info == null || !context.getPackageName().equals(info.provider.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(info.provider.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
