package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.CustomViewPager;

/**
 * The icon drag of one desktop page. A long press (startDrag) arms it; the page's onTouchEvent
 * starts the drag once the finger leaves the slop, moves the dragged copy (dragHelper), tracks the
 * merge target under the icon (hoverItem, shown scaled up) and the cell it would land on
 * (pendingTarget). Held 250 ms on a cell, settleTask (ButtonAction 11) slides the icon there
 * aside onto the dragged icon's cell and lets it bounce (lastTarget). finish ends the drag in
 * every case.
 */
public class DragController {
    public static final float HOVER_SCALE = 1.2F;
    public final HomeScreenView host;
    public FolderItem dragItem;
    public FolderItem hoverItem;
    public View dragView;
    // the icon that settleTask moved aside; it bounces while the drag holds there
    public View lastTarget;
    public boolean dragging;
    public boolean overTaskbar;
    public float downX;
    public float downY;
    public float lastRawX;
    public float lastRawY;
    public float settleRawX;
    public float settleRawY;
    public final float settleSlop;
    public final float touchSlop;
    public ViewGroup dragLayer;
    public DragHelper dragHelper;
    public final PointF dropPoint = new PointF();
    public final Rect iconRect = new Rect();
    public PageDragHelper pagerHelper;
    public GridPosition pendingTarget;
    public GridPosition settleCell;
    public final ButtonAction settleTask = new ButtonAction(this, (byte) 11);
    public ValueAnimator bounceAnimator;
    public float bounceHeight;
    // the dragged icon's hotspot relative to the finger, and its half size, on screen
    public float grabOffsetX;
    public float grabOffsetY;
    public float grabHalfWidth;
    public float grabHalfHeight;

    public DragController(HomeScreenView host) {
        this.host = host;
        float density = host.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
        settleSlop = density * 12.0F;
        bounceHeight = density * 6.0F;
    }

    /**
     * Arms a drag of item from its view; downX and downY are the page coordinates of the press.
     */
    public void startDrag(View iconView, FolderItem item, float downX, float downY) {
        finish();
        dragItem = item;
        dragView = iconView;
        this.downX = downX;
        this.downY = downY;
        int[] location = new int[2];
        host.getLocationOnScreen(location);
        float scale = host.getScaleX() > 0.0F ? host.getScaleX() : 1.0F;
        lastRawX = location[0] + downX * scale;
        lastRawY = location[1] + downY * scale;
        RectF hotspot = new RectF();
        if (iconView instanceof TileLabelView) {
            host.getIconHotspot((TileLabelView) iconView, hotspot);
        } else {
            iconView.getLocationOnScreen(location);
            hotspot.set(location[0], location[1], location[0] + iconView.getWidth() * scale,
                    location[1] + iconView.getHeight() * scale);
        }
        grabOffsetX = hotspot.centerX() - lastRawX;
        grabOffsetY = hotspot.centerY() - lastRawY;
        grabHalfWidth = hotspot.width() / 2.0F;
        grabHalfHeight = hotspot.height() / 2.0F;
    }

    public boolean isDragging() {
        return dragItem != null;
    }

    /**
     * The dragged icon's rect on screen; false while no copy is being dragged.
     */
    public boolean getIconRect(Rect out) {
        if (dragItem == null || !dragging) {
            return false;
        }
        float centerX = lastRawX + grabOffsetX;
        float centerY = lastRawY + grabOffsetY;
        out.set(Math.round(centerX - grabHalfWidth), Math.round(centerY - grabHalfHeight),
                Math.round(centerX + grabHalfWidth), Math.round(centerY + grabHalfHeight));
        return true;
    }

    public void setHoverItem(FolderItem item) {
        FolderItem previous = hoverItem;
        if (previous != null && previous.type == 1) {
            scaleTarget(previous, 1.0F);
        }
        hoverItem = item;
        if (item != null && item.type == 1) {
            scaleTarget(item, HOVER_SCALE);
        }
    }

    public void scaleTarget(FolderItem item, float scale) {
        View view = host.viewForItem(item);
        if (view != null) {
            view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
        }
    }

    /**
     * Stops the bounce of the icon moved aside, where it is.
     */
    public void clearHighlight() {
        ValueAnimator animator = bounceAnimator;
        if (animator != null) {
            bounceAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Sends the icon moved aside back to its cell.
     */
    public void resetHover() {
        clearHighlight();
        View view = lastTarget;
        if (view != null) {
            lastTarget = null;
            view.animate().translationX(0.0F).translationY(0.0F).setDuration(200L).start();
        }
    }

    public void updateHover() {
        host.invalidate();
    }

    /**
     * After the page rebuilt its views: the merge target's new view is scaled up again.
     */
    public void refreshView() {
        FolderItem item = hoverItem;
        if (item != null && item.type == 1) {
            scaleTarget(item, HOVER_SCALE);
        }
        host.invalidate();
    }

    public void cancel() {
        finish();
    }

    /**
     * Ends the drag: the copy goes, the icon shows again, the pages leave edit mode.
     */
    public void finish() {
        host.removeCallbacks(settleTask);
        resetHover();
        if (hoverItem != null) {
            setHoverItem(null);
        }
        DragHelper helper = dragHelper;
        if (helper != null) {
            dragHelper = null;
            helper.remove();
        }
        if (dragView != null) {
            dragView.setVisibility(View.VISIBLE);
        }
        if (dragging) {
            host.setEditMode(false);
            PageDragHelper pager = pagerHelper;
            if (pager != null) {
                CustomViewPager viewPager = pager.getPager();
                if (viewPager != null) {
                    viewPager.setDragMode(false);
                }
                PageAdapter adapter = (PageAdapter) pager.adapter;
                for (Object page : adapter.pages.values()) {
                    ((HomeScreenView) page).setDropTargetsShown(false);
                }
                adapter.activity.hideTaskbarDropHint();
                EdgeScroll scroll = (EdgeScroll) pager.edgeScroll;
                if (scroll != null) {
                    ((android.os.Handler) pager.handler).removeCallbacks(scroll);
                    pager.edgeScroll = null;
                }
                pager.edge = 0;
            }
        }
        host.setDropTarget(null);
        dragItem = null;
        dragView = null;
        dragging = false;
        overTaskbar = false;
        pendingTarget = null;
        settleCell = null;
    }
}
