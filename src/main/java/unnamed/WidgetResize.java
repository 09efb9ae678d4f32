/*
 * Runs as a posted task and sends one width and height, already in dp, to the widget framework.
 * Each value goes in as both the minimum and the maximum, so the provider sees an exact size
 * rather than a range. The update is skipped when the id no longer resolves to a provider, or
 * resolves to a different class than the one recorded.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Posted by a desktop page when an app widget's size on the page changed: tells the widget's
 * provider its new size in dp (AppWidgetManager options), provided the id still belongs to the
 * same provider.
 */
public final class WidgetResize implements Runnable {
    public final int widgetId;
    public final int page;
    public final int width;
    public final int height;
    public final String providerClass;
    public final boolean fixedSize;

    public WidgetResize(int widgetId, int page, int width, int height, String providerClass, boolean fixedSize) {
        this.widgetId = widgetId;
        this.page = page;
        this.width = width;
        this.height = height;
        this.providerClass = providerClass;
        this.fixedSize = fixedSize;
    }

    @Override
    public final void run() {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(FileExplorerApp.getAppContext());
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
            // A null providerClass skips the class comparison, so any live provider for the id is
            // accepted.
            if (info == null || info.provider == null
                    || (providerClass != null && !providerClass.equals(info.provider.getClassName()))) {
                return;
            }
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height);
            manager.updateAppWidgetOptions(widgetId, options);
        } catch (RuntimeException e) {
            Logger.logError("WidgetResize", e);
        }
    }
}
