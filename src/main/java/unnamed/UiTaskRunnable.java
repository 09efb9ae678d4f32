package unnamed;

import android.appwidget.AppWidgetProviderInfo;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * (activity, value, number, kind) task; kind 26 (executor, after the weather settings returned OK
 * and the current page reloaded) reloads the widgets of every other page that holds a weather
 * widget; kind 27 adds an app widget again once room was made for it.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object owner;
    public final Object value;
    public final int number;
    public final byte kind;

    public UiTaskRunnable(Object owner, Object value, int number, byte kind) {
        this.owner = owner;
        this.value = value;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                // Taskbar drawables loaded by BackgroundTask2 kind 8; a newer load makes them stale.
                MainActivity activity = (MainActivity) owner;
                if (number == activity.pageIndex) {
                    activity.adCallback = (ThemeDrawables) value;
                    activity.applyThemeDrawables((ThemeDrawables) value);
                }
                return;
            }
            case 26: {
                MainActivity activity = (MainActivity) owner;
                ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                for (Object key : (ArrayList) value) {
                    int page = (Integer) key;
                    if (page != number && dao.getPageWidget("Widgets", false, 10004, page) != null) {
                        HomeScreenView view = (HomeScreenView) activity.homeScreenAdapter.pages.get(page);
                        if (view != null) {
                            view.loadWidgetsAsync();
                        }
                    }
                }
                return;
            }
            case 27:
                ((MainActivity) owner).addWidget((AppWidgetProviderInfo) value, number);
                return;
            default:
                return;
        }
    }
}
