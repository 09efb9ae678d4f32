/*
 * Shows one page of a home screen grid. The page turns a list of items, each holding a grid cell,
 * into child views that are sized and placed from grid rectangles, while widgets keep pixel
 * offsets and sizes. Moves, drops and arrange passes work out new cells on boolean occupancy
 * grids, write them into the items, re-sort the list, rebuild the tile views and save the changed
 * positions through HomeRepository. Touch passes through dispatchTouchEvent (stale-state cleanup
 * and gestures), onInterceptTouchEvent (widget presses) and onTouchEvent (icon drags through the
 * shared DragController, including drops on the taskbar or on other pager pages). The shared state
 * is the items list, the grid metrics and the static set of ids under the depth clock, and
 * grid-dependent work waits until the grid has columns.
 */
package com.calroro.w10launcher.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.depth.DepthLayout;
import com.calroro.w10launcher.depth.DepthManager;
import com.calroro.w10launcher.depth.DepthStore;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.calroro.w10launcher.util.CustomViewPager;

import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActionDispatcher;
import unnamed.Analytics;
import unnamed.AnimationTicker;
import unnamed.AppDropTask;
import unnamed.BackgroundTask;
import unnamed.ButtonAction;
import unnamed.DragController;
import unnamed.DeferredMove;
import unnamed.DelegateHolder;
import unnamed.DepthParams;
import unnamed.DesktopUtils;
import unnamed.DispatchTask;
import unnamed.DragTracker;
import unnamed.DragHelper;
import unnamed.DropTarget;
import unnamed.EdgeScroll;
import unnamed.EnumUtils;
import unnamed.ErrorUtils;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.FolderCreator;
import unnamed.FolderItem;
import unnamed.FolderPopup;
import unnamed.FolderPopupHelper;
import unnamed.GestureHandler;
import unnamed.GridOrder;
import unnamed.GridPosition;
import unnamed.GridSpec;
import unnamed.IconPickerAdapter;
import unnamed.HolderWrapper;
import unnamed.HomeCallbacks;
import unnamed.HomeIconLoader;
import unnamed.HomeRepository;
import unnamed.ImageLayoutUtils;
import unnamed.Interpolators;
import unnamed.ItemOrder;
import unnamed.ItemRemoveAction;
import unnamed.LauncherPrefs;
import unnamed.ListenerRunnable;
import unnamed.MultiTaskRunnable;
import unnamed.Logger;
import unnamed.LongPressListener;
import unnamed.PageAdapter;
import unnamed.PageCallbacks;
import unnamed.PageDragHelper;
import unnamed.Particle;
import unnamed.PinnedOrder;
import unnamed.PlacementCallback;
import unnamed.PreferenceStore;
import unnamed.PrefsUtil;
import unnamed.RefreshCallback;
import unnamed.ResizeHandleView;
import unnamed.ThemeManager;
import unnamed.SizeTag;
import unnamed.SubmitTask;
import unnamed.TabStrip;
import unnamed.TaskDispatcher;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;
import unnamed.TaskRunner2;
import unnamed.TileLabelView;
import unnamed.TileClickListener;
import unnamed.ToastHelper;
import unnamed.ViewItemEntity;
import unnamed.ViewRunnable;
import unnamed.WidgetBoundsAnimation;
import unnamed.WidgetHost;
import unnamed.WidgetResize;

public class HomeScreenView extends ViewGroup {
    // ids of free cells that sit under the depth wallpaper's clock, on any page
    public static final ConcurrentHashMap.KeySetView pinnedItemIds = ConcurrentHashMap.newKeySet();
    /**
     * Column and row spans that autoArrange cycles through when tiles are enabled. Icon k in
     * sorted order tries pattern k mod 14, with pattern[0] as the column span and pattern[1] as
     * the row span. For example the ninth icon (k = 8) first tries a 2x2 tile, and the fourth (k =
     * 3) tries one column by two rows.
     */
    public static final int[][] tileSpanPatterns;
    /**
     * Set by scheduleLayoutSave and cleared by refreshIfGridChanged. onWindowVisibilityChanged
     * uses it to flush a pending save early when the window is hidden.
     */
    public boolean layoutPending;
    /**
     * Page callbacks. applyMoves and the in-page drop save positions through them only when they
     * are set. They are cleared on detach and in release.
     */
    public HomeCallbacks callbacks;
    /**
     * Icon menu controller. dismissMenu hides it, and a down outside its anchor view hides it too.
     */
    public DropTarget menuController;
    /**
     * Open folder window, or null. isFolderOpen tests it, onInterceptTouchEvent skips widget press
     * detection while it is set, and detaching force-closes it.
     */
    public FolderPopup folderWindow;
    /**
     * Coordinates of the latest event seen by onInterceptTouchEvent or onTouchEvent while no
     * widget is being carried.
     */
    public float lastX;
    public float lastY;
    /**
     * Set when a down outside the icon menu hid the menu while a folder window was open.
     * onTouchEvent then consumes events until the matching up or cancel, so that tap reaches
     * nothing else.
     */
    public boolean menuTapSwallowed;
    /**
     * Widget under the last down, waiting for the 300 ms long press. Slop movement, up, cancel or
     * a second finger clears it.
     */
    public FolderItem pressedItem;
    /**
     * Point of the down that armed pressedItem. Slop is measured from it, and it becomes the
     * synthetic down handed to the resize handle.
     */
    public float pressX;
    public float pressY;
    /**
     * While true, onTouchEvent forwards every event to the resize handle until up or cancel. A
     * fresh down clears it in case its end never arrived.
     */
    public boolean widgetFrameDriving;
    /**
     * While true, a widget is being carried by the activity. Touches go to MainActivity's drag
     * image instead of this page's own handling.
     */
    public boolean widgetCarrying;
    /**
     * Cleared on each down. If it is set by the time a move arrives for a pressed widget that owns
     * the resize handle, the gesture drives the handle.
     */
    public boolean resizeArmed;
    public GestureHandler touchRouter;
    /**
     * Page number stamped on items placed here and used to pick what the loaders fetch.
     */
    public int pageIndex;
    /**
     * Whether multi-cell tiles are allowed. When false, icons are shrunk to 1x1 and autoArrange
     * uses only 1x1 spans.
     */
    public boolean tileEnabled;
    /**
     * Edit mode draws the cell outlines. setEditMode also toggles setWillNotDraw, so onDraw runs
     * only while this is true.
     */
    public boolean editMode;
    /**
     * Cell highlighted as the drop destination in onDraw. The free cell it covers is not outlined
     * separately.
     */
    public GridPosition dropTarget;
    /**
     * The four paints are created lazily on the first edit-mode draw and reused afterwards.
     */
    public Paint slotFillPaint;
    public Paint slotStrokePaint;
    public Paint targetFillPaint;
    public Paint targetStrokePaint;
    /**
     * Pixel area of the depth wallpaper's clock in this page's coordinates, or null when the depth
     * wallpaper is off. relayoutItems recomputes it.
     */
    public Rect clockRect;
    /**
     * Down point and slop flag used by dispatchTouchEvent to cancel long clicks once the finger
     * has moved more than touchSlop.
     */
    public float downX;
    public float downY;
    public boolean touchMoved;
    /**
     * Keeps onSizeChanged from posting more than one reload.
     */
    public boolean reloadPosted;
    /**
     * Increased for each load started by runWhenGridReady, and each load's callback is given its
     * own value. onSizeChanged posts a reload only if a load has already been started.
     */
    public int pageGeneration;
    /**
     * Whether the grid has been populated. refreshIfGridChanged and cross-page drops check it, and
     * drops onto a page that is not ready are queued in deferredActions.
     */
    public boolean gridReady;
    public ImageView previewView;
    /**
     * Resize handle of the widget being resized, or null. isResizing tests it, and getViewBounds
     * lays it out over the whole page.
     */
    public ResizeHandleView dragView;
    /**
     * Widget whose bounds from before the current resize or move are kept in pendingBounds.
     * dropWidget clears both fields.
     */
    public FolderItem pendingWidget;
    /**
     * Six saved values in order: pixel x, pixel y, width dp, height dp, reported width and
     * reported height. restorePendingBounds copies them back.
     */
    public int[] pendingBounds;
    /**
     * Set when a long press has put the page into edit mode. A later down away from the menu, a
     * widget drop or removing the resize overlay clears it and leaves edit mode.
     */
    public boolean pressArmed;
    /**
     * Listener stored for page loads. release clears it.
     */
    public Runnable loadListener;
    /**
     * True only during the forced folder close inside onDetachedFromWindow, so code reached from
     * that close can tell the page is being detached.
     */
    public boolean detaching;
    /**
     * All entries of this page: icons, folders, widgets and free cells. sortItems keeps them
     * ordered, and lookups such as itemAt return the first match in that order. Child tile views
     * are rebuilt from this list.
     */
    public final ArrayList<FolderItem> items = new ArrayList<>(32);
    /**
     * Scratch rect shared by onMeasure and onLayout through getViewBounds. It is reused to avoid
     * allocating one per child each pass.
     */
    public final Rect layoutRect = new Rect();
    /**
     * Integer position of the last down seen by onInterceptTouchEvent. getLastTouchDown hands out
     * a copy so callers cannot change it.
     */
    public final int[] lastTouchDown = new int[2];
    /**
     * Posted 300 ms after a down on a widget. Movement past slop, up, cancel or a second finger
     * removes it.
     */
    public final ViewRunnable pendingLongPress = new ViewRunnable(this, (byte) 3);
    /**
     * Ids this page last added to pinnedItemIds. relayoutItems first removes exactly these from
     * the shared set, so each page takes back only its own entries before adding fresh ones.
     */
    public final HashSet<Long> pinnedIdBuffer = new HashSet<>();
    public final DelegateHolder gestureListener = new DelegateHolder(this, (byte) 10);
    /**
     * Work queued for when a page load finishes: the task passed to runWhenGridReady and
     * cross-page moves that reached this page before it was ready.
     */
    public final ArrayList deferredActions = new ArrayList<>(2);
    public final HolderWrapper idleRunnable = new HolderWrapper(this, (byte) 10);
    public final Rect cellRect = new Rect();
    public final Rect targetRect = new Rect();
    /**
     * Posted 1500 ms after scheduleLayoutSave. Each new call removes it and posts it again, so
     * bursts of changes lead to one run.
     */
    public final ViewRunnable saveLayoutRunner = new ViewRunnable(this, (byte) 4);
    /**
     * Grid rows, columns, horizontal padding and vertical padding recorded when the save was
     * scheduled. refreshIfGridChanged reports widgets only if all four still match.
     */
    public final int[] lastGridSignature = new int[4];
    public final GridSpec grid;
    public final WidgetHost widgetHost;
    public final DragController dragController;
    /**
     * Platform touch slop in pixels. Movement beyond it on either axis counts as a move rather
     * than a press.
     */
    public final float touchSlop;

    static {
        // The table has 14 entries. Entries 12 and 13 are filled through the local arrays below.
        int[][] patterns = new int[14][];
        patterns[0] = new int[]{2, 2};
        patterns[1] = new int[]{1, 1};
        patterns[2] = new int[]{1, 1};
        patterns[3] = new int[]{1, 2};
        patterns[4] = new int[]{1, 1};
        patterns[5] = new int[]{2, 1};
        patterns[6] = new int[]{1, 1};
        patterns[7] = new int[]{1, 1};
        patterns[8] = new int[]{2, 2};
        patterns[9] = new int[]{1, 1};
        patterns[10] = new int[]{2, 1};
        patterns[11] = new int[]{1, 1};
        int[] tall = {1, 2};
        int[] single = {1, 1};
        patterns[12] = tall;
        patterns[13] = single;
        tileSpanPatterns = patterns;
    }

    public HomeScreenView(Context context) {
        this(context, null);
    }

    public HomeScreenView(Context context, AttributeSet attrs) {
        // Passes a default style attribute of 0, so only the attributes given here apply.
        super(context, attrs, 0);
        grid = new GridSpec(context);
        widgetHost = new WidgetHost(this);
        dragController = new DragController(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Padding is not a clip, so children may draw into the padding area, but they are still
        // clipped to the page.
        setClipChildren(true);
        setClipToPadding(false);
        // Nothing is drawn until setEditMode(true) turns drawing on for the cell outlines.
        setWillNotDraw(true);
        setLongClickable(true);
        // A long press on empty space goes to LongPressListener variant 0. Tile views get variant
        // 1 in rebuildViews.
        setOnLongClickListener(new LongPressListener(this, (byte) 0));
    }

    /**
     * Returns true only when the whole span lies inside the grid and none of its cells is marked.
     * For example, in a 4x4 grid a cell at row 3 with rowSpan 2 ends at 5, which is more than 4,
     * so the result is false. An empty grid is rejected before occupied[0] is read.
     */
    public static boolean isRegionFree(boolean[][] occupied, GridPosition cell) {
        int row = cell.row;
        int colSpan = cell.colSpan;
        int rowSpan = cell.rowSpan;
        int col = cell.col;
        if (row >= 0 && col >= 0 && row + rowSpan <= occupied.length && occupied.length != 0) {
            int colEnd = colSpan + col;
            if (colEnd <= occupied[0].length) {
                for (int r = row; r < row + rowSpan; r++) {
                    for (int c = col; c < colEnd; c++) {
                        if (occupied[r][c]) {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Grid distance from the span of from to the single cell at to. Rows and columns inside the
     * span count zero, and those outside count from the nearer edge. For example, from row 2 with
     * rowSpan 2 covers rows 2 and 3: to row 5 gives 5 - 3 = 2 rows, to row 3 gives 0, and to row 0
     * gives 2.
     */
    public static int cellDistance(GridPosition from, GridPosition to) {
        int toRow = to.row;
        int fromRow = from.row;
        int rowDistance = toRow < fromRow ? fromRow - toRow : Math.max(0, toRow - (fromRow + from.rowSpan - 1));
        int toCol = to.col;
        int fromCol = from.col;
        return rowDistance + (toCol < fromCol ? fromCol - toCol : Math.max(0, toCol - (fromCol + from.colSpan - 1)));
    }

    /**
     * Marks every cell of the span and clips silently at the grid edges, so a span sticking out of
     * the grid marks only the part inside it.
     */
    public static void markOccupied(boolean[][] occupied, GridPosition cell) {
        int row = cell.row;
        int col = cell.col;
        for (; row < cell.row + cell.rowSpan && row < occupied.length; row++) {
            for (int c = col; c < cell.colSpan + col; c++) {
                boolean[] rowCells = occupied[row];
                if (c >= rowCells.length) {
                    break;
                }
                rowCells[c] = true;
            }
        }
    }

    // moves entries under the depth clock to the end while the depth wallpaper is active
    public static List orderPinnedLast(List list) {
        ConcurrentHashMap.KeySetView pinned = pinnedItemIds;
        // Lists with fewer than two entries, an empty pinned set or a disabled depth wallpaper
        // come back as the same list object. Otherwise a new list is returned.
        if (!pinned.isEmpty() && list.size() >= 2) {
            FileExplorerApp app = FileExplorerApp.getInstance();
            if (app != null && DepthStore.current(app) != null && DepthManager.get(app).enabled) {
                ArrayList free = new ArrayList<>();
                List underClock = new ArrayList<>();
                for (ViewItemEntity entry : (List<ViewItemEntity>) list) {
                    (pinned.contains(Long.valueOf(entry.id)) ? underClock : free).add(entry);
                }
                free.addAll(underClock);
                return free;
            }
        }
        return list;
    }

    /**
     * Row-major first fit: rows top to bottom, and columns left to right within each row. The
     * result always has a 1x1 span anchored at the found corner, so callers apply the wanted span
     * with withSpan. For example, in a 2x3 grid with only (0,0) taken, a 2-wide, 1-high request
     * returns (0,1).
     */
    public static GridPosition findFreeSpot(boolean[][] occupied, int width, int height) {
        int rows = occupied.length;
        int cols = rows > 0 ? occupied[0].length : 0;
        int row = 0;
        while (true) {
            int rowEnd = row + height;
            // The block would run off the bottom, and every later row is lower still, so the
            // search ends with null.
            if (rowEnd > rows) {
                return null;
            }
            int col = 0;
            while (true) {
                int colEnd = col + width;
                // This row has no room further right, so the search moves to the next row.
                if (colEnd > cols) {
                    break;
                }
                boolean fits = true;
                for (int r = row; r < rowEnd && fits; r++) {
                    for (int c = col; c < colEnd; c++) {
                        if (occupied[r][c]) {
                            fits = false;
                            break;
                        }
                    }
                }
                if (fits) {
                    return new GridPosition(row, col, 1, 1);
                }
                col++;
            }
            row++;
        }
    }

    /**
     * Same first-fit search as findFreeSpot, but it walks columns left to right and rows top to
     * bottom within each column, filling a column before the next. For example, in a 3x2 grid with
     * (0,0) taken, a 1x1 request returns (1,0) here and (0,1) from findFreeSpot. The result again
     * has a 1x1 span.
     */
    public static GridPosition findFreeSpotColumnMajor(boolean[][] occupied, int width, int height) {
        int rows = occupied.length;
        int cols = rows > 0 ? occupied[0].length : 0;
        int col = 0;
        while (true) {
            int colEnd = col + width;
            // The block would pass the right edge in this column and in every later one, so there
            // is no spot.
            if (colEnd > cols) {
                return null;
            }
            int row = 0;
            while (true) {
                int rowEnd = row + height;
                if (rowEnd > rows) {
                    break;
                }
                boolean fits = true;
                for (int r = row; r < rowEnd && fits; r++) {
                    for (int c = col; c < colEnd; c++) {
                        if (occupied[r][c]) {
                            fits = false;
                            break;
                        }
                    }
                }
                if (fits) {
                    return new GridPosition(row, col, 1, 1);
                }
                row++;
            }
            col++;
        }
    }

    /**
     * Resets every icon or folder that covers more than one cell to 1x1, keeping its anchor cell,
     * and saves each change on its own. Widgets and free cells are skipped. No other item is
     * moved, so cells the tile used to cover become visible again. Returns whether any item
     * changed, so callers know whether to rebuild views.
     */
    public final boolean shrinkOversizedItems() {
        int i = 0;
        boolean changed = false;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return changed;
            }
            FolderItem item = list.get(i);
            if (!item.isFloating() && !PrefsUtil.isWidgetType(item.type)) {
                GridPosition cell = item.cell;
                if (cell.colSpan != 1 || cell.rowSpan != 1) {
                    item.cell = cell.withSpan(1, 1);
                    HomeRepository.saveItemCell(item);
                    changed = true;
                }
            }
            i++;
        }
    }

    /**
     * Fills out with a screen-space square centered on the icon image, 40% of the icon size on a
     * side. For example, an icon size of 100 at scale 1 gives a 40-pixel square. The page's own
     * scale is multiplied in, and a non-positive page scale counts as 1.
     */
    public final void getIconHotspot(TileLabelView iconView, RectF out) {
        int[] location = new int[2];
        iconView.getLocationOnScreen(location);
        float pageScale = getScaleX() > 0.0F ? getScaleX() : 1.0F;
        float scale = iconView.getScaleX() * pageScale;
        GridSpec grid = this.grid;
        float iconTop = grid.iconTop;
        float iconSize = grid.iconSize;
        // Index 1 of the compound drawables is the top drawable. When it has bounds, its real
        // padding and height replace the grid's default icon top and size.
        Drawable drawable = iconView.getCompoundDrawables()[1];
        if (drawable != null && drawable.getBounds().height() > 0) {
            iconTop = iconView.getPaddingTop();
            iconSize = drawable.getBounds().height();
        }
        float left = location[0];
        float centerX = iconView.getWidth() * scale / 2.0F + left;
        float centerY = (iconSize / 2.0F + iconTop) * scale + location[1];
        float half = iconSize * scale * 0.2F;
        out.set(centerX - half, centerY - half, centerX + half, centerY + half);
    }

    /**
     * Maps a folder name to the literal "Locked Apps" when it refers to the locked folder. The
     * first type 4 or 5 item whose title equals name decides: type 5 gives "Locked Apps" and type
     * 4 keeps the name. With no such item, the literal or the localized locked-apps string maps to
     * "Locked Apps", and any other name is returned unchanged.
     */
    public final String normalizeLockedName(String name) {
        int i = 0;
        FolderItem item;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                if (!name.equals("Locked Apps")
                        && !name.equals(getContext().getString(com.real.launcher.wp.ten.R.string.locked_apps))) {
                    return name;
                }
                return "Locked Apps";
            }
            item = list.get(i);
            int type = item.type;
            if ((type == 4 || type == 5) && name.equals(item.title)) {
                break;
            }
            i++;
        }
        if (item.type != 5) {
            return name;
        }
        return "Locked Apps";
    }

    /**
     * Finds the item the dragged entry would merge into at cell, or null. First the pair of types
     * must be compatible, then the raw touch point (x, y) must be inside the target's cell, and
     * for app targets the icon center (centerX, centerY) must also be near the target's center.
     */
    public final FolderItem findMergeTarget(FolderItem dragged, GridPosition cell, float x, float y, float centerX,
            float centerY) {
        FolderItem target = itemAt(cell.row, cell.col);
        if (target != null && target != dragged) {
            int type = target.type;
            boolean accepts = false;
            // An app accepts only another app, which would form a new folder.
            if (type == 1) {
                if (dragged.type == 1 && dragged != target) {
                    accepts = true;
                }
            } else if (type == 4 && target.title != null) {
                int draggedKind = EnumUtils.ordinal(dragged.type);
                if (draggedKind != 0 && draggedKind != 2) {
                    if (draggedKind == 3) {
                        accepts = !target.title.equals(dragged.title);
                    }
                } else {
                    accepts = true;
                }
            }
            if (!accepts) {
                target = null;
            }
        } else {
            target = null;
        }
        if (target != null) {
            GridSpec grid = getGrid();
            GridPosition targetCell = target.cell;
            Rect cellRect = this.cellRect;
            grid.toRect(targetCell, cellRect);
            int gap = getGrid().gap;
            // The cell rect is stretched by the gap to the right and bottom, so points over the
            // gutter after a cell still count for that cell. The left and top edges stay strict.
            if (!(x < cellRect.left) && !(y < cellRect.top) && !(x >= cellRect.right + gap)
                    && !(y >= cellRect.bottom + gap)) {
                if (target.type == 1) {
                    GridSpec grid1 = getGrid();
                    GridPosition targetCell1 = target.cell;
                    Rect targetRect = this.targetRect;
                    grid1.toRect(targetCell1, targetRect);
                    // an app only merges when the drop point is near the icon's center
                    if (!(Math.abs(centerX - targetRect.exactCenterX()) <= targetRect.width() * 0.2F)
                            || !(Math.abs(centerY - targetRect.exactCenterY()) <= targetRect.height() * 0.2F)
                            || overlapsFixedItem(target.cell, null)) {
                        return null;
                    }
                }
                return target;
            }
        }
        return null;
    }

    /**
     * Returns the tile view of the first folder-like item (type 4 or 5) with that title, or null
     * if there is no such item or it has no view.
     */
    public final TileLabelView findFolderView(String title) {
        int i = 0;
        FolderItem item;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return null;
            }
            item = list.get(i);
            int type = item.type;
            if ((type == 4 || type == 5) && title.equals(item.title)) {
                break;
            }
            i++;
        }
        TileLabelView view = viewForItem(item);
        if (view != null) {
            return view;
        }
        return null;
    }

    public final void forwardToDragView(MotionEvent event, int action, float x, float y) {
        if (dragView == null) {
            return;
        }
        // A copy is altered and sent, so the caller's event keeps its own action and coordinates.
        // The copy is recycled right away because the handle is not expected to keep it.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setAction(action);
        copy.setLocation(x, y);
        dragView.onTouchEvent(copy);
        copy.recycle();
    }

    /**
     * Tries grid cells in index order starting at start and wrapping with modulo. For example,
     * with 20 cells and start 18 it tries 18, 19, 0, 1 and so on. Each candidate takes the item's
     * own span and is skipped if it leaves the grid, meets the clock area (when avoidClock is set
     * and a clock exists), or touches a marked or widget-covered cell. Returns the first fit, or
     * null after a full cycle.
     */
    public final GridPosition findPlacement(int start, FolderItem item, boolean[][] occupied, boolean avoidClock) {
        Rect rect = new Rect();
        GridSpec grid = this.grid;
        int count = grid.cellCount();
        for (int i = 0; i < count; i++) {
            GridPosition base = grid.cellAt((start + i) % count);
            GridPosition span = item.cell;
            GridPosition cell = base.withSpan(span.colSpan, span.rowSpan);
            int col = cell.col;
            int row = cell.row;
            if (grid.fits(cell)) {
                if (avoidClock && clockRect != null) {
                    grid.toRect(cell, rect);
                    if (Rect.intersects(rect, clockRect)) {
                        continue;
                    }
                }
                boolean free = true;
                for (int r = row; r < cell.rowSpan + row && free; r++) {
                    for (int c = col; c < cell.colSpan + col; c++) {
                        // The inner break leaves only the column loop, and the row loop condition
                        // stops on free == false.
                        if (occupied[r][c] || overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                            free = false;
                            break;
                        }
                    }
                }
                if (free) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first item in list order whose cell contains the given cell. This can be a free
     * cell, so callers check isFloating when they need a real item.
     */
    public final FolderItem itemAt(int row, int col) {
        int i = 0;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return null;
            }
            FolderItem item = list.get(i);
            if (item.cell.contains(row, col)) {
                return item;
            }
            i++;
        }
    }

    /**
     * Matches tile views by item identity, so widget views and other children are never returned.
     * An equal but different item object also finds nothing.
     */
    public final TileLabelView viewForItem(FolderItem item) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TileLabelView) {
                TileLabelView view = (TileLabelView) child;
                if (view.getItem() == item) {
                    return view;
                }
            }
        }
        return null;
    }

    public final void dismissMenu() {
        DropTarget menu = menuController;
        if (menu != null) {
            menu.hide();
        }
    }

    /**
     * True if the cell's region is covered by a widget, or if a multi-cell icon covers the cell's
     * top-left position without being anchored there. The anchor cell of a large tile does not
     * count, because that is where the tile itself is placed. Only the given cell's own row and
     * column are tested against larger icons, not its whole span.
     */
    public final boolean overlapsLargerItem(GridPosition cell) {
        FolderItem cover = null;
        boolean fixed = overlapsFixedItem(cell, null);
        int row = cell.row;
        if (!fixed) {
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    break;
                }
                FolderItem other = list.get(i);
                if (!other.isFloating() && !PrefsUtil.isWidgetType(other.type) && other.cell.isValid()) {
                    GridPosition span = other.cell;
                    if (span.colSpan > 1 || span.rowSpan > 1) {
                        int col = cell.col;
                        if (span.contains(row, col)) {
                            GridPosition anchor = other.cell;
                            if (anchor.row != row || anchor.col != col) {
                                cover = other;
                                break;
                            }
                        }
                    }
                }
                i++;
            }
            return cover != null;
        }
        return true;
    }

    /**
     * Compares the cell's pixel rectangle with each widget that has a pixel offset, building the
     * widget's rectangle from its offset and its dp size times the density.
     * HomeRepository.overlapsSignificantly decides whether they collide. skip leaves out one
     * widget, usually the one being placed, so it does not block itself. Cells outside the grid
     * always return false.
     */
    public final boolean overlapsFixedItem(GridPosition cell, FolderItem skip) {
        GridSpec grid = this.grid;
        if (grid.fits(cell)) {
            Rect rect = new Rect();
            grid.toRect(cell, rect);
            float density = getResources().getDisplayMetrics().density;
            Rect widgetRect = new Rect();
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    return false;
                }
                FolderItem other = list.get(i);
                if (other != skip && PrefsUtil.isWidgetType(other.type) && other.hasOffset()) {
                    int left = other.pixelX;
                    int top = other.pixelY;
                    int right = Math.round(other.widthDp * density) + left;
                    int widgetTop = other.pixelY;
                    widgetRect.set(left, top, right, Math.round(other.heightDp * density) + widgetTop);
                    if (HomeRepository.overlapsSignificantly(rect, widgetRect)) {
                        return true;
                    }
                }
                i++;
            }
        }
        return false;
    }

    public final boolean isResizing() {
        return dragView != null;
    }

    public final boolean isFolderOpen() {
        return folderWindow != null;
    }

    /**
     * Stops the pending save timer and, only if the grid is ready, no widget move is pending, the
     * grid is valid and its rows, columns and paddings equal those recorded by scheduleLayoutSave,
     * reports each positioned widget whose current bounds differ from its saved bounds. If the
     * grid changed in between, nothing is reported.
     */
    public final void refreshIfGridChanged() {
        removeCallbacks(saveLayoutRunner);
        int i = 0;
        layoutPending = false;
        if (gridReady && pendingWidget == null) {
            GridSpec grid = this.grid;
            if (ImageLayoutUtils.hasValidGrid(grid)) {
                int[] signature = lastGridSignature;
                if (signature[0] == grid.rows && signature[1] == grid.columns && signature[2] == grid.paddingX
                        && signature[3] == grid.paddingY) {
                    while (true) {
                        ArrayList<FolderItem> list = items;
                        if (i >= list.size()) {
                            return;
                        }
                        FolderItem item = list.get(i);
                        if (PrefsUtil.isWidgetType(item.type) && item.hasOffset()) {
                            int[] saved = item.savedBounds;
                            if (saved != null && !Arrays.equals(saved, item.currentBounds())) {
                                HomeRepository.reportItemUpdate(this, item);
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous load of this page's items once the grid has columns. Before that it
     * posts itself again with the same arguments, which repeats until the grid gets a size.
     */
    public final void runWhenGridReady(Activity activity, Runnable task) {
        GridSpec grid = this.grid;
        if (grid.columns <= 0) {
            // the grid has no size yet: retry after the next layout pass
            post(new TaskRunner2(this, activity, task, (byte) 24));
            return;
        }
        // Each load gets a new generation number, which is passed to its placement callback.
        int generation = ++pageGeneration;
        if (task != null) {
            // The follow-up task waits in deferredActions for the load to finish.
            deferredActions.add(task);
        }
        int page = pageIndex;
        PlacementCallback callback = new PlacementCallback(this, generation, activity);
        TabStrip loader = new TabStrip(activity, grid, page, callback);
        DesktopUtils.executor.submit(new TaskRunnable(page, activity, loader, (byte) 12));
    }

    /**
     * Plans where the icons inside target must go so that target can be taken by the incoming
     * item. Free cells and widgets are ignored, icons outside target are fixed obstacles, and
     * widget-covered cells (except incoming's own) and target itself are blocked. Each displaced
     * icon, in PinnedOrder, gets the first free spot in a cell order sorted around target. The
     * plan holds only the displaced icons, and the whole plan fails with null if any one cannot be
     * placed.
     */
    public final LinkedHashMap planDisplacement(GridPosition target, FolderItem incoming) {
        GridSpec grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        if (grid.fits(target)) {
            ArrayList<FolderItem> displaced = new ArrayList<>();
            boolean[][] occupied = new boolean[rows][cols];
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    break;
                }
                FolderItem other = list.get(i);
                // Icons whose cells leave the grid are left out entirely, so they neither block
                // nor get displaced.
                if (!other.isFloating() && !PrefsUtil.isWidgetType(other.type) && other.cell.isValid()
                        && grid.fits(other.cell)) {
                    if (other.cell.contains(target)) {
                        displaced.add(other);
                    } else {
                        markOccupied(occupied, other.cell);
                    }
                }
                i++;
            }
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    if (overlapsFixedItem(new GridPosition(r, c, 1, 1), incoming)) {
                        occupied[r][c] = true;
                    }
                }
            }
            // Target is marked only after the icons were split into displaced and fixed, so
            // displaced icons can never be planned back into it.
            markOccupied(occupied, target);
            ArrayList<GridPosition> cells = new ArrayList<>(rows * cols);
            for (int index = 0; index < grid.cellCount(); index++) {
                cells.add(grid.cellAt(index));
            }
            Collections.sort(cells, new GridOrder(this, target, (byte) 0));
            Collections.sort(displaced, new PinnedOrder(this, (byte) 0));
            LinkedHashMap plan = new LinkedHashMap<>();
            for (int m = 0; m < displaced.size(); m++) {
                FolderItem mover = displaced.get(m);
                int s = 0;
                GridPosition spot;
                while (true) {
                    if (s >= cells.size()) {
                        spot = null;
                        break;
                    }
                    GridPosition base = cells.get(s);
                    GridPosition span = mover.cell;
                    spot = base.withSpan(span.colSpan, span.rowSpan);
                    if (grid.fits(spot) && isRegionFree(occupied, spot)) {
                        break;
                    }
                    s++;
                }
                if (spot == null) {
                    return null;
                }
                // Each granted spot is marked at once, so two displaced icons never share a cell.
                markOccupied(occupied, spot);
                plan.put(mover, spot);
            }
            return plan;
        }
        return null;
    }

    /**
     * Turns one free cell into the new item. A free cell with the item's id wins at once.
     * Otherwise the free cell with the lowest id not under the depth clock is used, and only
     * failing that the lowest id overall. For example, with free cells 7 (under the clock), 9 and
     * 12 and the depth wallpaper active, cell 9 is taken, and if only 7 is left it is still used.
     * Returns false when there are no free cells with non-negative ids.
     */
    public final boolean addItemFromView(ViewItem viewItem) {
        ConcurrentHashMap.KeySetView pinned = pinnedItemIds;
        FileExplorerApp app;
        boolean skipPinned;
        if (!pinned.isEmpty() && (app = FileExplorerApp.getInstance()) != null && DepthStore.current(app) != null
                && DepthManager.get(app).enabled) {
            skipPinned = true;
        } else {
            skipPinned = false;
        }
        int lowest = -1;
        int preferred = -1;
        int start = 0;
        ArrayList<FolderItem> list = items;
        for (int i = 0; i < list.size(); i++) {
            FolderItem item = list.get(i);
            if (item.isFloating()) {
                long id = item.id;
                if (id >= 0L) {
                    if (viewItem != null) {
                        long mID = viewItem.mID;
                        if (mID > 0L && id == mID) {
                            lowest = i;
                            preferred = lowest;
                            break;
                        }
                    }
                    // lowest tracks the lowest id of any free cell, while preferred skips ids
                    // under the clock only when skipPinned is set.
                    if (lowest < 0 || id < list.get(lowest).id) {
                        lowest = i;
                    }
                    // free cells under the depth clock are used last
                    if ((!skipPinned || !pinned.contains(item.id))
                            && (preferred < 0 || item.id < list.get(preferred).id)) {
                        preferred = i;
                    }
                }
            }
        }
        if (preferred >= 0) {
            lowest = preferred;
        }
        if (lowest < 0) {
            return false;
        }
        FolderItem slot = list.get(lowest);
        FolderItem added = FolderItem.fromItem(viewItem);
        // The new item takes over the free cell's cell and id, so the stored slot keeps its
        // identity.
        added.cell = slot.cell;
        added.id = slot.id;
        list.set(lowest, added);
        // If that cell lies under a larger tile, the new item swaps cells with the first free cell
        // that is not covered, and both are saved together.
        if (overlapsLargerItem(added.cell)) {
            for (; start < list.size(); start++) {
                FolderItem other = list.get(start);
                if (other.isFloating() && !overlapsLargerItem(other.cell)) {
                    GridPosition cell = added.cell;
                    added.cell = other.cell;
                    other.cell = cell;
                    sortItems();
                    ArrayList<FolderItem> swapped = new ArrayList<>(2);
                    swapped.add(added);
                    swapped.add(other);
                    HomeRepository.savePositions(this, swapped);
                    break;
                }
            }
        } else if (!fitsPendingSize(slot.cell, slot)) {
            HomeRepository.savePositions(this, Collections.singletonList(added));
        }
        rebuildViews();
        Activity activity = getHostActivity();
        if (activity != null) {
            List<FolderItem> loaded = Collections.singletonList(added);
            RefreshCallback callback = new RefreshCallback(this, (byte) 2);
            // The icon is loaded in the background and the callback refreshes the view once it is
            // ready.
            HomeIconLoader.submitIconTask(activity, loaded, grid, callback);
        }
        return true;
    }

    /**
     * Puts replacement in item's place, with item's cell, id and this page's number, then rebuilds
     * views and loads the new icon. item must be in the list, because its index is used directly.
     */
    public final GridPosition replaceItem(FolderItem item, FolderItem replacement) {
        replacement.cell = item.cell;
        replacement.page = pageIndex;
        replacement.id = item.id;
        ArrayList<FolderItem> list = items;
        list.set(list.indexOf(item), replacement);
        rebuildViews();
        Activity activity = getHostActivity();
        if (activity != null) {
            List<FolderItem> loaded = Collections.singletonList(replacement);
            RefreshCallback callback = new RefreshCallback(this, (byte) 4);
            HomeIconLoader.submitIconTask(activity, loaded, grid, callback);
        }
        return replacement.cell;
    }

    /**
     * Plans a widget drop from its current pixel frame. The span follows from its size and is
     * clamped to the grid, and the first candidate is the cell nearest the frame's center. If that
     * cell overlaps another widget, every position is scored by row plus column distance, and the
     * lowest score that does not overlap wins, with the first position in row-major order kept on
     * ties. Returns the cell together with the plan for displaced icons, or null.
     */
    public final Pair planWidgetDrop(FolderItem widget) {
        float density = getResources().getDisplayMetrics().density;
        GridSpec grid = this.grid;
        int[] span = ImageLayoutUtils.computeSpan(widget, grid, density);
        Rect bounds = ImageLayoutUtils.getScaledRect(widget, density);
        float exactCenterX = bounds.exactCenterX();
        float exactCenterY = bounds.exactCenterY();
        int rows = grid.rows;
        int cols = grid.columns;
        if (rows > 0 && cols > 0) {
            // For example, a computed span of 5 columns on a 4-column grid becomes 4, and a span
            // of 0 becomes 1.
            int colSpan = Math.max(1, Math.min(span[0], cols));
            int rowSpan = Math.max(1, Math.min(span[1], rows));
            GridPosition cell = grid.nearestCell(exactCenterX, exactCenterY, colSpan, rowSpan);
            if (overlapsWidget(cell, widget)) {
                int best = Integer.MAX_VALUE;
                GridPosition bestCell = null;
                for (int row = 0; row + rowSpan <= rows; row++) {
                    for (int col = 0; col + colSpan <= cols; col++) {
                        GridPosition candidate = new GridPosition(row, col, colSpan, rowSpan);
                        int rowDistance = Math.abs(row - cell.row);
                        int distance = Math.abs(col - cell.col) + rowDistance;
                        if (distance < best && !overlapsWidget(candidate, widget)) {
                            bestCell = candidate;
                            best = distance;
                        }
                    }
                }
                if (bestCell == null) {
                    return null;
                }
                cell = bestCell;
            }
            LinkedHashMap plan = planDisplacement(cell, widget);
            if (plan != null) {
                return new Pair(cell, plan);
            }
        }
        return null;
    }

    /**
     * Plans a drag of dragged to target. Any widget-covered cell under target rejects the move
     * outright. The returned map lists dragged first, mapped to target, and then each displaced
     * icon mapped to its new spot. Displaced icons are ordered by ItemOrder, and their spots come
     * from a cell order sorted around the dragged item's old cell, so they tend to fill the gap it
     * leaves. Returns null if any icon cannot be placed.
     */
    public final LinkedHashMap planMove(GridPosition target, FolderItem dragged) {
        GridSpec grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        boolean fits = grid.fits(target);
        int col = target.col;
        int row = target.row;
        if (fits) {
            for (int r = row; r < target.rowSpan + row; r++) {
                for (int c = col; c < target.colSpan + col; c++) {
                    if (overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                        return null;
                    }
                }
            }
            ArrayList<FolderItem> displaced = new ArrayList<>();
            boolean[][] occupied = new boolean[rows][cols];
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    break;
                }
                FolderItem other = list.get(i);
                // dragged is left out, so its old cells count as free and a displaced icon can
                // land where it came from.
                if (other != dragged && !other.isFloating() && !PrefsUtil.isWidgetType(other.type)
                        && other.cell.isValid()) {
                    if (other.cell.contains(target)) {
                        displaced.add(other);
                    } else {
                        markOccupied(occupied, other.cell);
                    }
                }
                i++;
            }
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    if (overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                        occupied[r][c] = true;
                    }
                }
            }
            markOccupied(occupied, target);
            // An item with no valid cell yet, such as one from another page, is sorted around
            // target instead.
            GridPosition anchor = dragged.cell.isValid() ? dragged.cell : target;
            ArrayList<GridPosition> cells = new ArrayList<>(rows * cols);
            for (int index = 0; index < grid.cellCount(); index++) {
                cells.add(grid.cellAt(index));
            }
            Collections.sort(cells, new GridOrder(this, anchor, (byte) 1));
            Collections.sort(displaced, new ItemOrder((byte) 18));
            LinkedHashMap plan = new LinkedHashMap<>();
            // LinkedHashMap keeps insertion order, so dragged always comes first when the plan is
            // walked.
            plan.put(dragged, target);
            for (int m = 0; m < displaced.size(); m++) {
                FolderItem mover = displaced.get(m);
                int s = 0;
                GridPosition spot;
                while (true) {
                    if (s >= cells.size()) {
                        spot = null;
                        break;
                    }
                    GridPosition base = cells.get(s);
                    GridPosition span = mover.cell;
                    spot = base.withSpan(span.colSpan, span.rowSpan);
                    if (grid.fits(spot) && isRegionFree(occupied, spot)) {
                        break;
                    }
                    s++;
                }
                if (spot == null) {
                    return null;
                }
                markOccupied(occupied, spot);
                plan.put(mover, spot);
            }
            return plan;
        }
        return null;
    }

    /**
     * Tries every position of a width x height block, clamped to the grid and free of widgets, and
     * plans displacement for each. It scans from the bottom row upward and from left to right. The
     * plan that moves the fewest icons wins, and because only a strictly smaller plan replaces the
     * best one, ties keep the lowest and leftmost position. Returns null when no position works or
     * the grid is empty.
     */
    public final LinkedHashMap planTopFit(int width, int height) {
        GridSpec grid = this.grid;
        int rows = grid.rows;
        int cols = grid.columns;
        if (rows > 0 && cols > 0) {
            int colSpan = Math.max(1, Math.min(width, cols));
            int rowSpan = Math.max(1, Math.min(height, rows));
            LinkedHashMap best = null;
            for (int row = rows - rowSpan; row >= 0; row--) {
                int col = 0;
                while (true) {
                    int colEnd = col + colSpan;
                    if (colEnd > cols) {
                        break;
                    }
                    GridPosition target = new GridPosition(row, col, colSpan, rowSpan);
                    boolean blocked = false;
                    for (int r = row; r < row + rowSpan && !blocked; r++) {
                        for (int c = col; c < colEnd; c++) {
                            if (overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                                blocked = true;
                                break;
                            }
                        }
                    }
                    if (!blocked) {
                        LinkedHashMap plan = planDisplacement(target, null);
                        if (plan != null && (best == null || plan.size() < best.size())) {
                            best = plan;
                        }
                    }
                    col++;
                }
            }
            return best;
        }
        return null;
    }

    /**
     * Rebinds one item's view with the current grid and tile setting, for example after its icon
     * loads.
     */
    public final void refreshItemView(FolderItem item) {
        TileLabelView view = viewForItem(item);
        if (view != null) {
            view.bind(item, grid, tileEnabled);
        }
    }

    /**
     * Rebinds every tile view without rebuilding the children. This is enough when only the look
     * changes, not which items exist.
     */
    public final void refreshAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TileLabelView) {
                TileLabelView view = (TileLabelView) child;
                FolderItem item = view.getItem();
                if (item != null) {
                    view.bind(item, grid, tileEnabled);
                }
            }
        }
    }

    /**
     * Rebuilds all tile views from the item list and restarts the delayed layout save.
     */
    public final void rebuildViews() {
        scheduleLayoutSave();
        // Removed tile views are reused in the order they were removed, and new views are created
        // only when too few are left.
        ArrayList<TileLabelView> recycled = new ArrayList<>();
        // Children are removed from the back so the remaining indices stay valid. Children that
        // are not TileLabelView (widget views, the preview, the resize handle) stay in place.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof TileLabelView) {
                recycled.add((TileLabelView) child);
                removeViewAt(i);
            }
        }
        int used = 0;
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            FolderItem item = items.get(i);
            if (!item.isFloating() && !PrefsUtil.isWidgetType(item.type)) {
                int nextUsed;
                TileLabelView view;
                if (used < recycled.size()) {
                    nextUsed = used + 1;
                    view = recycled.get(used);
                } else {
                    view = new TileLabelView(getContext());
                    view.setOnClickListener(new TileClickListener(this, (byte) 14));
                    view.setOnLongClickListener(new LongPressListener(this, (byte) 1));
                    nextUsed = used;
                }
                // Recycled views may be mid-animation or still faded and scaled from an earlier
                // move or removal, so every animated property is reset before binding.
                view.animate().cancel();
                // An item without a valid cell gets GONE (8), so onMeasure and onLayout skip it.
                view.setVisibility(item.cell.isValid() ? 0 : 8);
                view.setAlpha(1.0F);
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                view.bind(item, grid, tileEnabled);
                // Tiles take the first child indices, so they are drawn before, and under, widget
                // views and other children added later.
                addView(view, index);
                index++;
                used = nextUsed;
            }
        }
        DragController controller = dragController;
        if (controller != null) {
            HomeScreenView host = controller.host;
            FolderItem dragItem = controller.dragItem;
            if (dragItem != null) {
                // keep an ongoing drag attached to the item's rebuilt view
                found: {
                    if (!host.getItems().contains(dragItem)) {
                        long id = controller.dragItem.id;
                        ArrayList<FolderItem> hostItems = host.items;
                        if (id >= 0L) {
                            for (int i = 0; i < hostItems.size(); i++) {
                                if (hostItems.get(i).id == id) {
                                    dragItem = hostItems.get(i);
                                    break found;
                                }
                            }
                        }
                        dragItem = null;
                    }
                }
                View view;
                if (dragItem != null) {
                    view = host.viewForItem(dragItem);
                } else {
                    view = null;
                }
                if (dragItem != null && view != null) {
                    controller.dragItem = dragItem;
                    controller.dragView = view;
                    if (controller.dragging) {
                        // The rebuilt view stays INVISIBLE (4) while the floating copy is shown in
                        // its place.
                        view.setVisibility(4);
                    }
                    controller.resetHover();
                    controller.refreshView();
                    controller.lastTarget = null;
                    controller.pendingTarget = null;
                } else {
                    controller.cancel();
                }
            }
        }
        requestLayout();
    }

    /**
     * Places item at cell, or at the first free cell in list order where canPlaceAt allows it if
     * cell is held by a real item or blocked. The item keeps its own span and takes this page's
     * number. It either replaces the free-cell entry found there or is appended. Returns that
     * replaced free-cell entry, or null when there was none or no place was found.
     */
    public final FolderItem dropItemAt(GridPosition cell, FolderItem item) {
        FolderItem occupant = itemAt(cell.row, cell.col);
        ArrayList<FolderItem> list = items;
        if (occupant != null && !occupant.isFloating() || !canPlaceAt(cell, item)) {
            int i = 0;
            while (true) {
                if (i < list.size()) {
                    if (!list.get(i).isFloating() || !canPlaceAt(list.get(i).cell, item)) {
                        i++;
                        continue;
                    }
                    GridPosition freeCell = list.get(i).cell;
                    occupant = list.get(i);
                    cell = freeCell;
                } else {
                    cell = null;
                }
                if (cell == null) {
                    return null;
                }
                break;
            }
        }
        GridPosition span = item.cell;
        item.cell = cell.withSpan(span.colSpan, span.rowSpan);
        item.page = pageIndex;
        if (occupant != null) {
            list.set(list.indexOf(occupant), item);
        } else {
            list.add(item);
        }
        sortItems();
        rebuildViews();
        Activity activity = getHostActivity();
        // The icon is loaded only when the item arrives without one.
        if (activity != null && item.icon == null) {
            List<FolderItem> loaded = Collections.singletonList(item);
            RefreshCallback callback = new RefreshCallback(this, (byte) 1);
            HomeIconLoader.submitIconTask(activity, loaded, grid, callback);
        }
        if (occupant != null && occupant.isFloating()) {
            return occupant;
        }
        return null;
    }

    // gives free cells that lost their spot (covered or duplicated) the next unused cell
    public final ArrayList<FolderItem> collectOrphans() {
        // Only the anchor index of each icon is recorded, so cells covered by the body of a larger
        // tile can still be handed to orphans.
        HashSet<Integer> occupied = new HashSet<>();
        ArrayList<FolderItem> list = items;
        GridSpec grid = this.grid;
        for (int i = 0; i < list.size(); i++) {
            FolderItem item = list.get(i);
            if (!item.isFloating() && !PrefsUtil.isWidgetType(item.type) && item.cell.isValid()) {
                occupied.add(grid.indexOf(item.cell));
            }
        }
        HashSet<Integer> claimed = new HashSet<>();
        ArrayList<FolderItem> orphans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FolderItem item = list.get(i);
            if (item.isFloating()) {
                int index;
                if (item.cell.isValid()) {
                    index = grid.indexOf(item.cell);
                } else {
                    index = -1;
                }
                // The first free cell at an index claims it, and later ones at the same index
                // become orphans. Invalid and out-of-range indices, and indices of icon anchors,
                // also make orphans.
                if (index < 0 || index >= grid.cellCount() || occupied.contains(index) || !claimed.add(index)) {
                    orphans.add(item);
                }
            }
        }
        // For example, with 6 cells, icon anchors at 0 and 1, and free cells at 2, 2 and 7, the
        // second 2 and the 7 are orphans and get indices 3 and 4. Orphans left over once the grid
        // is full keep their old cells and are not returned.
        ArrayList<FolderItem> placed = new ArrayList<>(orphans.size());
        int next = 0;
        for (int i = 0; i < orphans.size(); i++) {
            int after;
            GridPosition cell;
            while (true) {
                if (next >= grid.cellCount()) {
                    after = next;
                    cell = null;
                    break;
                }
                after = next + 1;
                if (!occupied.contains(next) && !claimed.contains(next)) {
                    claimed.add(next);
                    cell = grid.cellAt(next);
                    break;
                }
                next = after;
            }
            if (cell != null) {
                orphans.get(i).cell = cell;
                placed.add(orphans.get(i));
            }
            next = after;
        }
        return placed;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null if the chain ends
     * first, for example for a page inflated with an application context.
     */
    public final Activity getHostActivity() {
        for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context)
                .getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /** The form MainActivity.refreshHomeScreens calls: the page loads its stored items again and redraws them. */
    public final void refresh() {
        runWithCallback(null);
    }

    /** The form ActionTask kind 27 calls. */
    public final void refreshItems(EventListener listener) {
        runWithCallback(listener);
    }

    /** Named only by ActionDispatcher.onDone's default branch (no code pairs a tile widget with a page); nothing to do here. */
    public final void onTileWidgetShown() {
    }

    /**
     * Does nothing when the view is not inside an activity. Otherwise the listener is wrapped so
     * it runs once the reload finishes.
     */
    public final void runWithCallback(EventListener listener) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        runWhenGridReady(activity, listener == null ? null : new ListenerRunnable(listener, (byte) 0));
    }

    /**
     * Removes the item with viewItem's id by turning it into a free cell. When the item has no
     * view, it is emptied at once. Otherwise either a particle effect drawn on the activity's
     * overlay or a plain shrink-and-fade animation plays first.
     */
    public final void removeItem(ViewItem viewItem) {
        FolderItem item = findItemById(viewItem);
        if (item == null) {
            return;
        }
        View view = viewForItem(item);
        if (view == null) {
            markEmpty(item);
            return;
        }
        String effectName = PreferenceStore.get(getContext().getApplicationContext()).getString("icon_remove_effect",
                "DEFAULT");
        int effect;
        // A missing or "DEFAULT" setting gives effect 0 (plain animation), "FADE" gives 5, and any
        // other name is parsed, with names that fail to parse also giving 0.
        if (effectName != null && !"DEFAULT".equals(effectName)) {
            if ("FADE".equals(effectName)) {
                effect = 5;
            } else {
                try {
                    effect = ErrorUtils.parseEffectId(effectName);
                } catch (IllegalArgumentException e) {
                    effect = 0;
                }
            }
        } else {
            effect = 0;
        }
        Activity activity = getHostActivity();
        fallback: {
            // The particle effect needs MainActivity's drawing overlay and a view that has been
            // measured. Otherwise, or if the bitmap cannot be allocated, control falls through to
            // the plain animation at the end.
            if (effect != 0 && activity instanceof MainActivity) {
                TopViewDrawing drawing = ((MainActivity) activity).topViewDrawing;
                if (drawing != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap bitmap;
                    try {
                        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        break fallback;
                    }
                    view.draw(new Canvas(bitmap));
                    int[] viewLocation = new int[2];
                    int[] drawingLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    drawing.getLocationOnScreen(drawingLocation);
                    // The bitmap is placed in the overlay's coordinates: the view's screen
                    // position minus the overlay's screen position.
                    int left = viewLocation[0] - drawingLocation[0];
                    int top = viewLocation[1] - drawingLocation[1];
                    drawing.bitmap = bitmap;
                    drawing.bitmapX = left;
                    drawing.bitmapY = top;
                    drawing.bitmapScale = 1.0F;
                    drawing.particlesMode = false;
                    drawing.finished = false;
                    drawing.setVisibility(0);
                    drawing.effect = effect;
                    drawing.particlesMode = true;
                    drawing.finished = false;
                    ArrayList particles = drawing.particles;
                    particles.clear();
                    Bitmap source = drawing.bitmap;
                    if (source != null && !source.isRecycled()) {
                        int width = drawing.bitmap.getWidth();
                        int height = drawing.bitmap.getHeight();
                        if (width > 0 && height > 0) {
                            int contentBottom;
                            // For effect 7 the particles fall onto the lowest row that has a pixel
                            // with alpha above 70 rather than onto the bitmap's bottom edge, so
                            // transparent padding below the icon is ignored.
                            if (drawing.effect == 7) {
                                // lowest row that still has visible pixels
                                boolean found = false;
                                contentBottom = height;
                                for (int y = height - 1; y >= 0; y--) {
                                    for (int x = 0; x < width; x++) {
                                        if (Color.alpha(drawing.bitmap.getPixel(x, y)) > 70) {
                                            contentBottom = y + 1;
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                            } else {
                                contentBottom = height;
                            }
                            drawing.centerX = width / 2.0F + drawing.bitmapX;
                            drawing.centerY = height / 2.0F + drawing.bitmapY;
                            // Pixels are sampled on a grid with a step of at least 3. For example,
                            // a 120x100 bitmap gives min/20 = 5, so every fifth pixel in each
                            // direction is read.
                            int step = Math.max(3, Math.min(width, height) / 20);
                            // Up to 500 particles are used, and their velocities and sizes are
                            // drawn first into 500 slots, each particle taking slot count % 500.
                            // The switch uses the effect's ordinal from EnumUtils, not the raw
                            // effect value.
                            float[] velocityX = new float[500];
                            float[] velocityY = new float[500];
                            float[] sizes = new float[500];
                            for (int p = 0; p < 500; p++) {
                                switch (EnumUtils.ordinal(drawing.effect)) {
                                    case 1:
                                        {
                                            float angle = (float) (Math.random() * 2.0 * 3.141592653589793);
                                            float speed = (float) (Math.random() * 8.0 + 4.0);
                                            double angleD = angle;
                                            double cos = Math.cos(angleD);
                                            double speedD = speed;
                                            velocityX[p] = (float) (cos * speedD);
                                            velocityY[p] = (float) (Math.sin(angleD) * speedD);
                                            sizes[p] = (float) (Math.random() * 1.5 + 0.3);
                                            break;
                                        }
                                    case 2:
                                        {
                                            float angle = (float) (Math.random() * 2.0 * 3.141592653589793);
                                            // A negative speed flips the direction, so the spread
                                            // over all angles is the same as with a positive speed
                                            // of 2 to 8.
                                            float speed = (float) (Math.random() * -6.0 - 2.0);
                                            double angleD = angle;
                                            double cos = Math.cos(angleD);
                                            double speedD = speed;
                                            velocityX[p] = (float) (cos * speedD);
                                            velocityY[p] = (float) (Math.sin(angleD) * speedD);
                                            sizes[p] = (float) (Math.random() * 2.0 + 0.5);
                                            break;
                                        }
                                    case 3:
                                        {
                                            float angle = (float) (Math.random() * 2.0 * 3.141592653589793);
                                            double random = Math.random() * 4.0;
                                            double angleD = angle;
                                            double cos = Math.cos(angleD);
                                            double speedD = (float) (random + 2.0);
                                            velocityX[p] = (float) (cos * speedD);
                                            velocityY[p] = (float) (Math.sin(angleD) * speedD);
                                            sizes[p] = (float) (Math.random() * 1.8 + 0.4);
                                            break;
                                        }
                                    case 4:
                                        velocityX[p] = (float) (Math.random() * 2.0 - 1.0);
                                        velocityY[p] = (float) (Math.random() * 2.0 - 1.0);
                                        sizes[p] = (float) (Math.random() * 1.0 + 0.2);
                                        break;
                                    case 5:
                                        velocityX[p] = (float) (Math.random() * 2.0 - 1.0);
                                        // Screen y grows downward, so 5 to 10 pixels per frame
                                        // moves particles down. Case 6 moves them up by 1 to 4
                                        // pixels.
                                        velocityY[p] = (float) (Math.random() * 5.0 + 5.0);
                                        sizes[p] = (float) (Math.random() * 2.0 + 1.0);
                                        break;
                                    case 6:
                                        velocityX[p] = (float) (Math.random() * 6.0 - 3.0);
                                        velocityY[p] = (float) -(Math.random() * 3.0 + 1.0);
                                        sizes[p] = (float) (Math.random() * 1.5 + 0.5);
                                        break;
                                    default:
                                        velocityX[p] = (float) (Math.random() * 6.0 - 3.0);
                                        velocityY[p] = (float) (Math.random() * 5.0 - 1.0);
                                        sizes[p] = (float) (Math.random() * 2.5 + 0.5);
                                        break;
                                }
                            }
                            int count = 0;
                            fill: for (int x = 0; x < width && count < 500; x += step) {
                                int y = 0;
                                while (y < height && count < 500) {
                                    try {
                                        int pixel = drawing.bitmap.getPixel(x, y);
                                        // Only pixels with alpha of at least 70 become particles,
                                        // and each particle keeps its source pixel's color.
                                        if (Color.alpha(pixel) >= 70) {
                                            int index = count % 500;
                                            float px = drawing.bitmapX + x;
                                            float py = drawing.bitmapY + y;
                                            // Effect 3 starts each particle 50 pixels further out
                                            // along the line from the bitmap's center.
                                            if (drawing.effect == 3) {
                                                float dx = px - drawing.centerX;
                                                float dy = py - drawing.centerY;
                                                float length = (float) Math.sqrt(dy * dy + dx * dx);
                                                if (length > 0.0F) {
                                                    px += dx / length * 50.0F;
                                                    py += dy / length * 50.0F;
                                                }
                                            }
                                            Particle particle = new Particle(px, py, velocityX[index], velocityY[index],
                                                    sizes[index], pixel);
                                            // Effect 4 records the center and the particle's
                                            // starting angle around it.
                                            if (drawing.effect == 4) {
                                                float originX = particle.orbitCenterX = drawing.centerX;
                                                particle.orbitAngle = (float) Math.atan2(py - (particle.orbitCenterY = drawing.centerY),
                                                        px - originX);
                                            }
                                            int kind = drawing.effect;
                                            // Effect 6 staggers the start by row (y / 2.5 frames,
                                            // so lower pixels start later) and lands particles 20
                                            // pixels below the bitmap.
                                            if (kind == 6) {
                                                particle.delayFrames = (int) (y / 2.5F);
                                                particle.groundY = drawing.bitmapY + height + 20;
                                            }
                                            if (kind == 7) {
                                                // Effect 7 starts rows closer to the content bottom
                                                // first, at (contentBottom - y) / 2 frames. It
                                                // clamps negative delays to 0 and uses gravity 2.
                                                if ((particle.delayFrames = (int) ((contentBottom - y) / 2.0F)) < 0) {
                                                    particle.delayFrames = 0;
                                                }
                                                particle.gravity = 2.0F;
                                                particle.groundY = drawing.bitmapY + contentBottom;
                                            }
                                            particles.add(particle);
                                            count++;
                                        }
                                        y += step;
                                    } catch (Exception e) {
                                        Logger.logError("TopViewDrawing", e);
                                        particles.clear();
                                        break fill;
                                    }
                                }
                            }
                        }
                    }
                    // About one frame (16 ms) after setup, the overlay's animation ticker starts.
                    drawing.mainHandler.postDelayed(new AnimationTicker(drawing, (byte) 11), 16L);
                    // The item is emptied right away while the particles play over where it was,
                    // and 1200 ms later the overlay's follow-up task receives the bitmap.
                    markEmpty(item);
                    drawing.postDelayed(new TaskDispatcher(drawing, bitmap, (byte) 0), 1200L);
                    return;
                }
            }
        }
        // Fallback removal: a 250 ms fade to transparent while shrinking to 60%, after which
        // ItemRemoveAction finishes removing the item.
        view.animate().alpha(0.0F).scaleX(0.6F).scaleY(0.6F).setDuration(250L).setInterpolator(Interpolators.standard)
                .withEndAction(new ItemRemoveAction(this, item, (byte) 6)).start();
    }

    /**
     * Reloads context-based grid metrics, and if the view has a size and grid.resize reports a
     * change, places the items again. A layout pass is requested in every case.
     */
    public final void updateGridMetrics() {
        Context context = getContext();
        GridSpec grid = this.grid;
        grid.updateContext(context);
        if (getWidth() > 0 && getHeight() > 0 && grid.resize(getWidth(), getHeight())) {
            relayoutItems();
        }
        requestLayout();
    }

    public final void applyWidgetPlan(FolderItem widget, Pair plan) {
        // The starting frame is captured before anything moves, so the animation can run from
        // where the widget was drawn.
        Rect from = widgetFrameRect(widget);
        // Displaced icons move first, so the widget's cells are clear when it is placed.
        applyMoves((LinkedHashMap) plan.second);
        GridPosition cell = (GridPosition) plan.first;
        int colSpan = cell.colSpan;
        int rowSpan = cell.rowSpan;
        float density = getResources().getDisplayMetrics().density;
        ImageLayoutUtils.applyPlacement(widget, this.grid, cell, colSpan, rowSpan, density);
        widgetHost.update(widget);
        requestLayout();
        // The bounds animation is started at the next pre-draw, after the layout request has given
        // the widget its new frame.
        OneShotPreDrawListener.add(this, new WidgetBoundsAnimation(this, widget, from, (byte) 0));
        HomeRepository.reportItemUpdate(this, widget);
        refreshResizeFrame(widget);
    }

    /**
     * Loads this page's widgets on a new thread. Does nothing when there is no host activity.
     */
    public final void loadWidgetsAsync() {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        int page = pageIndex;
        RefreshCallback callback = new RefreshCallback(this, (byte) 0);
        SubmitTask task = new SubmitTask(activity, callback, (byte) 6);
        new Thread(new DispatchTask(page, activity, task)).start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // a fresh down: clear gesture state whose end event never arrived
        if (event.getActionMasked() == 0 && event.getEventTime() == event.getDownTime()) {
            if (widgetCarrying) {
                widgetCarrying = false;
                Activity activity = getHostActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).dropCarriedWidget(0.0F, 0.0F, true);
                }
                Log.w("StaleTouch", "page: a widget carry whose lift never came");
            }
            if (menuTapSwallowed) {
                menuTapSwallowed = false;
                Log.w("StaleTouch", "page: a menu tap still being swallowed");
            }
            if (widgetFrameDriving) {
                widgetFrameDriving = false;
                Log.w("StaleTouch", "page: a widget frame still being driven");
            }
            DragController controller = dragController;
            if (controller.isDragging()) {
                controller.cancel();
                Log.w("StaleTouch", "page: a drag whose drop never came");
            }
            FolderPopup popup = folderWindow;
            if (popup != null && popup.closing && popup.closeStartTime > 0L
                    && SystemClock.uptimeMillis() - popup.closeStartTime > Math.max(480L, 680L) + 1000L) {
                folderWindow.forceClose();
                Log.w("StaleTouch", "page: a folder window that closed but never went");
            }
        }
        // The gesture handler is created lazily because it needs the host activity.
        if (touchRouter == null) {
            Activity activity = getHostActivity();
            if (activity != null) {
                touchRouter = new GestureHandler(activity, gestureListener);
            }
        }
        GestureHandler router = touchRouter;
        if (router != null) {
            int actionMasked = event.getActionMasked();
            if (actionMasked != 0) {
                // A second finger (ACTION_POINTER_DOWN, 5) cancels all long presses on the
                // delegate page and its children and drops the pending widget press, so a pinch
                // never also counts as a long press.
                if (actionMasked == 5) {
                    router.multiTouch = true;
                    HomeScreenView view = (HomeScreenView) router.listener.delegate;
                    view.cancelLongPress();
                    for (int i = 0; i < view.getChildCount(); i++) {
                        view.getChildAt(i).cancelLongPress();
                    }
                    view.removeCallbacks(view.pendingLongPress);
                    view.pressedItem = null;
                }
            } else {
                router.multiTouch = false;
            }
            // Both detectors see every event. Up (1) or cancel (3) then resets the multi-touch and
            // scaling flags for the next gesture.
            router.scaleDetector.onTouchEvent(event);
            router.gestureDetector.onTouchEvent(event);
            int endAction = event.getActionMasked();
            if (endAction == 1 || endAction == 3) {
                router.multiTouch = false;
                router.scaling = false;
            }
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            downX = event.getX();
            downY = event.getY();
            touchMoved = false;
        } else if (actionMasked == 2 && !touchMoved) {
            float dx = Math.abs(event.getX() - downX);
            float slop = touchSlop;
            // Once the finger leaves the slop on either axis, the page's long click is cancelled.
            // It stays cancelled until the next down resets touchMoved.
            if (dx > slop || Math.abs(event.getY() - downY) > slop) {
                touchMoved = true;
                cancelLongPress();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Applies a move plan and animates the affected views. Positions are read from each view
     * before the move (layout position plus translation), cells are written keeping each item's
     * own span, free cells that lost their spot are moved on, and a MultiTaskRunnable at the next
     * pre-draw animates each view from its old position. An empty plan does nothing.
     */
    public final void applyMoves(LinkedHashMap plan) {
        if (!plan.isEmpty()) {
            HashMap startPositions = new HashMap<>();
            for (FolderItem item : (Set<FolderItem>) plan.keySet()) {
                View view = viewForItem(item);
                if (view != null) {
                    float left = view.getLeft();
                    float x = view.getTranslationX() + left;
                    float top = view.getTop();
                    float y = view.getTranslationY() + top;
                    startPositions.put(item, new PointF(x, y));
                }
            }
            int capacity = plan.size() + 4;
            ArrayList<FolderItem> moved = new ArrayList<>(capacity);
            for (Map.Entry entry : (Set<Map.Entry>) plan.entrySet()) {
                FolderItem item = (FolderItem) entry.getKey();
                if (!items.contains(item)) {
                    // Items that left the list in the meantime are skipped, so a stale plan cannot
                    // bring them back.
                    continue;
                }
                GridPosition cell = (GridPosition) entry.getValue();
                GridPosition span = item.cell;
                item.cell = cell.withSpan(span.colSpan, span.rowSpan);
                moved.add(item);
            }
            moved.addAll(collectOrphans());
            sortItems();
            requestLayout();
            if (!startPositions.isEmpty()) {
                OneShotPreDrawListener.add(this, new MultiTaskRunnable(this, startPositions, (byte) 28));
            }
            // Moves are saved through the callbacks' page view only when callbacks are set, for
            // example not after detach.
            if (callbacks != null && !moved.isEmpty()) {
                HomeRepository.savePositions((HomeScreenView) ((PageCallbacks) callbacks).view, moved);
            }
        }
    }

    /**
     * Turns the item in place into a free cell (type 2) with no icon or title, keeping its id and
     * anchor cell but shrinking the span to 1x1. Its tile view is removed. Nothing is saved here.
     */
    public final void markEmpty(FolderItem item) {
        TileLabelView view = viewForItem(item);
        if (view != null) {
            removeView(view);
        }
        item.type = 2;
        item.icon = null;
        item.title = null;
        item.cell = item.cell.withSpan(1, 1);
        requestLayout();
    }

    /**
     * Lays out the whole page again. Widgets go first, then icons with spans chosen from
     * tileSpanPatterns, then free cells in whatever space is left. Changed icons and free cells
     * are saved as one batch, and icons whose span changed are also saved one by one. Does nothing
     * while the grid has no size.
     */
    public final void autoArrange() {
        GridSpec grid = this.grid;
        int cols = grid.columns;
        if (cols > 0) {
            int rows = grid.rows;
            if (rows > 0) {
                boolean[][] occupied = new boolean[rows][cols];
                ArrayList<FolderItem> moved = new ArrayList<>();
                ArrayList<FolderItem> widgets = new ArrayList<>();
                ArrayList<FolderItem> icons = new ArrayList<>();
                ArrayList<FolderItem> list = items;
                for (int i = 0; i < list.size(); i++) {
                    FolderItem item = list.get(i);
                    if (PrefsUtil.isWidgetType(item.type)) {
                        widgets.add(item);
                    } else if (!item.isFloating()) {
                        icons.add(item);
                    }
                }
                // widgets first, stacked upward from the top-right corner
                float density = getResources().getDisplayMetrics().density;
                int slotWidth = grid.cellWidth + grid.gap;
                int slotHeight = grid.cellHeight + grid.gap;
                int bottom = 0;
                for (int w = 0; w < widgets.size(); w++) {
                    FolderItem widget = widgets.get(w);
                    // A widget's span is its pixel size divided by cell plus gap, rounded up and
                    // clamped. For example, 250 dp at density 2 is 500 pixels, and with 170-pixel
                    // cells and a 10-pixel gap, ceil(500 / 180) = 3 columns.
                    int colSpan = Math.min(cols, Math.max(1, (int) Math.ceil(widget.widthDp * density / slotWidth)));
                    int rowSpan = Math.min(rows, Math.max(1, (int) Math.ceil(widget.heightDp * density / slotHeight)));
                    GridPosition cell = null;
                    // bottom is the row after the lowest widget placed so far, so the next widget
                    // tries the right edge right under it. Otherwise it takes the first free spot,
                    // and a widget that fits nowhere keeps its old placement.
                    if (bottom + rowSpan <= rows) {
                        GridPosition candidate = new GridPosition(bottom, cols - colSpan, colSpan, rowSpan);
                        if (isRegionFree(occupied, candidate)) {
                            cell = candidate;
                        }
                    }
                    placed: {
                        if (cell == null) {
                            GridPosition spot = findFreeSpot(occupied, colSpan, rowSpan);
                            if (spot == null) {
                                break placed;
                            }
                            cell = spot.withSpan(colSpan, rowSpan);
                        }
                        markOccupied(occupied, cell);
                        bottom = Math.max(bottom, cell.row + cell.rowSpan);
                        int cellColSpan = cell.colSpan;
                        int cellRowSpan = cell.rowSpan;
                        ImageLayoutUtils.applyPlacement(widget, this.grid, cell, cellColSpan, cellRowSpan, density);
                        widgetHost.update(widget);
                        HomeRepository.reportItemUpdate(this, widget);
                    }
                }
                Collections.sort(icons, new ItemOrder((byte) 19));
                // Snapshot of the cells taken by widgets only, used later to split empty cells
                // from covered ones.
                boolean[][] beforeIcons = new boolean[rows][cols];
                for (int r = 0; r < rows; r++) {
                    System.arraycopy(occupied[r], 0, beforeIcons[r], 0, cols);
                }
                int free = 0;
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < cols; c++) {
                        if (!occupied[r][c]) {
                            free++;
                        }
                    }
                }
                ArrayList<FolderItem> resized = new ArrayList<>();
                for (int k = 0; k < icons.size(); k++) {
                    FolderItem icon = icons.get(k);
                    int[] pattern;
                    if (tileEnabled) {
                        int[][] patterns = tileSpanPatterns;
                        pattern = patterns[k % patterns.length];
                    } else {
                        pattern = new int[]{1, 1};
                    }
                    int remaining = icons.size() - k - 1;
                    int[][] candidates = new int[4][];
                    int[] wide = {pattern[0], 1};
                    int[] tall = {1, pattern[1]};
                    candidates[0] = pattern;
                    candidates[1] = wide;
                    candidates[2] = tall;
                    candidates[3] = new int[]{1, 1};
                    int c = 0;
                    GridPosition dest;
                    while (true) {
                        if (c >= 4) {
                            dest = null;
                            break;
                        }
                        int[] size = candidates[c];
                        int width = size[0];
                        int height = size[1];
                        int area = width * height;
                        // a larger tile only if every remaining icon still keeps a cell
                        if (area <= 1 || area <= free - remaining - 1) {
                            GridPosition spot = findFreeSpot(occupied, width, height);
                            if (spot != null) {
                                dest = spot.withSpan(size[0], size[1]);
                                break;
                            }
                        }
                        c++;
                    }
                    // An icon for which no size fits keeps its old cell, which is still counted as
                    // an anchor below.
                    if (dest != null) {
                        markOccupied(occupied, dest);
                        int colSpan = dest.colSpan;
                        int rowSpan = dest.rowSpan;
                        free -= colSpan * rowSpan;
                        GridPosition current = icon.cell;
                        boolean sizeChanged = !(colSpan == current.colSpan && rowSpan == current.rowSpan);
                        // An icon is saved when its cell changed or when its stored reference
                        // position does not match the new cell.
                        if (!current.equals(dest) || !fitsPendingSize(dest, icon)) {
                            icon.cell = dest;
                            moved.add(icon);
                        }
                        if (sizeChanged) {
                            resized.add(icon);
                        }
                    }
                }
                boolean[][] anchors = new boolean[rows][cols];
                for (int k = 0; k < icons.size(); k++) {
                    GridPosition cell = icons.get(k).cell;
                    if (grid.fits(cell.withSpan(1, 1))) {
                        anchors[cell.row][cell.col] = true;
                    }
                }
                // free cells go to empty space first, then to cells behind larger tiles
                ArrayList<GridPosition> freeCells = new ArrayList<>();
                ArrayList<GridPosition> coveredCells = new ArrayList<>();
                for (int index = 0; index < grid.cellCount(); index++) {
                    GridPosition cell = grid.cellAt(index);
                    int row = cell.row;
                    boolean[] rowAnchors = anchors[row];
                    int col = cell.col;
                    // Cells that are an icon's anchor are never offered to free cells.
                    if (!rowAnchors[col]) {
                        if (!occupied[row][col] && !beforeIcons[row][col]) {
                            freeCells.add(cell);
                        } else {
                            coveredCells.add(cell);
                        }
                    }
                }
                // Free cells first fill truly empty cells and only then cells under widgets or
                // under the bodies of larger tiles. Free cells past the end of this list keep
                // their old cells.
                freeCells.addAll(coveredCells);
                ArrayList<FolderItem> floating = new ArrayList<>();
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).isFloating()) {
                        floating.add(list.get(k));
                    }
                }
                Collections.sort(floating, new ItemOrder((byte) 20));
                for (int k = 0; k < floating.size() && k < freeCells.size(); k++) {
                    FolderItem item = floating.get(k);
                    if (!item.cell.equals(freeCells.get(k)) || !fitsPendingSize(freeCells.get(k), item)) {
                        item.cell = freeCells.get(k);
                        moved.add(item);
                    }
                }
                sortItems();
                rebuildViews();
                for (int k = 0; k < resized.size(); k++) {
                    HomeRepository.saveItemCell(resized.get(k));
                }
                if (!moved.isEmpty()) {
                    HomeRepository.savePositions(this, moved);
                }
                return;
            }
        }
    }

    /**
     * Empties only the first non-free item with that package and then stops. A null package
     * matches nothing.
     */
    public final void removeByPackage(String packageName) {
        int i = 0;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return;
            }
            FolderItem item = list.get(i);
            if (packageName != null && !item.isFloating() && packageName.equals(item.packageName)) {
                markEmpty(item);
                return;
            }
            i++;
        }
    }

    /**
     * Brings item placement in line with the current grid. Widgets are placed again, widget size
     * changes are reported, the depth clock area is recomputed, items without a valid cell get
     * one, and this page's entries in pinnedItemIds are renewed. Does nothing while the grid has
     * no columns.
     */
    public final void relayoutItems() {
        GridSpec grid = this.grid;
        if (grid.columns > 0) {
            float density = getResources().getDisplayMetrics().density;
            ArrayList<FolderItem> list = items;
            ImageLayoutUtils.placeAll(list, grid, density);
            for (int i = 0; i < list.size(); i++) {
                FolderItem item = list.get(i);
                if (ImageLayoutUtils.isValidItem(item) && item.reportedWidth > 0
                        && getResources().getConfiguration().orientation == 1) {
                    int appliedWidth = item.appliedWidth;
                    if (appliedWidth <= 1) {
                        int appliedHeight = item.appliedHeight;
                        if (appliedHeight <= 1) {
                            int width = item.reportedWidth;
                            if (width != appliedWidth || item.reportedHeight != appliedHeight) {
                                String providerClass = item.providerClass;
                                boolean fixedSize = item.fixedSize;
                                int widgetId = item.widgetId;
                                int page = item.page;
                                int height = item.reportedHeight;
                                if (width > 0 && height > 0) {
                                    EventBus.post(new WidgetResize(widgetId, page, width, height, providerClass,
                                            fixedSize));
                                }
                                item.appliedWidth = item.reportedWidth;
                                item.appliedHeight = item.reportedHeight;
                            }
                        }
                    }
                }
            }
            int rows = grid.rows;
            int cols = grid.columns;
            boolean[][] occupied = new boolean[rows][cols];
            for (int i = 0; i < list.size(); i++) {
                FolderItem item = list.get(i);
                if (!item.isFloating() && !PrefsUtil.isWidgetType(item.type) && item.cell.isValid()
                        && grid.fits(item.cell)) {
                    markOccupied(occupied, item.cell);
                }
            }
            // area taken by the depth wallpaper's clock (and date), in this view's coordinates
            Context context = getContext();
            boolean depthEnabled = DepthManager.get(context).enabled;
            Rect clock = null;
            if (depthEnabled) {
                DepthWallpaper current = DepthStore.current(context);
                DepthWallpaper wallpaper;
                if (current != null) {
                    wallpaper = DepthManager.get(context).resolve(current);
                } else {
                    wallpaper = null;
                }
                View rootView = getRootView();
                if (wallpaper != null && rootView != null && rootView.getWidth() > 0 && getWidth() > 0) {
                    int width = rootView.getWidth();
                    int height = rootView.getHeight();
                    DepthWallpaper.Clock wallpaperClock = wallpaper.clock;
                    RectF bounds;
                    if (wallpaperClock != null && wallpaperClock.rect != null && width > 0 && height > 0) {
                        int sourceWidth = wallpaper.width;
                        // Unknown source sizes fall back to 1080 x 2400 before the wallpaper's
                        // clock rectangle is mapped to the root view's size.
                        float sourceW = sourceWidth > 0 ? sourceWidth : 1080.0F;
                        int sourceHeight = wallpaper.height;
                        DepthParams params = DepthLayout.computeParams(sourceW, sourceHeight > 0 ? sourceHeight : 2400.0F,
                                width, height, wallpaper.focus, DepthLayout.scaleMode(wallpaper));
                        bounds = DepthLayout.mapRect(wallpaper.clock.rect, wallpaper, params);
                        // When the wallpaper also shows a date, the date's area is joined to the
                        // clock's.
                        if (wallpaper.showsDate()) {
                            bounds.union(DepthLayout.mapRect(wallpaper.date.rect, wallpaper, params));
                        }
                    } else {
                        bounds = null;
                    }
                    if (bounds != null) {
                        int[] location = new int[2];
                        getLocationInWindow(location);
                        int rootWidth = rootView.getWidth();
                        // The page's x is reduced modulo the root width, so pages laid side by
                        // side in a pager all map into one screen width. For example, with width
                        // 1080, pages at x = 2160 and x = -1080 both give an offset of 0.
                        bounds.offset(-((location[0] % rootWidth + rootWidth) % rootWidth), -location[1]);
                        clock = new Rect();
                        bounds.roundOut(clock);
                    }
                }
            }
            clockRect = clock;
            int next = 0;
            for (int i = 0; i < list.size(); i++) {
                FolderItem item = list.get(i);
                // Only items without a valid cell are placed. Icons search from index next, first
                // avoiding the clock area and then without that limit. Free cells and widgets
                // simply take the cell at index next.
                if (!item.cell.isValid()) {
                    if (next >= grid.cellCount()) {
                        continue;
                    }
                    if (!item.isFloating() && !PrefsUtil.isWidgetType(item.type)) {
                        GridPosition cell;
                        if (clockRect == null || (cell = findPlacement(next, item, occupied, true)) == null) {
                            cell = findPlacement(next, item, occupied, false);
                        }
                        if (cell == null) {
                            continue;
                        }
                        item.cell = cell;
                        markOccupied(occupied, cell);
                    } else {
                        GridPosition cell = grid.cellAt(next);
                        GridPosition span = item.cell;
                        item.cell = cell.withSpan(span.colSpan, span.rowSpan);
                    }
                }
                // next is kept just past the highest index seen so far in list order, so new
                // placements follow the items that are already placed.
                next = Math.max(next, grid.indexOf(item.cell) + 1);
            }
            ConcurrentHashMap.KeySetView pinned = pinnedItemIds;
            HashSet<Long> buffer = this.pinnedIdBuffer;
            // Only this page's previous ids are removed, so entries from other pages in the shared
            // set remain.
            pinned.removeAll(buffer);
            buffer.clear();
            // Without a clock the page simply contributes no ids.
            if (clockRect != null) {
                Rect cellBounds = new Rect();
                for (int i = 0; i < list.size(); i++) {
                    FolderItem item = list.get(i);
                    if (item.isFloating() && item.id >= 0L && item.cell.isValid() && grid.fits(item.cell)) {
                        grid.toRect(item.cell, cellBounds);
                        if (Rect.intersects(cellBounds, clockRect)) {
                            buffer.add(item.id);
                        }
                    }
                }
                pinned.addAll(buffer);
                return;
            }
        }
    }

    /**
     * Copies the six saved bounds back into the widget, but only for the pending widget and only
     * when bounds were saved. Returns whether it did so.
     */
    public final boolean restorePendingBounds(FolderItem widget) {
        if (pendingWidget == widget) {
            int[] bounds = this.pendingBounds;
            if (bounds != null) {
                widget.pixelX = bounds[0];
                widget.pixelY = bounds[1];
                widget.widthDp = bounds[2];
                widget.heightDp = bounds[3];
                widget.reportedWidth = bounds[4];
                widget.reportedHeight = bounds[5];
                return true;
            }
        }
        return false;
    }

    public DragController getDragController() {
        return dragController;
    }

    public GridSpec getGrid() {
        return grid;
    }

    public List<FolderItem> getItems() {
        // A read-only view over the live list, so it follows later changes but cannot be used to
        // modify them.
        return Collections.unmodifiableList(items);
    }

    public int[] getLastTouchDown() {
        int[] copy = new int[2];
        int[] down = lastTouchDown;
        copy[0] = down[0];
        copy[1] = down[1];
        return copy;
    }

    public int getPage() {
        return pageIndex;
    }

    public WidgetHost getWidgetHost() {
        return widgetHost;
    }

    // packs icons column by column, then gives free cells the remaining slots
    public final void compactItems() {
        GridSpec grid = this.grid;
        if (grid.columns > 0 && grid.rows > 0) {
            ArrayList<FolderItem> icons = new ArrayList<>();
            int i = 0;
            ArrayList<FolderItem> all = items;
            for (int k = 0; k < all.size(); k++) {
                FolderItem item = all.get(k);
                if (!PrefsUtil.isWidgetType(item.type) && !item.isFloating()) {
                    icons.add(item);
                }
            }
            int rows = grid.rows;
            int cols = grid.columns;
            boolean[][] occupied = new boolean[rows][cols];
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < cols; c++) {
                    occupied[r][c] = overlapsFixedItem(new GridPosition(r, c, 1, 1), null);
                }
            }
            ArrayList<FolderItem> moved = new ArrayList<>();
            ArrayList<FolderItem> singles = new ArrayList<>();
            int k = 0;
            while (k < icons.size()) {
                FolderItem item = icons.get(k);
                GridPosition cell = item.cell;
                int colSpan = cell.colSpan;
                int rowSpan = cell.rowSpan;
                if (colSpan == 1 && rowSpan == 1) {
                    singles.add(item);
                } else {
                    GridPosition spot = findFreeSpotColumnMajor(occupied, colSpan, rowSpan);
                    // A larger icon with no free spot keeps its old cell, and the following pass
                    // still marks it.
                    if (spot != null) {
                        GridPosition span = item.cell;
                        markOccupied(occupied, spot.withSpan(span.colSpan, span.rowSpan));
                        GridPosition current = item.cell;
                        if (!current.equals(spot.withSpan(current.colSpan, current.rowSpan))
                                || !fitsPendingSize(spot, item)) {
                            GridPosition span1 = item.cell;
                            item.cell = spot.withSpan(span1.colSpan, span1.rowSpan);
                            moved.add(item);
                        }
                    }
                }
                k++;
                i = 0;
            }
            int nextIndex = 0;
            // Marks the current cells of all multi-cell icons, moved or not, so 1x1 icons cannot
            // be placed under them.
            for (; i < icons.size(); i++) {
                GridPosition cell = icons.get(i).cell;
                if ((cell.colSpan > 1 || cell.rowSpan > 1) && grid.fits(cell)) {
                    markOccupied(occupied, cell);
                }
            }
            for (int s = 0; s < singles.size(); s++) {
                FolderItem item = singles.get(s);
                GridPosition spot = findFreeSpotColumnMajor(occupied, 1, 1);
                // Once the grid is full, the remaining 1x1 icons keep their old cells.
                if (spot == null) {
                    break;
                }
                occupied[spot.row][spot.col] = true;
                if (!item.cell.equals(spot) || !fitsPendingSize(spot, item)) {
                    item.cell = spot;
                    moved.add(item);
                }
            }
            // Only icon anchors are taken here, so free cells can sit under the bodies of larger
            // tiles or under widgets.
            boolean[][] taken = new boolean[rows][cols];
            for (int s = 0; s < icons.size(); s++) {
                GridPosition cell = icons.get(s).cell;
                if (grid.fits(cell.withSpan(1, 1))) {
                    taken[cell.row][cell.col] = true;
                }
            }
            for (int s = 0; s < all.size(); s++) {
                FolderItem item = all.get(s);
                if (item.isFloating()) {
                    while (true) {
                        int index = nextIndex;
                        GridPosition spot;
                        if (index < grid.cellCount()) {
                            nextIndex = index + 1;
                            spot = grid.cellAt(index);
                            boolean[] rowTaken = taken[spot.row];
                            int col = spot.col;
                            if (rowTaken[col]) {
                                // Cells taken by an anchor are skipped, and the loop goes on to
                                // the next index.
                                continue;
                            }
                            rowTaken[col] = true;
                        } else {
                            nextIndex = index;
                            spot = null;
                        }
                        // When the cells run out, spot is null and the free cell keeps its old
                        // cell.
                        if (spot != null && (!item.cell.equals(spot) || !fitsPendingSize(spot, item))) {
                            item.cell = spot;
                            moved.add(item);
                        }
                        break;
                    }
                }
            }
            sortItems();
            rebuildViews();
            if (!moved.isEmpty()) {
                HomeRepository.savePositions(this, moved);
            }
            return;
        }
    }

    /**
     * Records the grid signature that refreshIfGridChanged compares against and restarts the 1500
     * ms save timer.
     */
    public final void scheduleLayoutSave() {
        ViewRunnable runner = this.saveLayoutRunner;
        removeCallbacks(runner);
        GridSpec grid = this.grid;
        int rows = grid.rows;
        int[] signature = lastGridSignature;
        signature[0] = rows;
        signature[1] = grid.columns;
        signature[2] = grid.paddingX;
        signature[3] = grid.paddingY;
        layoutPending = true;
        postDelayed(runner, 1500L);
    }

    /**
     * Decides a child's frame from what it shows. The resize handle and the folder window fill the
     * page, a view tagged with SizeTag gets a square of that size at the origin, widgets use their
     * pixel offset (or the origin) and dp size times density, and tiles use their grid rectangle.
     * Returns false when none applies, and callers then measure with AT_MOST and lay the child at
     * the origin.
     */
    public final boolean getViewBounds(Rect out, View view) {
        boolean resizeHandle = view instanceof ResizeHandleView;
        int top = 0;
        if (!resizeHandle && !(view instanceof FolderPopup)) {
            if (view.getTag() instanceof SizeTag) {
                int size = ((SizeTag) view.getTag()).size;
                out.set(0, 0, size, size);
                return true;
            }
            FolderItem item;
            if (view instanceof TileLabelView) {
                item = ((TileLabelView) view).getItem();
            } else {
                Object tag = view.getTag();
                if (tag instanceof FolderItem) {
                    item = (FolderItem) tag;
                } else {
                    item = null;
                }
            }
            if (item != null) {
                if (PrefsUtil.isWidgetType(item.type)) {
                    float density = getResources().getDisplayMetrics().density;
                    int width = Math.round(item.widthDp * density);
                    int height = Math.round(item.heightDp * density);
                    int left;
                    if (item.hasOffset()) {
                        left = item.pixelX;
                    } else {
                        left = 0;
                    }
                    if (item.hasOffset()) {
                        top = item.pixelY;
                    }
                    out.set(left, top, width + left, height + top);
                    return true;
                }
                if (item.cell.isValid()) {
                    this.grid.toRect(item.cell, out);
                    return true;
                }
            }
            return false;
        }
        out.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        return true;
    }

    public final void animateWidgetFrom(FolderItem widget, Rect from) {
        // A copy is kept because the animation runs later and the caller may reuse its rect.
        Rect start = new Rect(from);
        OneShotPreDrawListener.add(this, new WidgetBoundsAnimation(this, widget, start, (byte) 1));
    }

    /**
     * Checks whether dragged, keeping its span, could sit at cell. Cells inside dragged's current
     * cell are skipped, so a move that overlaps its own old position is allowed. Any other cell
     * blocks if a widget covers it or if a real item other than dragged holds it.
     */
    public final boolean canPlaceAt(GridPosition cell, FolderItem dragged) {
        GridPosition span = dragged.cell;
        GridPosition target = cell.withSpan(span.colSpan, span.rowSpan);
        int col = target.col;
        int row = target.row;
        if (!grid.fits(target)) {
            return false;
        }
        for (int r = row; r < target.rowSpan + row; r++) {
            for (int c = col; c < target.colSpan + col; c++) {
                if (!dragged.cell.contains(r, c)) {
                    if (overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                        return false;
                    }
                    FolderItem other = itemAt(r, c);
                    if (other != null && other != dragged && !other.isFloating()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Ends a widget move. Edit mode started by its press is left, then the widget either gets a
     * planned cell with icons moved aside, or, when there is no room, returns to its saved bounds
     * (or to a spot placeItem finds) with a toast. The pending bounds are cleared in both cases.
     */
    public final void dropWidget(FolderItem widget) {
        setDropTarget(null);
        if (pressArmed) {
            pressArmed = false;
            setEditMode(false);
        }
        ArrayList<FolderItem> list = items;
        if (!list.contains(widget)) {
            // A widget no longer on this page is ignored, although the drop target and edit mode
            // were already reset above.
            return;
        }
        Pair plan = planWidgetDrop(widget);
        if (plan == null) {
            Rect from = widgetFrameRect(widget);
            if (!restorePendingBounds(widget)) {
                float density = getResources().getDisplayMetrics().density;
                ImageLayoutUtils.placeItem(widget, list, grid, density);
                HomeRepository.reportItemUpdate(this, widget);
            }
            widgetHost.update(widget);
            requestLayout();
            OneShotPreDrawListener.add(this, new WidgetBoundsAnimation(this, widget, from, (byte) 0));
            refreshResizeFrame(widget);
            ToastHelper.make(getContext(), com.real.launcher.wp.ten.R.string.widget_no_room_here, 0).show();
        } else {
            applyWidgetPlan(widget, plan);
        }
        pendingWidget = null;
        pendingBounds = null;
    }

    /**
     * Same test as canPlaceAt but with other's span at cell. It answers whether other could move
     * into the cell when the two swap, and cells under dragged count as free because dragged would
     * leave them.
     */
    public final boolean canSwapWith(FolderItem dragged, FolderItem other, GridPosition cell) {
        GridPosition span = other.cell;
        GridPosition target = cell.withSpan(span.colSpan, span.rowSpan);
        int col = target.col;
        int row = target.row;
        if (grid.fits(target)) {
            for (int r = row; r < target.rowSpan + row; r++) {
                for (int c = col; c < target.colSpan + col; c++) {
                    if (!dragged.cell.contains(r, c)) {
                        if (overlapsFixedItem(new GridPosition(r, c, 1, 1), null)) {
                            return false;
                        }
                        FolderItem blocker = itemAt(r, c);
                        if (blocker != null && blocker != dragged && !blocker.isFloating()) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Fits a widget with a pixel offset onto the grid. A plan moves icons aside, and without one
     * placeItem chooses the position. Widgets not on this page, without an offset, or on a grid
     * without columns are left as they are.
     */
    public final void placeWidget(FolderItem widget) {
        ArrayList<FolderItem> list = items;
        if (list.contains(widget) && widget.hasOffset()) {
            GridSpec grid = this.grid;
            if (grid.columns > 0) {
                Pair plan = planWidgetDrop(widget);
                if (plan != null) {
                    applyWidgetPlan(widget, plan);
                    return;
                }
                ImageLayoutUtils.placeItem(widget, list, grid, getResources().getDisplayMetrics().density);
                widgetHost.update(widget);
                requestLayout();
                HomeRepository.reportItemUpdate(this, widget);
                refreshResizeFrame(widget);
            }
        }
    }

    /**
     * Converts a dp size into a cell span, rounding up and clamping to the grid. For example, 110
     * dp at density 3 is 330 pixels, and with a 150-pixel cell and a 10-pixel gap, ceil(330 / 160)
     * = 3 columns. If the slot size is not positive, 1x1 is returned.
     */
    public final int[] spanForSize(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        GridSpec grid = this.grid;
        int cellWidth = grid.cellWidth;
        int gap = grid.gap;
        int slotWidth = cellWidth + gap;
        int slotHeight = grid.cellHeight + gap;
        if (slotWidth > 0 && slotHeight > 0) {
            return new int[]{Math.min(Math.max(1, grid.columns), Math.max(1, (int) Math.ceil(widthDp * density / slotWidth))),
                    Math.min(Math.max(1, grid.rows), Math.max(1, (int) Math.ceil(heightDp * density / slotHeight)))};
        }
        return new int[]{1, 1};
    }

    /**
     * PinnedOrder variant 1 defines the list order that first-match lookups such as itemAt and the
     * index passes in collectOrphans depend on.
     */
    public final void sortItems() {
        PinnedOrder order = new PinnedOrder(this, (byte) 1);
        Collections.sort(items, order);
    }

    /**
     * Adds an invisible drag preview image sized 1.3 times the icon. Its SizeTag makes
     * getViewBounds give it a square frame of that size. Any earlier preview is removed first, and
     * a recycled bitmap is ignored.
     */
    public final void showDragPreview(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            return;
        }
        removePreview();
        ImageView preview = new ImageView(getContext());
        int size = Math.round(grid.iconSize * 1.3F);
        preview.setImageBitmap(bitmap);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setElevation(getResources().getDisplayMetrics().density * 12.0F);
        preview.setTag(new SizeTag(size));
        preview.setVisibility(4);
        previewView = preview;
        addView(preview);
    }

    /**
     * True when the item's reference coordinates are non-negative and the grid places cell at
     * those coordinates. Callers save an item when this is false, that is, when the stored
     * reference does not match its cell.
     */
    public final boolean fitsPendingSize(GridPosition cell, FolderItem item) {
        int width = item.refX;
        if (width >= 0) {
            int height = item.refY;
            if (height >= 0 && grid.isAt(cell, width, height)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds where a widget of this dp size would go and returns the top-left pixel of the first
     * row-major free block, or null. Cells held by real items or covered by widgets count as
     * taken, and free cells count as empty.
     */
    public final int[] findWidgetSpot(int widthDp, int heightDp) {
        GridSpec grid = this.grid;
        int cols = grid.columns;
        if (cols > 0) {
            int rows = grid.rows;
            if (rows > 0) {
                boolean[][] occupied = new boolean[rows][cols];
                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < cols; c++) {
                        FolderItem item = itemAt(r, c);
                        occupied[r][c] = item != null && !item.isFloating()
                                || overlapsFixedItem(new GridPosition(r, c, 1, 1), null);
                    }
                }
                int[] span = spanForSize(widthDp, heightDp);
                int colSpan = span[0];
                int rowSpan = span[1];
                GridPosition spot = findFreeSpot(occupied, colSpan, rowSpan);
                if (spot != null) {
                    int[] position = new int[2];
                    Rect rect = new Rect();
                    grid.toRect(spot.withSpan(colSpan, rowSpan), rect);
                    position[0] = rect.left;
                    position[1] = rect.top;
                    return position;
                }
            }
        }
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The flag is set only around the forced close.
        detaching = true;
        FolderPopup popup = folderWindow;
        if (popup != null) {
            popup.forceClose();
        }
        detaching = false;
        WidgetHost host = widgetHost;
        IdentityHashMap hostViews = host.hostViews;
        // The host views are copied and the map cleared before each view is released, so the loop
        // does not walk the map while views are released.
        ArrayList views = new ArrayList<>(hostViews.values());
        hostViews.clear();
        for (int i = 0; i < views.size(); i++) {
            host.release((View) views.get(i));
        }
        // The callbacks are dropped, so later moves are no longer saved through them.
        callbacks = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn outside edit mode or before the grid has columns.
        if (editMode) {
            GridSpec grid = this.grid;
            if (grid.columns > 0) {
                if (slotFillPaint == null) {
                    float density = getResources().getDisplayMetrics().density;
                    // Paint flag 1 is ANTI_ALIAS_FLAG. The fill and stroke paints for free cells
                    // and for the drop target are built once and kept.
                    Paint fill = slotFillPaint = new Paint(1);
                    Paint.Style fillStyle = Paint.Style.FILL;
                    fill.setStyle(fillStyle);
                    slotFillPaint.setColor(620756991);
                    Paint stroke = slotStrokePaint = new Paint(1);
                    Paint.Style strokeStyle = Paint.Style.STROKE;
                    stroke.setStyle(strokeStyle);
                    slotStrokePaint.setStrokeWidth(density);
                    slotStrokePaint.setColor(1946157055);
                    (targetFillPaint = new Paint(1)).setStyle(fillStyle);
                    targetFillPaint.setColor(1090519039);
                    (targetStrokePaint = new Paint(1)).setStyle(strokeStyle);
                    targetStrokePaint.setStrokeWidth(density * 2.0F);
                    targetStrokePaint.setColor(-419430401);
                }
                float radius = getResources().getDisplayMetrics().density * 8.0F;
                Rect rect = new Rect();
                RectF bounds = new RectF();
                int i = 0;
                while (true) {
                    ArrayList<FolderItem> list = items;
                    if (i >= list.size()) {
                        break;
                    }
                    FolderItem item = list.get(i);
                    // outline every free cell except the one under the drop target
                    slot: {
                        // Free cells under a larger tile or outside the grid get no outline, so
                        // only cells an item could really take are shown.
                        if (item.isFloating() && grid.fits(item.cell) && !overlapsLargerItem(item.cell)) {
                            GridPosition target = this.dropTarget;
                            if (target != null) {
                                GridPosition cell = item.cell;
                                if (target.contains(cell.row, cell.col)) {
                                    break slot;
                                }
                            }
                            grid.toRect(item.cell, rect);
                            bounds.set(rect);
                            canvas.drawRoundRect(bounds, radius, radius, slotFillPaint);
                            canvas.drawRoundRect(bounds, radius, radius, slotStrokePaint);
                        }
                    }
                    i++;
                }
                // The drop target is drawn last with its own paints, over any outlines, and only
                // if it fits the grid.
                GridPosition target = this.dropTarget;
                if (target != null && grid.fits(target)) {
                    grid.toRect(this.dropTarget, rect);
                    bounds.set(rect);
                    canvas.drawRoundRect(bounds, radius, radius, targetFillPaint);
                    canvas.drawRoundRect(bounds, radius, radius, targetStrokePaint);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!widgetCarrying) {
            lastX = event.getX();
            lastY = event.getY();
            if (event.getActionMasked() == 0) {
                float x = lastX;
                int[] down = lastTouchDown;
                down[0] = (int) x;
                float y = lastY;
                down[1] = (int) y;
                DropTarget menu = menuController;
                if (menu != null) {
                    View anchor = menu.anchorView;
                    if (anchor != null) {
                        boolean inside;
                        // anchor was already checked to be non-null, so only the hit-rect test
                        // decides.
                        if (anchor == null) {
                            inside = false;
                        } else {
                            Rect rect = new Rect();
                            menu.anchorView.getHitRect(rect);
                            // The hit rect is in the anchor's parent coordinates and is compared
                            // with this page's event point.
                            inside = rect.contains((int) x, (int) y);
                        }
                        if (!inside) {
                            menuController.hide();
                            if (folderWindow != null) {
                                menuTapSwallowed = true;
                                // Returning true takes the rest of this gesture, which
                                // onTouchEvent then swallows through menuTapSwallowed.
                                return true;
                            }
                        }
                    }
                }
                // A down away from an icon's menu ends the edit mode its long press began (a
                // widget's ends with its resize frame).
                if (pressArmed && dragView == null && (menu == null || menu.anchorView == null)) {
                    pressArmed = false;
                    setEditMode(false);
                }
            }
            DragController controller = dragController;
            if (!controller.isDragging()) {
                float x = event.getX();
                float y = event.getY();
                int actionMasked = event.getActionMasked();
                ViewRunnable longPress = pendingLongPress;
                FolderItem pressed = null;
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            if (pressedItem == null) {
                                return false;
                            }
                            // A move on the widget that owns the resize handle becomes a handle
                            // drag: a synthetic down at the press point, then this move, and then
                            // all later events through widgetFrameDriving.
                            if (resizeArmed) {
                                ResizeHandleView handle = this.dragView;
                                if (handle != null && handle.getItem() == pressedItem) {
                                    widgetFrameDriving = true;
                                    forwardToDragView(event, 0, pressX, pressY);
                                    forwardToDragView(event, 2, x, y);
                                    return true;
                                }
                            }
                            float dx = Math.abs(x - pressX);
                            float slop = touchSlop;
                            // Movement within slop keeps the long press waiting.
                            if (!(dx > slop) && !(Math.abs(y - pressY) > slop)) {
                                return false;
                            }
                            // A real move cancels the press. While a widget is being resized the
                            // icon menu is also closed.
                            if (isResizing()) {
                                dismissMenu();
                            }
                            removeCallbacks(longPress);
                            pressedItem = null;
                            return false;
                        }
                        if (actionMasked != 3) {
                            return false;
                        }
                    }
                    removeCallbacks(longPress);
                    pressedItem = null;
                    return false;
                }
                pressedItem = null;
                widgetFrameDriving = false;
                resizeArmed = false;
                if (folderWindow == null) {
                    // Widget children are scanned from the top of the drawing order down, so the
                    // widget drawn on top wins where widgets overlap.
                    for (int i = getChildCount() - 1; i >= 0; i--) {
                        View child = getChildAt(i);
                        Object tag = child.getTag();
                        if (tag instanceof FolderItem) {
                            FolderItem item = (FolderItem) tag;
                            if (PrefsUtil.isWidgetType(item.type) && x >= child.getLeft() && x < child.getRight()
                                    && y >= child.getTop() && y < child.getBottom()) {
                                pressed = item;
                                break;
                            }
                        }
                    }
                    pressedItem = pressed;
                    if (pressed != null) {
                        pressX = x;
                        pressY = y;
                        // The long press fires after 300 ms unless movement, up, cancel or a
                        // second finger removes it first.
                        postDelayed(longPress, 300L);
                    }
                    return false;
                }
                return false;
            }
            if (event.getActionMasked() == 3) {
                controller.cancel();
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE (8) children are skipped. Children without computed bounds are placed at the
            // origin at their measured size.
            if (child.getVisibility() != 8) {
                Rect rect = layoutRect;
                if (getViewBounds(rect, child)) {
                    child.layout(rect.left, rect.top, rect.right, rect.bottom);
                } else {
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != 8) {
                Rect rect = layoutRect;
                if (getViewBounds(rect, child)) {
                    // 1073741824 is MeasureSpec.EXACTLY, so children with known bounds are
                    // measured to exactly that size.
                    child.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), 1073741824),
                            View.MeasureSpec.makeMeasureSpec(rect.height(), 1073741824));
                } else {
                    // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so other children may use up to
                    // the whole page.
                    measureChild(child, View.MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE),
                            View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
                }
            }
        }
        // The page always takes the full size it is given.
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A size change restarts the delayed save and records the new grid signature.
        scheduleLayoutSave();
        GridSpec grid = this.grid;
        // If the grid did not change, only widget positions are recomputed, and only when at least
        // one item passes isValidItem. Otherwise everything is placed again.
        if (!grid.resize(width, height)) {
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    return;
                }
                if (ImageLayoutUtils.isValidItem(list.get(i))) {
                    ImageLayoutUtils.placeAll(list, grid, getResources().getDisplayMetrics().density);
                    requestLayout();
                    return;
                }
                i++;
            }
        }
        relayoutItems();
        requestLayout();
        // After a real grid change, one reload is posted, and only if a load has already happened.
        if (pageGeneration > 0 && !reloadPosted) {
            reloadPosted = true;
            post(new ViewRunnable(this, (byte) 1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (widgetCarrying) {
            Activity activity = getHostActivity();
            int actionMasked = event.getActionMasked();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (actionMasked == 2) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Moves during a carry go to the activity only while its drag image exists,
                    // using raw screen coordinates because the image lives outside this page.
                    if (mainActivity.dragImage != null) {
                        mainActivity.onDragMoved(rawX, rawY);
                        return true;
                    }
                } else if (actionMasked == 1 || actionMasked == 3) {
                    widgetCarrying = false;
                    // Up drops the carried widget. Cancel (3) drops it with the cancel flag set.
                    mainActivity.dropCarriedWidget(event.getRawX(), event.getRawY(), actionMasked == 3);
                    return true;
                }
            } else if (actionMasked == 1 || actionMasked == 3) {
                widgetCarrying = false;
                return true;
            }
        } else {
            lastX = event.getX();
            lastY = event.getY();
            if (menuTapSwallowed) {
                int actionMasked = event.getActionMasked();
                if (actionMasked == 1 || actionMasked == 3) {
                    menuTapSwallowed = false;
                    return true;
                }
            } else if (widgetFrameDriving) {
                int actionMasked = event.getActionMasked();
                forwardToDragView(event, actionMasked, event.getX(), event.getY());
                if (actionMasked == 1 || actionMasked == 3) {
                    widgetFrameDriving = false;
                    removeCallbacks(pendingLongPress);
                    pressedItem = null;
                    return true;
                }
            } else {
                DragController controller = dragController;
                boolean dragActive = controller.isDragging();
                ButtonAction settleTask = controller.settleTask;
                HomeScreenView host = controller.host;
                if (!dragActive) {
                    // With no icon drag active, the default View handling applies, for example for
                    // long clicks.
                    return super.onTouchEvent(event);
                }
                int actionMasked = event.getActionMasked();
                if (actionMasked != 1) {
                    if (actionMasked != 2) {
                        if (actionMasked == 3) {
                            controller.cancel();
                            return true;
                        }
                    } else {
                        float x = event.getX();
                        float y = event.getY();
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        PointF dropPoint = controller.dropPoint;
                        if (controller.dragView != null && controller.dragItem != null) {
                            controller.lastRawX = rawX;
                            controller.lastRawY = rawY;
                            if (!controller.dragging) {
                                // the drag starts once the finger leaves the slop
                                if (!((float) Math.hypot(x - controller.downX, y - controller.downY) < controller.touchSlop)) {
                                    controller.dragging = true;
                                    ViewGroup dragLayer = controller.dragLayer;
                                    // The floating copy goes into the drag layer when there is
                                    // one, otherwise into this page.
                                    ViewGroup group = dragLayer == null ? host : dragLayer;
                                    controller.dragHelper = new DragHelper(group);
                                    float scaleX;
                                    if (host.getScaleX() > 0.0F) {
                                        scaleX = host.getScaleX();
                                    } else {
                                        scaleX = 1.0F;
                                    }
                                    DragHelper helper = controller.dragHelper;
                                    View dragView = controller.dragView;
                                    // The copy is attached at where the icon was at the down,
                                    // converting the local finger travel back to screen pixels by
                                    // the page scale. For example, a 20-pixel local move at scale
                                    // 0.9 means 18 screen pixels.
                                    float startX = rawX - (x - controller.downX) * scaleX;
                                    helper.attach(dragView, startX, rawY - (y - controller.downY) * scaleX);
                                    controller.dragHelper.moveTo(rawX, rawY);
                                    controller.dragView.setVisibility(4);
                                    host.setEditMode(true);
                                    host.dismissMenu();
                                    PageDragHelper pagerHelper = controller.pagerHelper;
                                    if (pagerHelper != null) {
                                        CustomViewPager pager = pagerHelper.getPager();
                                        if (pager != null) {
                                            pager.setDragMode(true);
                                        }
                                        // Every page in the pager enters edit mode, so drop
                                        // targets show on whichever page the drag reaches.
                                        for (HomeScreenView view : (Collection<HomeScreenView>) ((PageAdapter) pagerHelper.adapter).pages.values()) {
                                            view.setDropTargetsShown(true);
                                        }
                                    }
                                }
                            }
                            if (controller.dragging) {
                                DragHelper helper = controller.dragHelper;
                                if (helper != null) {
                                    helper.moveTo(rawX, rawY);
                                }
                                PageDragHelper pagerHelper = controller.pagerHelper;
                                if (pagerHelper != null) {
                                    Handler handler = (Handler) pagerHelper.handler;
                                    int[] location = (int[]) pagerHelper.location;
                                    MainActivity activity = ((PageAdapter) pagerHelper.adapter).activity;
                                    if (activity.isPointInAppList(rawX, rawY)) {
                                        activity.updateTaskbarGap(rawX);
                                    } else {
                                        activity.hideTaskbarDropHint();
                                    }
                                    CustomViewPager pager = pagerHelper.getPager();
                                    if (pager != null) {
                                        pager.getLocationOnScreen(location);
                                        float offsetX = rawX - location[0];
                                        float edgeWidth = activity.getResources().getDisplayMetrics().density * 30.0F;
                                        int edge;
                                        // Edge zones are 30 dp wide on each side of the pager. -1
                                        // means left, 1 right and 0 neither.
                                        if (offsetX < edgeWidth) {
                                            edge = -1;
                                        } else if (offsetX > pager.getWidth() - edgeWidth) {
                                            edge = 1;
                                        } else {
                                            edge = 0;
                                        }
                                        // flip pages after holding near an edge
                                        if (edge != pagerHelper.edge) {
                                            pagerHelper.edge = edge;
                                            EdgeScroll scroll = (EdgeScroll) pagerHelper.edgeScroll;
                                            if (scroll != null) {
                                                handler.removeCallbacks(scroll);
                                                pagerHelper.edgeScroll = null;
                                            }
                                            if (edge != 0) {
                                                EdgeScroll next = new EdgeScroll(pagerHelper, edge, (byte) 11);
                                                pagerHelper.edgeScroll = next;
                                                handler.postDelayed(next, 1000L);
                                            }
                                        }
                                        // When the pager shows a page other than this one, this
                                        // grid's hover and target are cleared and the move goes no
                                        // further here.
                                        if (pager.getCurrentItem() != ((HomeScreenView) pagerHelper.page).getPage()) {
                                            if (controller.hoverItem != null) {
                                                controller.setHoverItem(null);
                                                controller.pendingTarget = null;
                                            }
                                            controller.resetHover();
                                            controller.refreshView();
                                            return true;
                                        }
                                    }
                                }
                                GridPosition cell = host.getGrid().cellAtPoint(x, y);
                                dropPoint.set(x, y);
                                Rect iconRect = controller.iconRect;
                                if (controller.getIconRect(iconRect)) {
                                    float scaleX;
                                    if (host.getScaleX() > 0.0F) {
                                        scaleX = host.getScaleX();
                                    } else {
                                        scaleX = 1.0F;
                                    }
                                    // The drop point becomes the floating icon's center in page
                                    // coordinates: its screen offset from the finger divided by
                                    // the page scale, plus the local finger position.
                                    dropPoint.set((iconRect.exactCenterX() - rawX) / scaleX + x,
                                            (iconRect.exactCenterY() - rawY) / scaleX + y);
                                }
                                boolean wasOverTaskbar = controller.overTaskbar;
                                PageDragHelper helper2 = controller.pagerHelper;
                                boolean overTaskbar;
                                if (helper2 != null && ((PageAdapter) helper2.adapter).activity.isPointInAppList(rawX, rawY)) {
                                    overTaskbar = true;
                                } else {
                                    overTaskbar = false;
                                }
                                controller.overTaskbar = overTaskbar;
                                // Over the taskbar the page shows no hover or merge target.
                                if (overTaskbar) {
                                    controller.resetHover();
                                    controller.updateHover();
                                }
                                FolderItem target;
                                if (controller.overTaskbar) {
                                    target = null;
                                } else {
                                    target = controller.host.findMergeTarget(controller.dragItem, cell, x, y,
                                            dropPoint.x, dropPoint.y);
                                }
                                // A target whose view is the controller's lastTarget is not
                                // offered again.
                                if (target != null && controller.lastTarget != null
                                        && host.viewForItem(target) == controller.lastTarget) {
                                    target = null;
                                }
                                FolderItem hoverItem = controller.hoverItem;
                                if (target != hoverItem) {
                                    boolean hadHover = hoverItem != null;
                                    controller.setHoverItem(target);
                                    if (hadHover) {
                                        controller.pendingTarget = null;
                                    }
                                }
                                // While a merge target is shown, no cell is highlighted.
                                if (target != null) {
                                    controller.resetHover();
                                    host.setDropTarget(null);
                                    controller.clearHighlight();
                                    return true;
                                }
                                GridSpec grid = host.getGrid();
                                float pointX = dropPoint.x;
                                float pointY = dropPoint.y;
                                GridPosition itemCell = controller.dragItem.cell;
                                GridPosition nearest = grid.nearestCell(pointX, pointY, itemCell.colSpan, itemCell.rowSpan);
                                // On the same cell, the settle timer restarts only when the drag
                                // just came back from the taskbar or has moved more than
                                // settleSlop since the last settle point, so small jitter does not
                                // keep postponing it.
                                if (nearest.equals(controller.pendingTarget)) {
                                    if (!controller.overTaskbar && (wasOverTaskbar || controller.settleCell != null
                                            && Math.hypot(rawX - controller.settleRawX, rawY - controller.settleRawY) > controller.settleSlop)) {
                                        host.removeCallbacks(settleTask);
                                        controller.settleCell = nearest;
                                        controller.settleRawX = rawX;
                                        controller.settleRawY = rawY;
                                        host.postDelayed(settleTask, 250L);
                                        return true;
                                    }
                                } else {
                                    FolderItem dragItem = controller.dragItem;
                                    GridPosition dragCell = dragItem.cell;
                                    // A cell where planMove fails clears the highlight and is not
                                    // recorded, so the next move tries again.
                                    if (host.planMove(nearest.withSpan(dragCell.colSpan, dragCell.rowSpan), dragItem) == null) {
                                        controller.resetHover();
                                        host.setDropTarget(null);
                                        return true;
                                    }
                                    controller.pendingTarget = nearest;
                                    GridPosition spanCell = controller.dragItem.cell;
                                    host.setDropTarget(nearest.withSpan(spanCell.colSpan, spanCell.rowSpan));
                                    controller.updateHover();
                                    if (!controller.overTaskbar) {
                                        host.removeCallbacks(settleTask);
                                        controller.settleCell = nearest;
                                        controller.settleRawX = rawX;
                                        controller.settleRawY = rawY;
                                        // The settle task runs 250 ms after the latest new cell
                                        // unless another change cancels it first.
                                        host.postDelayed(settleTask, 250L);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    FolderItem dragItem = controller.dragItem;
                    if (dragItem != null) {
                        View dragView = controller.dragView;
                        if (dragView != null) {
                            // An up before the drag started is a tap, so the controller just
                            // finishes.
                            if (!controller.dragging) {
                                controller.finish();
                                return true;
                            }
                            Rect rect = new Rect();
                            boolean hasIconRect = controller.getIconRect(rect);
                            controller.resetHover();
                            // A hover left over from another page is cleared, so the drop does not
                            // merge into an item the user no longer sees.
                            if (controller.hoverItem != null) {
                                PageDragHelper pagerHelper = controller.pagerHelper;
                                if (pagerHelper != null) {
                                    ViewPager pager = pagerHelper.getPager();
                                    if (pager != null && pager.getCurrentItem() != ((HomeScreenView) pagerHelper.page).getPage()) {
                                        controller.setHoverItem(null);
                                        controller.pendingTarget = null;
                                    }
                                }
                            }
                            FolderItem hoverItem = controller.hoverItem;
                            if (hoverItem != null) {
                                controller.hoverItem = null;
                                if (hoverItem.type == 1) {
                                    controller.scaleTarget(hoverItem, 1.0F);
                                }
                                controller.clearHighlight();
                                // handleDropOnItem takes over the floating copy, so only finish is
                                // needed afterwards.
                                host.handleDropOnItem(host, dragItem, hoverItem);
                                controller.finish();
                                return true;
                            }
                            PageDragHelper pagerHelper = controller.pagerHelper;
                            // Leaving this block with break falls through to the in-page move
                            // below. This happens when a taskbar pin is refused or the target page
                            // is missing or is this page.
                            dropHandled: {
                                if (pagerHelper != null) {
                                    float rawX = controller.lastRawX;
                                    float rawY = controller.lastRawY;
                                    HomeScreenView sourcePage = (HomeScreenView) pagerHelper.page;
                                    EdgeScroll scroll = (EdgeScroll) pagerHelper.edgeScroll;
                                    if (scroll != null) {
                                        ((Handler) pagerHelper.handler).removeCallbacks(scroll);
                                        pagerHelper.edgeScroll = null;
                                    }
                                    PageAdapter adapter = (PageAdapter) pagerHelper.adapter;
                                    MainActivity activity = adapter.activity;
                                    HashMap pages = adapter.pages;
                                    if (activity.isPointInAppList(rawX, rawY)) {
                                        // dropped on the taskbar: pin the app there
                                        if (activity.taskbarRecycler == null || dragItem.type != 1) {
                                            activity.hideTaskbarDropHint();
                                            break dropHandled;
                                        }
                                        String packageName = dragItem.packageName;
                                        if (packageName == null || packageName.isEmpty()) {
                                            activity.hideTaskbarDropHint();
                                            break dropHandled;
                                        }
                                        int index = activity.taskbarGapIndex;
                                        if (index < 0) {
                                            index = activity.taskbarIndexAt(rawX);
                                        }
                                        activity.hideTaskbarDropHint();
                                        // The taskbar holds at most 15 items. Past that a notice
                                        // is shown and the icon stays on the page.
                                        if (activity.appDetailItems.size() >= 15) {
                                            PrefsUtil.showSnackbar(activity, com.real.launcher.wp.ten.R.string.taskbar_limit,
                                                    activity.rootLayout, 0);
                                            break dropHandled;
                                        }
                                        for (int i = 0; i < activity.appDetailItems.size(); i++) {
                                            DragTracker existing = (DragTracker) activity.appDetailItems.get(i);
                                            // An entry counts as a duplicate when its package
                                            // matches and its isCurrentUser flag equals the item's
                                            // hidden flag.
                                            if (dragItem.packageName.equals(existing.pkg)
                                                    && existing.isCurrentUser == dragItem.hidden) {
                                                PrefsUtil.showSnackbar(activity,
                                                        com.real.launcher.wp.ten.R.string.taskbar_item_already_present,
                                                        activity.rootLayout, 0);
                                                break dropHandled;
                                            }
                                        }
                                        DragTracker taskbarItem = new DragTracker();
                                        taskbarItem.set(dragItem.category, dragItem.title, dragItem.packageName,
                                                dragItem.className, false, dragItem.hidden);
                                        Analytics.log("dock_edit");
                                        ViewItem viewItem = dragItem.toItem();
                                        // The icon leaves the page as a free cell, and a copy of
                                        // the taskbar list is saved in the background along with
                                        // the item.
                                        sourcePage.markEmpty(dragItem);
                                        List taskbarItems = activity.appDetailItems;
                                        taskbarItems.add(Math.min(index, taskbarItems.size()), taskbarItem);
                                        IconPickerAdapter taskbarAdapter = activity.taskbarAdapter;
                                        if (taskbarAdapter != null) {
                                            // The inserted position is clamped to the last index,
                                            // matching the clamped insert above.
                                            int position = Math.min(index, activity.appDetailItems.size() - 1);
                                            taskbarAdapter.notifyItemRangeInserted(position, 1);
                                        }
                                        List current = activity.appDetailItems;
                                        ArrayList snapshot = new ArrayList<>(current);
                                        activity.runInBackground(new BackgroundTask((byte) 9, activity, viewItem, snapshot, false));
                                    } else {
                                        // dropped on another page of the pager
                                        ViewPager pager = pagerHelper.getPager();
                                        if (pager == null) {
                                            break dropHandled;
                                        }
                                        int[] location = new int[2];
                                        Iterator iterator = pages.values().iterator();
                                        HomeScreenView targetPage;
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                targetPage = null;
                                                break;
                                            }
                                            targetPage = (HomeScreenView) iterator.next();
                                            targetPage.getLocationOnScreen(location);
                                            float pageWidth = targetPage.getWidth();
                                            float scaledWidth = targetPage.getScaleX() * pageWidth;
                                            float pageHeight = targetPage.getHeight();
                                            float scaledHeight = targetPage.getScaleY() * pageHeight;
                                            float left = location[0];
                                            // The page under the finger is found by its scaled
                                            // on-screen bounds. If none is found, the pager's
                                            // current page is used.
                                            if (!(rawX >= left) || !(rawX < left + scaledWidth)) {
                                                continue;
                                            }
                                            float top = location[1];
                                            if (rawY >= top && rawY < top + scaledHeight) {
                                                break;
                                            }
                                        }
                                        if (targetPage == null) {
                                            targetPage = (HomeScreenView) pages.get(pager.getCurrentItem());
                                        }
                                        if (targetPage == null || targetPage == sourcePage) {
                                            break dropHandled;
                                        }
                                        int page = targetPage.getPage();
                                        int[] pageLocation = new int[2];
                                        targetPage.getLocationOnScreen(pageLocation);
                                        float scaleX;
                                        if (targetPage.getScaleX() > 0.0F) {
                                            scaleX = targetPage.getScaleX();
                                        } else {
                                            scaleX = 1.0F;
                                        }
                                        // Both axes are divided by scaleX, which assumes the page
                                        // is scaled evenly.
                                        float localX = (rawX - pageLocation[0]) / scaleX;
                                        float localY = (rawY - pageLocation[1]) / scaleX;
                                        if (pager.getCurrentItem() != page) {
                                            pager.setCurrentItem(page, false);
                                        }
                                        Rect iconRect = new Rect();
                                        boolean hasRect = sourcePage.getDragController().getIconRect(iconRect);
                                        float pointX;
                                        if (hasRect) {
                                            pointX = (iconRect.exactCenterX() - pageLocation[0]) / scaleX;
                                        } else {
                                            pointX = localX;
                                        }
                                        float pointY;
                                        if (hasRect) {
                                            pointY = (iconRect.exactCenterY() - pageLocation[1]) / scaleX;
                                        } else {
                                            pointY = localY;
                                        }
                                        FolderItem mergeTarget;
                                        if (targetPage.gridReady) {
                                            mergeTarget = targetPage.findMergeTarget(dragItem,
                                                    targetPage.getGrid().cellAtPoint(localX, localY), localX, localY,
                                                    pointX, pointY);
                                        } else {
                                            mergeTarget = null;
                                        }
                                        if (mergeTarget != null) {
                                            targetPage.handleDropOnItem(sourcePage, dragItem, mergeTarget);
                                        } else {
                                            // The old cell is captured before the source page
                                            // replaces the item with an empty cell, so the
                                            // deferred move can still use it.
                                            GridPosition oldCell = dragItem.cell;
                                            FolderItem placeholder = sourcePage.replaceWithEmpty(dragItem);
                                            DeferredMove move = new DeferredMove(pagerHelper, targetPage, pointX, pointY,
                                                    dragItem, placeholder, oldCell, hasRect, iconRect, page);
                                            // a page still loading runs the move once it is ready
                                            if (targetPage.gridReady) {
                                                move.run();
                                            } else {
                                                targetPage.deferredActions.add(move);
                                            }
                                        }
                                    }
                                    controller.clearHighlight();
                                    DragHelper helper = controller.dragHelper;
                                    if (helper != null) {
                                        helper.remove();
                                        controller.dragHelper = null;
                                    }
                                    controller.finish();
                                    return true;
                                }
                            }
                            // With no pending target the item's own cell is used, which gives no
                            // move because the destination equals the current cell.
                            GridPosition targetCell = controller.pendingTarget;
                            if (targetCell == null) {
                                targetCell = dragItem.cell;
                            }
                            if (host.getGrid().fits(targetCell)) {
                                GridPosition itemCell = dragItem.cell;
                                GridPosition dest = targetCell.withSpan(itemCell.colSpan, itemCell.rowSpan);
                                if (host.grid.fits(dest) && !dragItem.cell.equals(dest)) {
                                    LinkedHashMap plan = host.planMove(dest, dragItem);
                                    if (plan != null) {
                                        HashMap startPositions = new HashMap<>();
                                        for (FolderItem item : (Set<FolderItem>) plan.keySet()) {
                                            // The dragged item is left out of the start positions,
                                            // because its view is animated from the floating
                                            // copy's rect below instead.
                                            if (item != dragItem) {
                                                View view = host.viewForItem(item);
                                                if (view != null) {
                                                    float left = view.getLeft();
                                                    float startX = view.getTranslationX() + left;
                                                    float top = view.getTop();
                                                    float startY = view.getTranslationY() + top;
                                                    startPositions.put(item, new PointF(startX, startY));
                                                }
                                            }
                                        }
                                        int capacity = plan.size() + 4;
                                        ArrayList moved = new ArrayList<>(capacity);
                                        for (Map.Entry entry : (Set<Map.Entry>) plan.entrySet()) {
                                            ((FolderItem) entry.getKey()).cell = (GridPosition) entry.getValue();
                                            moved.add((FolderItem) entry.getKey());
                                        }
                                        moved.addAll(host.collectOrphans());
                                        host.sortItems();
                                        host.requestLayout();
                                        if (!startPositions.isEmpty()) {
                                            OneShotPreDrawListener.add(host, new MultiTaskRunnable(host, startPositions, (byte) 28));
                                        }
                                        HomeCallbacks hostCallbacks = host.callbacks;
                                        if (hostCallbacks != null) {
                                            HomeRepository.savePositions((HomeScreenView) ((PageCallbacks) hostCallbacks).view, moved);
                                        }
                                    }
                                }
                            }
                            controller.clearHighlight();
                            DragHelper helper = controller.dragHelper;
                            if (helper != null) {
                                helper.remove();
                                controller.dragHelper = null;
                            }
                            // The real view shows again, and when the floating icon's rect is
                            // known it is animated from there into its cell.
                            dragView.setVisibility(0);
                            if (hasIconRect) {
                                host.animateWidgetFrom(dragItem, rect);
                            }
                            controller.finish();
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A window that is no longer VISIBLE (0) saves at once instead of waiting out the 1500 ms
        // timer.
        if (visibility != 0 && layoutPending) {
            refreshIfGridChanged();
        }
    }

    /**
     * Opens the folder with that name through ActionDispatcher. The locked folder loads on its own
     * thread, and other names load for this page through DesktopUtils. A null name or a missing
     * activity does nothing.
     */
    public final void openFolder(String name) {
        if (name != null) {
            ActionDispatcher callback = new ActionDispatcher(this, name, (byte) 16);
            Activity activity = getHostActivity();
            if (activity != null) {
                String resolved = normalizeLockedName(name);
                if ("Locked Apps".equals(resolved)) {
                    new Thread(new TaskRunnable2(activity, callback, (byte) 26)).start();
                    return;
                }
                DesktopUtils.loadIconAsync(activity, resolved, pageIndex, callback);
                return;
            }
        }
    }

    /**
     * Updates the resize handle only when it belongs to this widget.
     */
    public final void refreshResizeFrame(FolderItem widget) {
        ResizeHandleView handle = this.dragView;
        if (handle != null && handle.getItem() == widget) {
            this.dragView.updateBoundsFromItem();
        }
    }

    /**
     * Puts a new 1x1 free cell with this page's number at item's anchor, without copying the
     * item's id, and removes item's view. Returns the new entry, or null when item is not in the
     * list.
     */
    public final FolderItem replaceWithEmpty(FolderItem item) {
        ArrayList<FolderItem> list = items;
        int index = list.indexOf(item);
        if (index < 0) {
            return null;
        }
        TileLabelView view = viewForItem(item);
        if (view != null) {
            removeView(view);
        }
        FolderItem empty = new FolderItem();
        empty.type = 2;
        empty.cell = item.cell.withSpan(1, 1);
        empty.page = pageIndex;
        list.set(index, empty);
        requestLayout();
        return empty;
    }

    /**
     * True if any cell of the span is covered by a widget other than widget itself.
     */
    public final boolean overlapsWidget(GridPosition cell, FolderItem widget) {
        int row = cell.row;
        int col = cell.col;
        for (int r = row; r < cell.rowSpan + row; r++) {
            for (int c = col; c < cell.colSpan + col; c++) {
                if (overlapsFixedItem(new GridPosition(r, c, 1, 1), widget)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merges dragged into target. App on app starts a new folder through a FolderCreator event,
     * and anything else dropped on a folder is added through an AppDropTask event. In both cases
     * the FolderPopupHelper result reports back, and finish(false) is called at once when the work
     * cannot start.
     */
    public final void handleDropOnItem(HomeScreenView sourcePage, FolderItem dragged, FolderItem target) {
        int type = target.type;
        String noTitle = null;
        if (type == 1) {
            // app on app: create a folder named after the apps' category
            TileLabelView iconView = sourcePage.viewForItem(dragged);
            DragController controller = sourcePage.getDragController();
            DragHelper helper = controller.dragHelper;
            // The floating copy is taken from the source controller and its reference cleared, so
            // the controller's own cleanup does not remove it while the folder step still uses it.
            controller.dragHelper = null;
            FolderPopupHelper result = new FolderPopupHelper(this, target, helper, iconView, sourcePage, dragged, (byte) 1);
            Activity activity = HomeRepository.findActivity(this);
            if (activity == null) {
                result.finish(false);
                return;
            }
            int page = target.page;
            ViewItem targetItem = target.toItem();
            targetItem.pageNo = page;
            ViewItem draggedItem = dragged.toItem();
            draggedItem.pageNo = page;
            String targetPackage = target.packageName;
            String draggedPackage = dragged.packageName;
            int category;
            if (targetPackage != null) {
                try {
                    category = activity.getPackageManager().getApplicationInfo(targetPackage, 0).category;
                } catch (Exception e) {
                    category = -1;
                }
            } else {
                category = -1;
            }
            int draggedCategory;
            if (draggedPackage != null) {
                try {
                    draggedCategory = activity.getPackageManager().getApplicationInfo(draggedPackage, 0).category;
                } catch (Exception e) {
                    draggedCategory = -1;
                }
            } else {
                draggedCategory = -1;
            }
            // The target app's category is preferred and the dragged app's is used only when the
            // target has none. A missing category or title falls back to the new-folder string.
            if (category == -1) {
                category = draggedCategory;
            }
            CharSequence categoryTitle;
            String folderName;
            if (category != -1 && (categoryTitle = ApplicationInfo.getCategoryTitle(activity, category)) != null
                    && categoryTitle.length() > 0) {
                folderName = categoryTitle.toString();
            } else {
                folderName = activity.getString(com.real.launcher.wp.ten.R.string.new_folder);
            }
            // Names the new folder must not take, including the localized locked-apps name.
            HashSet reserved = new HashSet<>(Arrays.asList(new String[]{"Desktop", "Widgets", "Locked Apps", "Hidden Apps",
                    activity.getString(com.real.launcher.wp.ten.R.string.locked_apps)}));
            String folderSort = LauncherPrefs.getStoredPackageName(activity);
            String folderLayout = LauncherPrefs.getThemeFolderName(activity);
            EventBus.post(new FolderCreator(folderName, targetItem, draggedItem, activity, reserved, page, folderSort,
                    folderLayout, result));
            return;
        }
        TileLabelView iconView = sourcePage.viewForItem(dragged);
        DragController controller = sourcePage.getDragController();
        DragHelper helper = controller.dragHelper;
        controller.dragHelper = null;
        FolderPopupHelper result = new FolderPopupHelper(this, target, helper, iconView, sourcePage, dragged, (byte) 0);
        Activity activity = HomeRepository.findActivity(this);
        String folderTitle = target.title;
        if (activity != null && folderTitle != null) {
            ViewItem draggedItem = dragged.toItem();
            int targetPage = draggedItem.pageNo = target.page;
            int sourcePageNo = dragged.page;
            // A source folder name is passed only when a folder is dragged in from another page.
            String sourceFolder = dragged.type == 4 && sourcePageNo != targetPage ? dragged.title : noTitle;
            EventBus.post(new AppDropTask(folderTitle, draggedItem, target, activity, sourceFolder, sourcePageNo, this,
                    result));
            return;
        }
        result.finish(false);
    }

    /**
     * Returns the widget's current drawn frame (layout position plus translation) when its view
     * has been laid out, otherwise the frame computed from its stored size.
     */
    public final Rect widgetFrameRect(FolderItem widget) {
        View view = widgetHost.viewFor(widget);
        if (view != null && view.getWidth() > 0) {
            float left = view.getLeft();
            int x = Math.round(view.getTranslationX() + left);
            float top = view.getTop();
            int y = Math.round(view.getTranslationY() + top);
            return new Rect(x, y, view.getWidth() + x, view.getHeight() + y);
        }
        return ImageLayoutUtils.getScaledRect(widget, getResources().getDisplayMetrics().density);
    }

    /**
     * Counts free cells with valid cells that are not covered by a widget or by the body of a
     * larger tile, the same cells onDraw outlines in edit mode.
     */
    public final int countVisibleItems() {
        int i = 0;
        int count = 0;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return count;
            }
            FolderItem item = list.get(i);
            if (item.isFloating() && item.cell.isValid() && !overlapsLargerItem(item.cell)) {
                count++;
            }
            i++;
        }
    }

    /**
     * Converts a cell span to a dp size: spans times cell size plus the gaps between them, divided
     * by density. For example, 2 columns of 150 pixels with a 10-pixel gap at density 2 give (300
     * + 10) / 2 = 155 dp. Returns null while the grid has no size.
     */
    public final int[] computeSpanSize(int spanX, int spanY) {
        GridSpec grid = this.grid;
        if (grid.columns > 0 && grid.rows > 0) {
            int[] size = new int[2];
            float density = getResources().getDisplayMetrics().density;
            int cols = Math.max(1, Math.min(spanX, grid.columns));
            int rows = Math.max(1, Math.min(spanY, grid.rows));
            int width = grid.cellWidth * cols;
            int gap = grid.gap;
            int height = ErrorUtils.spanPixels(rows, 1, gap, grid.cellHeight * rows);
            size[0] = (int) (((cols - 1) * gap + width) / density);
            size[1] = (int) (height / density);
            return size;
        }
        return null;
    }

    public void setCallbacks(HomeCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setDropTarget(GridPosition dropTarget) {
        GridPosition current = this.dropTarget;
        // The highlight is redrawn only when the target changes and the page is in edit mode.
        if (dropTarget == null ? current != null : !dropTarget.equals(current)) {
            this.dropTarget = dropTarget;
            if (editMode) {
                invalidate();
            }
        }
    }

    public void setDropTargetsShown(boolean shown) {
        setEditMode(shown);
    }

    public void setEditMode(boolean enabled) {
        if (editMode != enabled) {
            editMode = enabled;
            // Drawing is turned on only in edit mode, which is the only time onDraw paints
            // anything. Leaving edit mode also clears the drop target.
            setWillNotDraw(!enabled);
            if (!enabled) {
                dropTarget = null;
            }
            invalidate();
        }
    }

    public void setItems(List<FolderItem> list) {
        // Any resize overlay from the old contents is removed first.
        removeDragOverlay();
        ArrayList<FolderItem> current = items;
        current.clear();
        current.addAll(list);
        // relayoutItems runs before the views are rebuilt, so items without valid cells already
        // have positions when their views are bound.
        relayoutItems();
        if (!tileEnabled) {
            shrinkOversizedItems();
        }
        rebuildViews();
        widgetHost.bindAll(current);
    }

    public void setLoadListener(Runnable loadListener) {
        this.loadListener = loadListener;
    }

    public void setMenuController(DropTarget controller) {
        menuController = controller;
    }

    public void setPage(int page) {
        pageIndex = page;
    }

    public void setPageOutline(boolean outlined) {
        setBackground(outlined ? getContext().getDrawable(com.real.launcher.wp.ten.R.drawable.drag_mode_bg) : null);
    }

    public void setTileEnabled(boolean enabled) {
        if (tileEnabled != enabled) {
            tileEnabled = enabled;
            // Turning tiles off shrinks larger icons, and the views are rebuilt only if something
            // shrank. In every other case the views are just rebound.
            if (!enabled && shrinkOversizedItems()) {
                rebuildViews();
            } else {
                refreshAllViews();
            }
            // When no theme is applied and the page is inside an activity, all icons are reloaded
            // from a snapshot of the current items.
            if (!ThemeManager.getTheme(getContext()).isThemed() && getContext() instanceof Activity) {
                Activity context = (Activity) getContext();
                ArrayList<FolderItem> snapshot = new ArrayList<>(items);
                RefreshCallback callback = new RefreshCallback(this, (byte) 5);
                HomeIconLoader.submitIconTask(context, snapshot, this.grid, callback);
            }
        }
    }

    /**
     * Places a valid item with placeItem and refreshes its host view and the layout only when
     * placeItem reports a change.
     */
    public void settleWatchFace(FolderItem item) {
        if (ImageLayoutUtils.isValidItem(item)) {
            float density = getResources().getDisplayMetrics().density;
            if (ImageLayoutUtils.placeItem(item, items, grid, density)) {
                widgetHost.update(item);
                requestLayout();
            }
        }
    }

    /**
     * Removing the preview also clears any drop target highlight.
     */
    public final void removePreview() {
        ImageView preview = this.previewView;
        if (preview != null) {
            removeView(preview);
            this.previewView = null;
        }
        setDropTarget(null);
    }

    /**
     * Ends a widget resize. The handle is removed and the menu closed, and if the widget is not at
     * its target position it gets its saved bounds back or is placed again. The widget's state is
     * reported in either case.
     */
    public final void removeDragOverlay() {
        if (dragView != null) {
            setDropTarget(null);
            if (pressArmed) {
                pressArmed = false;
                setEditMode(false);
            }
            FolderItem item = dragView.getItem();
            removeView(dragView);
            dragView = null;
            dismissMenu();
            if (item != null) {
                float density = getResources().getDisplayMetrics().density;
                if (!ImageLayoutUtils.isAtTargetPosition(item, grid, density)) {
                    if (!restorePendingBounds(item)) {
                        settleWatchFace(item);
                    }
                    widgetHost.update(item);
                    requestLayout();
                }
                HomeRepository.reportItemUpdate(this, item);
            }
        }
    }

    /**
     * Finds the first app item (type 1) with this package and hidden flag. A null package matches
     * nothing.
     */
    public final FolderItem findShortcut(String packageName, boolean hidden) {
        if (packageName != null) {
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    return null;
                }
                FolderItem item = list.get(i);
                if (item.type == 1 && packageName.equals(item.packageName) && item.hidden == hidden) {
                    return item;
                }
                i++;
            }
        }
        return null;
    }

    public final FolderItem findItemById(ViewItem viewItem) {
        if (viewItem != null) {
            int i = 0;
            while (true) {
                ArrayList<FolderItem> list = items;
                if (i >= list.size()) {
                    return null;
                }
                FolderItem item = list.get(i);
                long id = item.id;
                // Items with negative ids never match, even when the view item's id is negative
                // too.
                if (id == viewItem.mID && id >= 0L) {
                    return item;
                }
                i++;
            }
        }
        return null;
    }

    public final FolderItem findWidgetById(int widgetId) {
        int i = 0;
        while (true) {
            ArrayList<FolderItem> list = items;
            if (i >= list.size()) {
                return null;
            }
            FolderItem item = list.get(i);
            if (PrefsUtil.isWidgetType(item.type) && item.widgetId == widgetId) {
                return item;
            }
            i++;
        }
    }

    /** Set while the page takes moved items in place (MainActivity.populateHomeItems). */
    public boolean pinMode;

    /** The item of this page with the same stored id as item, or item itself when it is here. */
    public final FolderItem findSourceItem(FolderItem item) {
        for (int i = 0; i < items.size(); i++) {
            FolderItem entry = items.get(i);
            // Identity matches any entry, while id matching applies only to non-negative ids. The
            // first entry meeting either test is returned.
            if (entry == item || entry.id >= 0L && entry.id == item.id) {
                return entry;
            }
        }
        return null;
    }

    /** Ends the item views' running slide animations. */
    public final void stopAnimations() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
    }

    /** Drops the pending long press and the host's callbacks when the activity goes away. */
    public final void release() {
        removeCallbacks(pendingLongPress);
        callbacks = null;
        loadListener = null;
    }
}
