package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * The menu of a long-pressed desktop icon: a folder gets the folder menu (IconContextMenu), any
 * other icon the item menu (HomeItemContextMenu). The menu is shown on the page below the icon, or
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
        if (!(activity instanceof MainActivity) || PrefsUtil.isWidgetType(item.type) || item.isFloating()) {
            return;
        }
        MainActivity mainActivity = (MainActivity) activity;
        View menuView;
        if (item.isFolder()) {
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

    public void hide() {
        View view = anchorView;
        anchorView = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
