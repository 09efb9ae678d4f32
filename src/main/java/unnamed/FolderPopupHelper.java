package unnamed;

import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * The end of an icon dropped on another desktop item, once the folder work is stored. Kind 0: the
 * icon went into an existing folder; its cell is emptied and the folder icon bounces. Kind 1: the
 * two apps became a new folder; the icon's cell is emptied and the page reloads to show the
 * folder. Either way the dragged copy goes; when the folder work failed the icon shows again.
 */
public final class FolderPopupHelper {
    public final HomeScreenView page;
    public final FolderItem target;
    public final DragHelper dragHelper;
    public final View iconView;
    public final HomeScreenView sourcePage;
    public final FolderItem dragged;
    public final byte kind;

    public FolderPopupHelper(HomeScreenView page, FolderItem target, DragHelper dragHelper, View iconView,
            HomeScreenView sourcePage, FolderItem dragged, byte kind) {
        this.page = page;
        this.target = target;
        this.dragHelper = dragHelper;
        this.iconView = iconView;
        this.sourcePage = sourcePage;
        this.dragged = dragged;
        this.kind = kind;
    }

    /** May be called from any thread; the views are changed on the UI thread. */
    public final void finish(final boolean success) {
        page.post(() -> {
            if (dragHelper != null) {
                dragHelper.remove();
            }
            if (!success) {
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (kind == 0) {
                new TaskRunner2(sourcePage, dragged, page.viewForItem(target), (byte) 25).run();
            } else {
                new TaskRunner2(page, sourcePage, dragged, (byte) 26).run();
            }
        });
    }
}
