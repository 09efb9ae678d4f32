package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The menu of a long-pressed desktop icon: a widget gets the widget menu (WidgetContextMenu), a
 * folder the folder menu (IconContextMenu), any other icon the item menu (HomeItemContextMenu). The menu is shown on the page below the icon, or
 * above it when there is no room below; anchorView is the shown menu's view (the page hides the
 * menu on a touch outside it), null while none shows.
 */
public class DropTarget {
    public final HomeScreenView page;
    public View anchorView;
    public FolderPopup folderWindow;

    public DropTarget(HomeScreenView page) {
        this.page = page;
    }

    public void show(View anchorIcon, FolderItem item) {
        hide();
        Activity activity = page.getHostActivity();
        if (!(activity instanceof MainActivity) || item.isFloating()) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        View menuView;
        if (PrefsUtil.isWidgetType(item.type)) {
            WidgetContextMenu menu = new WidgetContextMenu(mainActivity, page);
            fillWidgetMenu(menu, item.toItem());
            menuView = menu.menuRoot;
        } else if (item.isFolder()) {
            IconContextMenu menu = new IconContextMenu(mainActivity, item.toItem(), page);
            new ButtonAction(menu, (byte) 14).run();
            menuView = menu.menuView;
        } else {
            HomeItemContextMenu menu = new HomeItemContextMenu(mainActivity, page);
            new MultiTaskRunnable(menu, item.toItem(), (byte) 24).run();
            menuView = menu.menuView;
        }
        page.addView(menuView);
        menuView.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(page.getHeight(), View.MeasureSpec.AT_MOST));
        int width = menuView.getMeasuredWidth();
        int height = menuView.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchorIcon.getLeft(), page.getWidth() - width));
        int y = anchorIcon.getBottom() + height <= page.getHeight() ? anchorIcon.getBottom()
                : Math.max(0, anchorIcon.getTop() - height);
        menuView.setX(x);
        menuView.setY(y);
        anchorView = menuView;
    }

    /**
     * A widget's entries: configure for an app widget that has a configure screen, the clock
     * settings for this launcher's own app widget (the clock whose face/hands ClockSettingsActivity
     * stores), the watch face picker and store for a watch face (ids from 1900000000, built from
     * the url), then reset size and remove. Rows are tagged with their index.
     */
    public static void fillWidgetMenu(WidgetContextMenu menu, ViewItem item) {
        Context context = menu.activity;
        menu.selectedItem = item;
        menu.itemLabel.setText(item.label);
        ArrayList menuItems = menu.menuItems;
        menuItems.clear();
        if (item.isSystemWidget) {
            AppWidgetProviderInfo info = DesktopUtils.getWidgetProviderInfo(context, item);
            if (info != null && info.configure != null) {
                menuItems.add(WidgetMenuAction.CONFIGURE);
            }
            if (info != null && info.provider != null && context.getPackageName().equals(info.provider.getPackageName())) {
                menuItems.add(WidgetMenuAction.CLOCK_SETTINGS);
            }
        } else if (item.widgetId >= 1900000000 && item.url != null) {
            menuItems.add(WidgetMenuAction.WATCH_FACES);
            menuItems.add(WidgetMenuAction.WATCH_STORE);
        }
        menuItems.add(WidgetMenuAction.RESET_SIZE);
        menuItems.add(WidgetMenuAction.REMOVE);
        menu.menuContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < menuItems.size(); i++) {
            WidgetMenuAction action = (WidgetMenuAction) menuItems.get(i);
            View row = inflater.inflate(i < menuItems.size() - 1 ? R.layout.menu_item : R.layout.last_desktop_menu_item,
                    null, false);
            ((TextView) row.findViewById(R.id.item_text)).setText(action.label);
            row.findViewById(R.id.item_image).setBackgroundResource(action.icon);
            row.setTag(Integer.valueOf(i));
            row.setOnClickListener(menu);
            menu.menuContainer.addView(row);
        }
    }

    public void hide() {
        View view = anchorView;
        anchorView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
