package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Takes a removed item off its desktop page once its exit animation is over (or at once without
 * one): 0 an app icon removed by package (HomeRepository.removeAppIcon), 4 a widget removed from
 * its menu (its hosted view goes too), 6 the fallback fade of HomeScreenView.removeItem. The cell
 * is left empty.
 */
public final class ItemRemoveAction implements Runnable {
    public final HomeScreenView page;
    public final FolderItem item;
    public final byte kind;

    public ItemRemoveAction(HomeScreenView page, FolderItem item, byte kind) {
        this.page = page;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 4) {
            WidgetHost widgetHost = this.page.widgetHost;
            View view = (View) widgetHost.hostViews.remove(this.item);
            if (view != null) {
                widgetHost.release(view);
            }
            // What the widget holds goes with it (MainActivity.releaseWidget: a music widget's player, notes text, an app widget's id).
            ((MainActivity) this.page.getContext()).releaseWidget(this.item.widgetId, this.item.page, this.item.isAppWidget);
            // its "Widgets" row goes too (HomeRepository.removeWidget)
            EventBus.post(new ItemStoreTask(this.item.container, this.item.widgetId, this.item.page, (byte) 5));
        }
        this.page.markEmpty(this.item);
    }
}
