package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Long presses on a desktop page. Kind 0, the empty page: shows the desktop long-press menu (the
 * Aurora sheet with Aurora glass on, else the classic grid) at the press point, over the window.
 * Kind 1, an icon: starts dragging it, puts the page in edit mode and shows its item menu.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final Object target;
    public final byte kind;

    public LongPressListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        HomeScreenView page = (HomeScreenView) target;
        Activity activity = page.getHostActivity();
        if (!(activity instanceof MainActivity) || page.isFolderOpen() || page.isResizing()
                || page.getDragController().isDragging()) {
            return false;
        }
        switch (kind) {
            case 0: {
                MainActivity main = (MainActivity) activity;
                page.dismissMenu();
                Menu menu = LauncherPrefs.isAuroraGlass(main) ? new AuroraDesktopMenu(main, page) : new LongPressMenu(main, page);
                int[] down = page.getLastTouchDown();
                int[] origin = new int[2];
                page.getLocationInWindow(origin);
                int x = down[0] + origin[0];
                int y = down[1] + origin[1];
                menu.setTouchPosition(x, y);
                menu.populateGrid();
                View menuView = menu.getView();
                ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
                // a menu shown before (hidden, not removed, by its own handleAction) goes first
                for (int i = decor.getChildCount() - 1; i >= 0; i--) {
                    if (decor.getChildAt(i).getTag() == LongPressListener.class) {
                        decor.removeViewAt(i);
                    }
                }
                menuView.setTag(LongPressListener.class);
                decor.addView(menuView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                menu.showAt(x, y);
                return true;
            }
            case 1: {
                FolderItem item = ((TileLabelView) v).getItem();
                if (item == null) {
                    return false;
                }
                page.getDragController().startDrag(v, item, page.lastX, page.lastY);
                // As a widget's long press does (ViewRunnable 3), the icon's puts the page in edit
                // mode, where its menu's tile size applies (TileSizeClickListener); a later down
                // away from the menu ends it.
                if (!page.editMode) {
                    page.pressArmed = true;
                    page.setEditMode(true);
                }
                if (page.menuController != null) {
                    page.menuController.show(v, item);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
