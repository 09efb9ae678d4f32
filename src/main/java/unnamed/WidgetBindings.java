package unnamed;

import android.content.Context;

/**
 * The data bound to one placed widget, in a settings file of its own.
 */
public final class WidgetBindings {

    private WidgetBindings() {
    }

    public static void clear(Context context, int appWidgetId) {
        context.getSharedPreferences("widget_bindings_" + appWidgetId, 0).edit().clear().apply();
    }
}
