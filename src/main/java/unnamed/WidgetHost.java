package unnamed;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

/**
 * The launcher's app widget host (MainActivity's, made once; its views are HostedWidgetViews),
 * and, built for a desktop page, the page's widget views: one view a widget item, tagged with the
 * item, which the page lays out from the item's size and offset.
 */
public class WidgetHost extends AppWidgetHost {
    public final Context context;
    public final HomeScreenView homeView;
    public final IdentityHashMap hostViews = new IdentityHashMap();
    /** Default sizes (dp width, height) of the launcher's own widgets by widget id, for reset size; registered as their views are built. */
    public final HashMap sizes = new HashMap();

    public WidgetHost(Context context, MainActivity activity) {
        super(context, LauncherConstants.APPWIDGET_HOST_ID);
        this.context = context;
        this.homeView = null;
    }

    public WidgetHost(HomeScreenView homeView) {
        super(homeView.getContext(), LauncherConstants.APPWIDGET_HOST_ID);
        this.context = homeView.getContext();
        this.homeView = homeView;
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new HostedWidgetView(context);
    }

    public View viewFor(FolderItem item) {
        return (View) hostViews.get(item);
    }

    /** Builds the item's widget view if it has none, and lays it out again. */
    public void update(FolderItem item) {
        View view = (View) hostViews.get(item);
        if (view == null) {
            view = DesktopUtils.createWidgetView(context, item.toItem());
            if (!item.isAppWidget) {
                sizes.put(item.widgetId, new int[]{MainActivity.getDefaultWidgetWidth(item.widgetId), MainActivity.getDefaultWidgetHeight(item.widgetId)});
            }
            hostViews.put(item, view);
            view.setTag(item);
            homeView.addView(view);
            return;
        }
        bindView(item, view, false);
    }

    public void bindView(FolderItem item, View view, boolean animate) {
        view.setTag(item);
        view.requestLayout();
    }

    /** Shows the page's widget items; views of items no longer on the page are released. */
    public void bindAll(ArrayList<FolderItem> items) {
        IdentityHashMap kept = new IdentityHashMap();
        for (FolderItem item : items) {
            if (PrefsUtil.isWidgetType(item.type)) {
                update(item);
                kept.put(item, hostViews.get(item));
            }
        }
        for (Object view : new ArrayList(hostViews.values())) {
            if (!kept.containsValue(view)) {
                release((View) view);
            }
        }
        hostViews.clear();
        hostViews.putAll(kept);
    }

    /** Builds every widget view again, after the look changed. */
    public void refresh() {
        ArrayList<FolderItem> items = new ArrayList<>(hostViews.keySet());
        for (Object view : hostViews.values()) {
            release((View) view);
        }
        hostViews.clear();
        for (FolderItem item : items) {
            update(item);
        }
    }

    /** Puts a dropped widget at this pixel position of the page. */
    public void placeAt(FolderItem item, int x, int y) {
        item.pixelX = x;
        item.pixelY = y;
        update(item);
    }

    public void release(View view) {
        homeView.removeView(view);
    }
}
