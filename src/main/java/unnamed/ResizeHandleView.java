/*
 * Turns each touch gesture into one mode, chosen at down by hit-testing the handles and then the
 * outline. Values captured at down are the reference for every later move event. Each move either
 * moves the item, resizes one edge in whole grid cells through ImageLayoutUtils when a cell
 * snapshot exists, or resizes in dp through the move controller, and then resyncs the outline from
 * the item. Both item and moveController must be set before any touch is handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Overlay that outlines a FolderItem and draws circular handles at the
 * midpoints of its resizable edges. Touches move or resize the item, and a
 * move that reaches the screen edge hands the item over to the activity.
 */
public final class ResizeHandleView extends View {

    /**
     * In dp; converted to pixels once in the constructor.
     */
    private static final float EDGE_THRESHOLD_DP = 30f;

    /**
     * Outline top and left in pixels at touch down; moves and left or top resizes offset from
     * these, not from the latest position.
     */
    public float startTop;
    public TapAction tapAction;
    public MoveController moveController;
    public FolderItem item;
    public GridPosition cellBounds;
    /** 1 none, 2 move, 3 left, 4 top, 5 right, 6 bottom handle. */
    public int mode = 1;
    public float downX;
    public float startLeft;
    /**
     * Item width and height in dp at down; each move event sets a size relative to these, so
     * changes do not accumulate between events.
     */
    public int startItemY;
    public int startItemX;
    public float downY;
    /**
     * Platform touch slop in pixels; a drag starts once either axis moves past it.
     */
    public final int touchSlop;
    /** Outline rect in view pixels. */
    public final RectF bounds = new RectF();
    /** Set by setOnGestureEnded. */
    public Runnable gestureEndListener;
    /** Set by setOnEdgeReached. */
    public EdgeListener edgeReachedListener;
    /** Set by setOnChangeStarted — fires once when a drag crosses touchSlop. */
    public Runnable changeStartedListener;
    /** True once a drag has begun this gesture, so we only fire onChangeStarted once. */
    public boolean dragStarted;
    /** Pixel rect of the item's grid cell, captured at touch down. */
    public Rect snapRect;
    /**
     * Pixel distance from either screen side that triggers the handoff, for example 60px at
     * density 2.
     */
    public final float edgeThreshold;
    public final float density;

    public ResizeHandleView(Context ctx) {
        super(ctx);
        density = ctx.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
        edgeThreshold = EDGE_THRESHOLD_DP * density;

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(0xFF0078D4);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(0xFFFFFFFF);

        // Render the blurred handle shadow once into a bitmap sized to hold
        // the handle radius plus the blur radius.
        float handleRadius = 7f * density;
        float shadowRadius = 3f * density;
        // At density 2 the handle radius is 14px and the blur 6px, giving a 42px square with a
        // pixel of margin on each side.
        int dim = Math.max(1, Math.round((handleRadius + shadowRadius) * 2f) + 2);
        Bitmap b = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
        sp.setColor(0x66000000);
        sp.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        Canvas c = new Canvas(b);
        float cx = dim / 2f, cy = dim / 2f;
        c.drawCircle(cx, cy, handleRadius, sp);
        shadowBitmap = b;
        // Shadow is drawn one dp below the handle center.
        shadowOffset = 1f * density;
    }

    public final Paint outlinePaint;
    public final Paint handlePaint;

    /** Blurred shadow drawn under each handle, rendered once in the constructor. */
    public final Bitmap shadowBitmap;
    public final float shadowOffset;
    public final Paint shadowPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Centers the shadow bitmap on the handle point, shifted down by shadowOffset, then fills the
     * white circle of radius r over it.
     */
    public final void drawHandle(Canvas c, float cx, float cy, float r) {
        c.drawBitmap(shadowBitmap,
                cx - shadowBitmap.getWidth() / 2f,
                cy - shadowBitmap.getHeight() / 2f + shadowOffset,
                shadowPaint);
        c.drawCircle(cx, cy, r, handlePaint);
    }

    /** Recomputes the outline rect from the item's size and offset. */
    public final void updateBoundsFromItem() {
        if (item == null) return;
        // Despite their names, left and top hold the item's width and height in pixels: 100dp at
        // density 2.5 gives 250px. Without an offset the outline sits at the view origin.
        float left = item.widthDp * density;
        float top = item.heightDp * density;
        float x = item.hasOffset() ? item.pixelX : 0f;
        float y = item.hasOffset() ? item.pixelY : 0f;
        bounds.set(x, y, x + left, y + top);
        invalidate();
    }

    public FolderItem getItem() {
        return item;
    }

    @Override
    public final void onDraw(Canvas c) {
        if (item == null) return;
        // Draw the outline, inset by half a stroke so it hugs the rect.
        float inset = density * 2f / 2f;
        c.drawRoundRect(
                bounds.left + inset, bounds.top + inset,
                bounds.right - inset, bounds.bottom - inset,
                4 * density, 4 * density, outlinePaint);

        // Circular resize handles at the midpoints of the two horizontal and
        // two vertical edges. Each handle is a blurred shadow underneath a
        // filled white circle. Both handles are skipped when the item
        // is not resizable on the corresponding axis.
        float r = 7f * density;
        if (item.resizableX) {
            drawHandle(c, bounds.left,  bounds.centerY(), r);
            drawHandle(c, bounds.right, bounds.centerY(), r);
        }
        if (item.resizableY) {
            drawHandle(c, bounds.centerX(), bounds.top,    r);
            drawHandle(c, bounds.centerX(), bounds.bottom, r);
        }

    }

    /** Listener notifying when a drag first crosses touchSlop. */
    public void setOnChangeStarted(Runnable r) {
        this.changeStartedListener = r;
    }

    public void setOnEdgeReached(EdgeListener listener) {
        this.edgeReachedListener = listener;
    }

    public void setOnGestureEnded(Runnable listener) {
        this.gestureEndListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Without an item or controller the whole gesture is left to other views.
        if (item == null || moveController == null) return false;
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The mode is chosen once per gesture and held until up or cancel.
                mode = computeMode(x, y);
                downX = x;
                downY = y;
                startLeft = bounds.left;
                startTop = bounds.top;
                // Capture the item's starting cell coords once at down time.
                startItemX = item.widthDp;
                startItemY = item.heightDp;
                // Snapshot the item's grid cell and its pixel rect for edge resizing.
                GridPosition cell = null;
                // A cell snapshot is taken only for a valid item on a grid with columns; otherwise
                // cellBounds and snapRect stay null and edge drags use the dp path.
                if (ImageLayoutUtils.isValidItem(item)) {
                    HomeScreenView home = moveController.homeScreen;
                    if (ImageLayoutUtils.isValidItem(item)) {
                        GridSpec grid = home.grid;
                        if (grid.columns > 0) {
                            cell = ImageLayoutUtils.computeCenterPosition(item, grid,
                                    home.getResources().getDisplayMetrics().density);
                        }
                    }
                }
                cellBounds = cell;
                snapRect = cell == null
                        ? null
                        : ImageLayoutUtils.getBoundsRect(moveController.homeScreen.grid, cell,
                                cell.colSpan, cell.rowSpan);
                dragStarted = false;

                // Returning false on down for a touch outside the item means Android sends this
                // view no further events of the gesture; the tap action runs instead.
                if (mode == 1) {
                    mode = 1;
                    if (tapAction != null) {
                        tapAction.run();
                    }
                    return false;
                }
                ViewParent p = getParent();
                // Keeps scrolling parents from taking over the drag.
                if (p != null) p.requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Mode 1 also covers a gesture already handed off at the screen edge, so its later
                // moves are refused.
                if (mode == 1) return false;
                // First pointer-move with enough movement — fire change-started.
                if (!dragStarted
                        && (Math.abs(x - downX) > touchSlop
                        || Math.abs(y - downY) > touchSlop)) {
                    // Either axis alone can pass the slop; the listener fires at most once per
                    // gesture, since dragStarted is reset only at down.
                    dragStarted = true;
                    if (changeStartedListener != null) {
                        changeStartedListener.run();
                    }
                }
                // If the item is being moved and the pointer reaches the
                // screen edge, hand it over to the activity as a carried
                // snapshot of its view.
                if (mode == 2 && dragStarted && edgeReachedListener != null) {
                    // rawX is in screen coordinates, so it is compared to the display width: at
                    // 1080px and a 60px threshold, rawX below 60 or above 1020 triggers the
                    // handoff.
                    float rawX = e.getRawX();
                    int screenW = getResources().getDisplayMetrics().widthPixels;
                    if (rawX < edgeThreshold || rawX > screenW - edgeThreshold) {
                        // Setting mode 1 ends this view's handling, so later moves are refused and
                        // the up event fires no gesture-end listener.
                        mode = 1;
                        EdgeListener listener = edgeReachedListener;
                        float rawY = e.getRawY();
                        // The listener must be a HomeEdgeListener or the cast throws
                        // ClassCastException. The carried item is the home view's current drag
                        // item, which is read separately from item.
                        HomeScreenView home = ((HomeEdgeListener) listener).homeView;
                        ConcurrentHashMap.KeySetView pinnedIds = HomeScreenView.pinnedItemIds;
                        FolderItem carried = (home.dragView != null)
                                ? home.dragView.getItem() : null;
                        View carriedView = null;
                        if (carried != null) {
                            carriedView = home.widgetHost
                                    .viewFor(carried);
                        }
                        Activity act = home.getHostActivity();
                        if (carried != null && carriedView != null
                                && act instanceof MainActivity) {
                            // The home view's press and overlay state is cleared before the carry
                            // checks, even when no carry then starts.
                            home.widgetFrameDriving = false;
                            home.removeCallbacks(home.pendingLongPress);
                            home.pressedItem = null;
                            home.removeDragOverlay();
                            MainActivity actCarry = (MainActivity) act;
                            // The carry starts only if the activity has no drag active or pending
                            // and the view has a nonzero size, which createBitmap requires.
                            if (!actCarry.dragActive
                                    && !actCarry.dragPending
                                    && carriedView.getWidth() > 0
                                    && carriedView.getHeight() > 0) {
                                Bitmap tmp;
                                try {
                                    tmp = Bitmap.createBitmap(
                                            carriedView.getWidth(),
                                            carriedView.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    carriedView.draw(new Canvas(tmp));
                                } catch (Exception | OutOfMemoryError ex) {
                                    Log.w("MainActivity",
                                            "could not picture the widget being moved: " + ex.getMessage());
                                    // If the snapshot fails, the event is consumed without
                                    // starting the carry.
                                    return true;
                                }
                                actCarry.cancelLongPress();
                                actCarry.currentHomeScreen = home;
                                actCarry.gridHelper = carried;
                                actCarry.draggedView = carriedView;
                                // The real view is hidden while its snapshot is shown in the
                                // activity's drag overlay.
                                carriedView.setAlpha(0f);
                                actCarry.dragActive = true;
                                // The activity receives the raw pointer position in dimAlpha and
                                // dimAlphaTarget.
                                actCarry.dimAlpha = rawX;
                                actCarry.dimAlphaTarget = rawY;
                                actCarry.showDragOverlay(tmp);
                                actCarry.handleEdgeSwipe(rawX);
                                // widgetCarrying marks the handoff on the home view, and the home
                                // view's parent is kept from intercepting the rest of the gesture.
                                home.widgetCarrying = true;
                                ViewParent parent = home.getParent();
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                        // The event is consumed whether or not a carry began.
                        return true;
                    }
                }
                // Deltas are measured from the down point, not from the previous event.
                float dx = x - downX;
                float dy = y - downY;
                if (item != null && moveController != null) {
                    // Cell-snapped resizing needs an edge mode and the cell snapshot taken at
                    // down; otherwise the dp path below runs.
                    boolean shrinkable = mode != 2 && cellBounds != null
                            && snapRect != null && ImageLayoutUtils.isValidItem(item);
                    // Mode 6, and any edge mode other than 3, 4 or 5, maps to edge 3, the bottom.
                    if (shrinkable) {
                        // Edge index: 0 left, 1 top, 2 right, 3 bottom.
                        int resizingEdge = mode == 3 ? 0
                                : mode == 4 ? 1
                                : mode == 5 ? 2
                                : 3;
                        MoveController controller = moveController;
                        FolderItem resized = item;
                        GridPosition startCell = cellBounds;
                        Rect startRect = snapRect;
                        HomeScreenView home = controller.homeScreen;
                        ArrayList items = home.items;
                        GridSpec grid = home.grid;
                        float gridDensity = home.getResources().getDisplayMetrics().density;
                        boolean applied;
                        // An invalid item or grid leaves applied false, so only the outline is
                        // refreshed.
                        if (ImageLayoutUtils.isValidItem(resized) && ImageLayoutUtils.hasValidGrid(grid)) {
                            float aspect = ImageLayoutUtils.getDensityScale(resized);
                            int cellStepX = grid.cellWidth + grid.gap;
                            int cellStepY = grid.cellHeight + grid.gap;
                            boolean horizontal = resizingEdge == 0 || resizingEdge == 2;
                            // Dragging a left or top edge outward gives a negative delta, so it is
                            // negated: a 200px-wide start rect with its left edge dragged 50px
                            // left becomes 250px.
                            float size = horizontal
                                    ? startRect.width() + (resizingEdge != 2 ? -dx : dx)
                                    : (resizingEdge != 3 ? -dy : dy) + startRect.height();
                            int step = horizontal ? cellStepX : cellStepY;
                            // Adding one gap makes n cells and n-1 gaps equal n steps: with 100px
                            // cells and 10px gaps, 3 cells span 320px, and 330 is exactly 3 steps
                            // of 110.
                            int span = GridMath.spanCount(size + grid.gap, step, 1);
                            int columns;
                            int rows;
                            // A non-positive aspect changes only the dragged axis and keeps the
                            // other span from the start cell; a fill-parent item is forced to one
                            // row.
                            if (aspect <= 0f) {
                                columns = horizontal ? span : startCell.colSpan;
                                rows = horizontal ? startCell.rowSpan : span;
                                if (ImageLayoutUtils.isFillParent(resized)) {
                                    rows = 1;
                                }
                            } else if (horizontal) {
                                columns = span;
                                // With an aspect the other axis follows the dragged one: 2 columns
                                // of 100px with a 10px gap span 210px, which at aspect 1.5 is
                                // 140px tall, then counted in steps of cellHeight plus gap after
                                // adding one gap.
                                rows = GridMath.spanCount(
                                        ((span - 1) * grid.gap + grid.cellWidth * span) / aspect + grid.gap,
                                        cellStepY, 1);
                            } else {
                                rows = span;
                                columns = GridMath.spanCount(
                                        ((span - 1) * grid.gap + grid.cellHeight * span) * aspect + grid.gap,
                                        cellStepX, 1);
                            }
                            // The spans actually placed are the ones computeSampleSize returns,
                            // which may differ from columns and rows.
                            int[] fitted = ImageLayoutUtils.computeSampleSize(columns, rows, aspect, grid);
                            int newColumns = fitted[0];
                            int newRows = fitted[1];
                            // Left and top edges keep the opposite edge anchored.
                            int column = resizingEdge == 0
                                    ? startCell.col + startCell.colSpan - newColumns
                                    : startCell.col;
                            // For a left edge, a start cell at column 2 spanning 3 that grows to 4
                            // columns moves to column 1, keeping its right edge at column 5; a top
                            // edge works the same way for rows.
                            int row = resizingEdge == 1
                                    ? startCell.row + startCell.rowSpan - newRows
                                    : startCell.row;
                            // Both coordinates go through clampPosition with the grid's column and
                            // row counts before the overlap test.
                            int clampedColumn = GridMath.clampPosition(grid.columns, newColumns, column, 0);
                            int clampedRow = GridMath.clampPosition(grid.rows, newRows, row, 0);
                            GridPosition target = new GridPosition(clampedRow, clampedColumn, newColumns, newRows);
                            // If the target rect meets any rect from collectOccupiedRects, nothing
                            // is applied for this event; the next move tries again from the same
                            // start cell.
                            if (!ImageLayoutUtils.intersectsAny(
                                    ImageLayoutUtils.getBoundsRect(grid, target, newColumns, newRows),
                                    ImageLayoutUtils.collectOccupiedRects(items, resized, grid, gridDensity))) {
                                applied = ImageLayoutUtils.applyPlacement(resized, grid, target,
                                        newColumns, newRows, gridDensity);
                            } else {
                                applied = false;
                            }
                        } else {
                            applied = false;
                        }
                        // Only an applied placement updates the hosted widget and asks for a new
                        // layout; the outline is resynced from the item either way.
                        if (applied) {
                            home.widgetHost.update(resized);
                            home.requestLayout();
                        }
                        updateBoundsFromItem();
                    } else {
                        // Pixel deltas become dp by dividing by density: 45px at density 3 is
                        // 15dp.
                        int cellDx = Math.round(dx / density);
                        int cellDy = Math.round(dy / density);
                        // ColumnFactory.ordinal picks the case from mode: case 1 moves, cases 2
                        // and 3 resize from the left or top and shift the origin, and cases 4 and
                        // 5 resize from the right or bottom only.
                        switch (ColumnFactory.ordinal(mode)) {
                            case 1: {
                                moveController.moveTo(item, Math.round(startLeft + dx),
                                        Math.round(startTop + dy));
                                break;
                            }
                            case 2: {
                                // The shift reads widthDp after resizeTo, so a width the
                                // controller adjusted still keeps the right edge fixed: growing
                                // from 100dp to 120dp at density 2 moves the left edge 40px left.
                                moveController.resizeTo(item, startItemX - cellDx, item.heightDp);
                                // Keep the right edge in place while the left edge moves.
                                moveController.moveTo(item,
                                        Math.round((startItemX - item.widthDp) * density + startLeft),
                                        Math.round(startTop));
                                break;
                            }
                            case 3: {
                                // Like case 2 on the vertical axis, with the shift taken from
                                // heightDp after resizeTo.
                                moveController.resizeTo(item, item.widthDp, startItemY - cellDy);
                                // Keep the bottom edge in place while the top edge moves.
                                moveController.moveTo(item, Math.round(startLeft),
                                        Math.round((startItemY - item.heightDp) * density + startTop));
                                break;
                            }
                            case 4: {
                                moveController.resizeTo(item, startItemX + cellDx, item.heightDp);
                                break;
                            }
                            case 5: {
                                moveController.resizeTo(item, item.widthDp, startItemY + cellDy);
                                break;
                            }
                            default:
                                break;
                        }
                        updateBoundsFromItem();
                    }
                }
                // Once dragging, enter edit mode and highlight the drop cell.
                if (dragStarted) {
                    // While dragging, the drop plan is recomputed on every move, and only for a
                    // grid with rows and columns; edit mode is entered once, with pressArmed set
                    // first.
                    MoveController mcDrop = moveController;
                    FolderItem iDrop = item;
                    HomeScreenView hsDrop = mcDrop.homeScreen;
                    GridSpec specDrop = hsDrop.grid;
                    if (specDrop.columns > 0 && specDrop.rows > 0) {
                        Pair plan = hsDrop.planWidgetDrop(iDrop);
                        if (!hsDrop.editMode) {
                            hsDrop.pressArmed = true;
                            hsDrop.setEditMode(true);
                        }
                        // A null plan clears the drop target.
                        hsDrop.setDropTarget(plan != null
                                ? (GridPosition) plan.first : null);
                        return true;
                    }
                }
                // Leaving the switch returns true, so the view keeps receiving the gesture.
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Gesture end fires only if a handle or move drag passed the slop; an edge handoff
                // has already set mode 1, so it does not fire.
                boolean wasDragging = mode != 1 && dragStarted;
                mode = 1;
                if (wasDragging && gestureEndListener != null) {
                    gestureEndListener.run();
                }
                return true;
            }
            default:
                // Other actions, such as extra pointers going down, are not consumed.
                return false;
        }
        return true;
    }

    private int computeMode(float x, float y) {
        // Touch targets are 24dp circles around each handle, much larger than the 7dp drawn
        // handle. Horizontal handles are tested first, so where circles overlap on a small item,
        // left and right win over top and bottom.
        float handleSize = 24f * density;
        if (item != null && item.resizableX) {
            if (isPointInCircle(x, y, bounds.left, bounds.centerY(), handleSize))
                return 3;
            if (isPointInCircle(x, y, bounds.right, bounds.centerY(), handleSize))
                return 5;
        }
        if (item != null && item.resizableY) {
            if (isPointInCircle(x, y, bounds.centerX(), bounds.top, handleSize))
                return 4;
            if (isPointInCircle(x, y, bounds.centerX(), bounds.bottom, handleSize))
                return 6;
        }
        // Outside every handle, a touch inside the outline moves the item and any other touch
        // selects no mode.
        return bounds.contains(x, y) ? 2 : 1;
    }

    public static boolean isPointInCircle(float px, float py, float cx, float cy, float r) {
        float ox = px - cx;
        float oy = py - cy;
        // Squared distances avoid a square root; a point exactly on the circle counts as inside.
        return ox * ox + oy * oy <= r * r;
    }
}
