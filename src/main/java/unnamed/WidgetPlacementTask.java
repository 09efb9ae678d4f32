/*
 * Places an app widget on the current home-screen page in two passes. The mode-1 pass looks in the
 * database for a widget with the same id and system flag on the pager's current page in the
 * "Widgets" folder. It then either notifies the listener or posts a mode-0 task to the UI thread.
 * The mode-0 pass builds one ViewItem with portrait and landscape positions and a size in dp,
 * moves it to a free spot or to the activity's pending touch point, and hands it to a new thread
 * along with the listener. The activity's touchPoint is shared state: it is read here and then
 * cleared.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Point;
import android.util.Pair;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class WidgetPlacementTask implements Runnable {

    // 0 places the widget on the home screen, 1 first checks that it is not already there
    public final byte mode;
    public final MainActivity activity;
    /**
     * In mode 1 this is the widget id checked for duplicates. In mode 0 it is read as the top
     * offset in dp, because the mode-1 pass hands its two ints over crosswise.
     */
    public final int widgetId;
    public final boolean isSystemWidget;
    public final EventListener callback;
    /**
     * In mode 1 this is only passed on. In mode 0 it holds the id of the widget being placed and
     * selects its default size.
     */
    public final int sizeKey;

    /**
     * Mode-1 constructor, used for the duplicate check.
     */
    public WidgetPlacementTask(MainActivity activity, boolean isSystem, int widgetId, EventListener callback, int sizeKey) {
        this.mode = 1;
        this.activity = activity;
        this.isSystemWidget = isSystem;
        this.widgetId = widgetId;
        this.callback = callback;
        this.sizeKey = sizeKey;
    }

    /**
     * Mode-0 constructor. Its two int parameters come in the opposite order from the mode-1
     * constructor's.
     */
    public WidgetPlacementTask(MainActivity activity, int widgetId, int sizeKey, boolean isSystem, EventListener callback) {
        this.mode = 0;
        this.activity = activity;
        this.widgetId = widgetId;
        this.sizeKey = sizeKey;
        this.isSystemWidget = isSystem;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any mode other than 0 runs the duplicate check.
        switch (this.mode) {
            default:
                MainActivity target = this.activity;
                boolean system = this.isSystemWidget;
                int id = this.widgetId;
                EventListener listener = this.callback;
                int key = this.sizeKey;
                boolean busy = MainActivity.purchaseInProgress;

                try {
                    // The page is read once, so the query and the log message use the same page
                    // number.
                    int pageNo = target.pager.getCurrentItem();
                    // A row with the same folder, system flag, id and page means the widget is
                    // already placed on this page.
                    ViewItemEntity existing = FileExplorerApp.getDatabase().viewItemDao().getPageWidget("Widgets", system, id, pageNo);
                    if (existing != null) {
                        Log.d("MainActivity", "Widget already exists: widgetId=" + id + ", pageNo=" + pageNo);
                        // Duplicate: the listener is told through ListenerRunnable flag 1 on the
                        // UI thread, and no placement happens.
                        target.runOnUiThread(new ListenerRunnable(listener, (byte) 1));
                    } else {
                        // The mode-0 constructor takes (widgetId, sizeKey), so id lands in sizeKey
                        // and key lands in widgetId. Mode 0 reads them that way: sizeKey as the
                        // placed widget id and widgetId as the top offset.
                        target.runOnUiThread(new WidgetPlacementTask(target, key, id, system, listener));
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error checking for duplicate widgets", e);
                    // Any failure of the lookup ends with ListenerRunnable flag 2 on the UI thread
                    // instead of a placement.
                    target.runOnUiThread(new ListenerRunnable(listener, (byte) 2));
                }
                break;
            case 0:
                boolean inProgress = MainActivity.purchaseInProgress;
                ArrayList items = new ArrayList();
                DisplayMetrics metrics = new DisplayMetrics();
                MainActivity host = this.activity;
                // These are the metrics in the current orientation. Width and height swap when the
                // device rotates, and the position code below relies on that.
                host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int heightPixels = metrics.heightPixels;
                int widthPixels = metrics.widthPixels;
                int placedId = this.sizeKey;
                int defaultWidth = MainActivity.getDefaultWidgetWidth(placedId);
                ViewItem item = new ViewItem();
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
                int orientation = host.getResources().getConfiguration().orientation;
                int offsetY = this.widgetId;
                boolean systemWidget = this.isSystemWidget;
                // Stays 0 unless the touch-point path finds a non-negative top, so a negative top
                // ends up as 0.
                int clampedY = 0;
                if (!systemWidget) {
                    // Right-aligns the widget for both orientations. In portrait, widthPixels is
                    // the portrait width and heightPixels is the landscape width; the landscape
                    // branch swaps them. Example: on 1080x1920 with a widget 525 px wide, xP is
                    // 555 and xL is 1395, while yP and yL are the offset converted to px.
                    if (orientation == 1) {
                        float widthF = (float) defaultWidth;
                        item.xP = widthPixels - DesktopUtils.dpToPx(widthF, host);
                        float offsetF = (float) offsetY;
                        item.yP = DesktopUtils.dpToPx(offsetF, host);
                        item.xL = heightPixels - DesktopUtils.dpToPx(widthF, host);
                        item.yL = DesktopUtils.dpToPx(offsetF, host);
                    } else {
                        float widthF = (float) defaultWidth;
                        item.xP = heightPixels - DesktopUtils.dpToPx(widthF, host);
                        float offsetF = (float) offsetY;
                        item.yP = DesktopUtils.dpToPx(offsetF, host);
                        item.xL = widthPixels - DesktopUtils.dpToPx(widthF, host);
                        item.yL = DesktopUtils.dpToPx(offsetF, host);
                    }

                    // Launcher widget: it is filed under "Widgets" on the pager's current page.
                    item.type = "AppWidget";
                    item.pageNo = host.pager.getCurrentItem();
                    item.parentFolder = "Widgets";
                    item.isSystemWidget = false;
                    item.widgetId = placedId;
                    // the launcher widget takes the default size its spot is looked up for
                    item.widgetWidthDp = defaultWidth;
                    item.widgetHeightDp = MainActivity.getDefaultWidgetHeight(placedId);
                } else {
                    if (orientation == 1) {
                        float widthF = (float) defaultWidth;
                        item.xP = widthPixels - DesktopUtils.dpToPx(widthF, host);
                        float offsetF = (float) offsetY;
                        item.yP = DesktopUtils.dpToPx(offsetF, host);
                        item.xL = heightPixels - DesktopUtils.dpToPx(widthF, host);
                        item.yL = DesktopUtils.dpToPx(offsetF, host);
                    } else {
                        float widthF = (float) defaultWidth;
                        item.xP = heightPixels - DesktopUtils.dpToPx(widthF, host);
                        float offsetF = (float) offsetY;
                        item.yP = DesktopUtils.dpToPx(offsetF, host);
                        item.xL = widthPixels - DesktopUtils.dpToPx(widthF, host);
                        item.yL = DesktopUtils.dpToPx(offsetF, host);
                    }

                    item.type = "AppWidget";
                    item.pageNo = host.pager.getCurrentItem();
                    item.parentFolder = "Widgets";
                    item.isSystemWidget = true;
                    // System widget size: the provider's minimum size in dp, at least 150 each
                    // way, replaced by the home screen's span size when spans are known. Without
                    // provider info the size is 150x150. Without a manager the size fields are
                    // left as ViewItem sets them.
                    AppWidgetManager manager = host.appWidgetManager;
                    if (manager != null) {
                        AppWidgetProviderInfo info = manager.getAppWidgetInfo(placedId);
                        if (info != null) {
                            int minWidthDp = (int) LauncherUtils.pxToDp(info.minWidth, host.activity);
                            int minHeightDp = (int) LauncherUtils.pxToDp(info.minHeight, host.activity);
                            // A minimum of 110 dp becomes 150, while one of 250 stays 250.
                            item.widgetWidthDp = Math.max(minWidthDp, 150);
                            item.widgetHeightDp = Math.max(minHeightDp, 150);
                            MainActivity context = host.activity;

                            int[] cellSize = null;
                            int[] spans = null;
                            Class providerClass = WidgetSpanRegistry.providerClassFor(context, placedId);
                            if (providerClass != null) {
                                // A provider class found but not listed in defaultSpans falls back
                                // to 2x2 cells. No provider class means no spans at all.
                                Integer two = Integer.valueOf(2);
                                Pair stored = (Pair) WidgetSpanRegistry.defaultSpans.get(providerClass);
                                Pair span;
                                if (stored == null) {
                                    span = new Pair(two, two);
                                } else {
                                    span = stored;
                                }

                                spans = new int[]{((Number) span.first).intValue(), ((Number) span.second).intValue()};
                            }

                            HomeScreenView homeScreen;
                            // computeSpanSize needs both spans and a home screen; otherwise the
                            // min-size values stand.
                            if (spans != null && (homeScreen = host.homeScreen) != null) {
                                cellSize = homeScreen.computeSpanSize(spans[0], spans[1]);
                            }

                            if (cellSize != null) {
                                item.widgetWidthDp = cellSize[0];
                                item.widgetHeightDp = cellSize[1];
                            }
                        } else {
                            item.widgetWidthDp = 150;
                            item.widgetHeightDp = 150;
                        }
                    }

                    item.widgetId = placedId;
                }

                // Without a pending touch point, the home screen is asked for a free spot of this
                // dp size, and the same point serves both orientations.
                if (host.touchPoint == null && host.homeScreen != null) {
                    int widthDp = 0;
                    if (systemWidget) {
                        widthDp = item.widgetWidthDp;
                    } else {
                        widthDp = defaultWidth;
                    }

                    int heightDp = 0;
                    if (systemWidget) {
                        heightDp = item.widgetHeightDp;
                    } else {
                        heightDp = MainActivity.getDefaultWidgetHeight(placedId);
                    }

                    int[] origin = host.homeScreen.findWidgetSpot(widthDp, heightDp);
                    if (origin != null) {
                        item.xP = origin[0];
                        item.yP = origin[1];
                        item.xL = item.xP;
                        item.yL = item.yP;
                    } else {
                        // No free spot: right-align against the shorter screen side, never left of
                        // 0, and keep the y offset set earlier. On 1080x1920 with a 525 px wide
                        // widget, x becomes 555; a widget wider than 1080 px gets 0.
                        int shorterSide = heightPixels;
                        if (widthPixels < heightPixels) {
                            shorterSide = widthPixels;
                        }

                        int fallbackX = shorterSide - DesktopUtils.dpToPx(widthDp, host);
                        item.xL = Math.max(0, fallbackX);
                        item.xP = item.xL;
                    }
                }

                // Runs only while a home screen exists, so the touch point is consumed only in
                // that case.
                if (host.touchPoint != null) {
                    View screen = host.homeScreen;
                    if (screen != null) {
                        int[] location = new int[2];
                        screen.getLocationOnScreen(location);
                        MainActivity widthContext = host.activity;
                        // Sizes in px: system widgets use the computed dp size, and launcher
                        // widgets use their defaults.
                        int widthPx = DesktopUtils.dpToPx(systemWidget ? item.widgetWidthDp : defaultWidth, widthContext);
                        MainActivity heightContext = host.activity;
                        int heightPx = DesktopUtils.dpToPx(systemWidget ? item.widgetHeightDp : MainActivity.getDefaultWidgetHeight(placedId), heightContext);
                        Point point = host.touchPoint;
                        // centre the widget on the touch point, relative to the home screen
                        int left = point.x - location[0] - widthPx / 2;
                        int top = point.y - location[1] - heightPx / 2;
                        View widthView = host.homeScreen;
                        // Before layout the view reports a size of 0, so the display size stands
                        // in for the container.
                        int containerWidth = widthPixels;
                        if (widthView != null && widthView.getWidth() > 0) {
                            containerWidth = host.homeScreen.getWidth();
                        }

                        View heightView = host.homeScreen;
                        int containerHeight = heightPixels;
                        if (heightView != null) {
                            containerHeight = heightPixels;
                            if (heightView.getHeight() > 0) {
                                containerHeight = host.homeScreen.getHeight();
                            }
                        }

                        // The right and bottom limits are applied before the 0 limit, so a widget
                        // larger than the container ends at 0. Example: touch (1000, 900), home
                        // screen at (0, 100), widget 400x300 px, container 1080x1800: left 800 is
                        // cut to 680, and top 650 stays.
                        int boundedX = Math.min(left, containerWidth - widthPx);
                        int boundedY = Math.min(top, containerHeight - heightPx);
                        int placedX = boundedX;
                        if (boundedX < 0) {
                            placedX = 0;
                        }

                        if (boundedY >= 0) {
                            clampedY = boundedY;
                        }

                        item.xP = placedX;
                        item.yP = clampedY;
                        item.xL = placedX;
                        item.yL = clampedY;
                        // Clears the touch point so it positions only this one placement.
                        host.touchPoint = null;
                    }
                }

                items.add(item);
                MainActivity owner = host.activity;
                // The one-item list goes to DispatchTask3 on a new thread together with the
                // callback wrapped in a TypedHolder, so run returns without waiting.
                TypedHolder adapter = new TypedHolder(this.callback, null, (byte) 15);
                (new Thread(new DispatchTask3(items, owner, adapter, (byte) 12))).start();
        }

    }
}
