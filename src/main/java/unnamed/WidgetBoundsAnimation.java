package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Runs right after a desktop page's layout and slides an item's view from where it was shown to
 * its new place. Kind 0: a widget, from its old frame in page coordinates (also scaled from the
 * old size). Kind 1: a dropped icon, from the dragged copy's icon rect on screen.
 */
public final class WidgetBoundsAnimation implements Runnable {
    public final HomeScreenView page;
    public final FolderItem item;
    public final Rect from;
    public final byte kind;

    public WidgetBoundsAnimation(HomeScreenView page, FolderItem item, Rect from, byte kind) {
        this.page = page;
        this.item = item;
        this.from = from;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View view = kind == 0 ? page.getWidgetHost().viewFor(item) : page.viewForItem(item);
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || from == null) {
            return;
        }
        float centerX = view.getLeft() + view.getWidth() / 2f;
        float centerY = view.getTop() + view.getHeight() / 2f;
        float startX = from.exactCenterX();
        float startY = from.exactCenterY();
        if (kind == 1) {
            // screen rect -> page coordinates; the icon sits at the top of its tile
            int[] location = new int[2];
            page.getLocationOnScreen(location);
            float scale = page.getScaleX() > 0f ? page.getScaleX() : 1f;
            startX = (startX - location[0]) / scale;
            startY = (startY - location[1]) / scale;
            GridSpec grid = page.getGrid();
            centerY = view.getTop() + grid.iconTop + grid.iconSize / 2f;
        } else {
            view.setScaleX(from.width() / (float) view.getWidth());
            view.setScaleY(from.height() / (float) view.getHeight());
        }
        view.setTranslationX(startX - centerX);
        view.setTranslationY(startY - centerY);
        view.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(250L)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
