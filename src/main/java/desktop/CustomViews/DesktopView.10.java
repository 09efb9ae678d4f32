package desktop.CustomViews;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.BitmapUtils;
import unnamed.DesktopGestureListener;
import unnamed.DesktopItem;
import unnamed.DropShadowRenderer;
import unnamed.LauncherUtils;
import unnamed.OkCallback;
import unnamed.ResultCallback;
import unnamed.ResultCallback2;

/**
 * One desktop page. It handles its own touches, hands them to the page the pager currently shows
 * when that is a different page, and moves dragged icons and widgets within a page or across
 * pages.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public Bitmap tempShadowBitmap;
    public boolean isResizeEnabled;
    public boolean isSystemWidgetTouch;
    public boolean isInDragMode;
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    final Context mContext;
    private final int[] lastTouchUpXY = new int[2];
    public int mViewSize = 90;
    public int mViewPadding = 55;
    public int orientation = 0;
    public boolean isFadingOut;
    public int fadeoutAlpha;
    public long fadeoutStartTime;
    public boolean isEventConsumed;
    public boolean refreshWidgets;
    public int totalGridSize;
    public int currentIndex;
    final ReentrantLock lock;
    DesktopItem currentView;
    boolean isMenuVisible;
    boolean folderMovable;
    String resizeRect;
    int screen_width;
    int screen_height;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector mGesture;
    private DesktopGestureListener myGestureListener;
    int iconScaledSize = 35;
    int ySpacing = 0;
    private final CountDownTimer countDownTimer;
    boolean isTimerRunning;
    private int diff_top;
    private int diff_left;
    private boolean drawOutline;
    private int savedCurrentIndex;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Block all desktop touch handling while a start menu drag is active.
        try {
            // Touches are ignored while a drag from the start menu is active. A context that is
            // not a MainActivity skips only this check.
            MainActivity act = (MainActivity) mContext;
            if (act.isDraggingFromStartMenu) {
                Log.d("DesktopView", "Ignoring touch - dragging from start menu");
                return false;
            }
        } catch (ClassCastException e) {
            // Not MainActivity — proceed normally
        }

        // Find the page the pager currently shows
        MainActivity activity = (MainActivity) mContext;
        int currentPage = activity.view_pager_desktop.getCurrentItem();

        // Get the desktop view for the current page
        DesktopView targetPage = null;
        // targetPage stays null unless the adapter, its list and the pager index are all valid. In
        // that case this view handles the event itself.
        if (activity.desktopViewPagerAdapter != null &&
                activity.desktopViewPagerAdapter.views != null &&
                currentPage >= 0 && currentPage < activity.desktopViewPagerAdapter.views.size()) {
            targetPage = activity.desktopViewPagerAdapter.views.get(currentPage);
        }

        // If the target page is different from THIS view, forward the event to the target page
        if (targetPage != null && targetPage != this) {
            // On release, take the dragged item off this page
            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                // The pager now shows another page, so on release this source page ends its drag,
                // hides the overlay and gives up the dragged item.
                isInDragMode = false;
                if (mContext instanceof MainActivity) {
                    TopViewDrawing tv = ((MainActivity) mContext).topViewDrawing;
                    if (tv != null) {
                        tv.setVisibility(GONE);
                        tv.clearDrawing();
                    }
                }

                // Remove from source
                DesktopItem dragged = currentView;
                currentView = null;
                if (dragged != null && mViews != null) {
                    // Items are matched by identity, not equals, and only the first match is
                    // replaced.
                    for (int i = 0; i < mViews.size(); i++) {
                        if (mViews.get(i) == dragged) {
                            // Widgets are removed outright. Other items become an AppEmpty
                            // placeholder with the same page and coordinates, so the entries after
                            // it in mViews keep their indices.
                            if (dragged.type.equals("AppWidget")) {
                                mViews.remove(i);
                            } else {
                                DesktopItem emptyItem = new DesktopItem();
                                emptyItem.type = "AppEmpty";
                                emptyItem.pageNo = dragged.pageNo;
                                emptyItem.xP = dragged.xP;
                                emptyItem.yP = dragged.yP;
                                emptyItem.xL = dragged.xL;
                                emptyItem.yL = dragged.yL;
                                mViews.set(i, emptyItem);
                            }
                            break;
                        }
                    }
                }
                invalidate();
            }

            // A widget being dragged on the target page is moved here directly, and this event is
            // not forwarded.
            if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                // Convert screen coordinates to the target page's coordinates
                int[] location = new int[2];
                targetPage.getLocationOnScreen(location);

                // The screen coordinates are converted into the target page's own coordinate
                // space.
                float[] ev = transformToLocalCoordinates(targetPage, event.getRawX(), event.getRawY());
                int rawX = (int) ev[0];
                int rawY = (int) ev[1];

                // Track the move position on the target page
                targetPage.lastTouchMoveXY[0] = rawX;
                targetPage.lastTouchMoveXY[1] = rawY;

                // This path is taken only when the target page has a dragging AppWidget with a
                // live view.
                if (targetPage.currentView != null &&
                        targetPage.currentView.type.equals("AppWidget") &&
                        targetPage.currentView.view != null &&
                        targetPage.currentView.isDraging) {

                    View view = targetPage.currentView.view;
                    ViewGroup.LayoutParams params = view.getLayoutParams();

                    if (params instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;

                        // The target page's stored finger offset is subtracted, so the widget
                        // keeps its grab point. For example, a finger at x=300 with diff_left=40
                        // gives left=260.
                        int left = rawX - targetPage.diff_left;
                        int top = rawY - targetPage.diff_top;

                        // The upper bound is the largest margin that keeps the widget on the page.
                        // For example, a page 1080 wide and a widget 400 wide give at most 680.
                        left = ensureRange(left, targetPage.getWidth() - view.getWidth());
                        top = ensureRange(top, targetPage.getHeight() - view.getHeight());

                        lp.leftMargin = left;
                        lp.topMargin = top;

                        view.setLayoutParams(lp);

                        // Update Layout Positions immediately
                        if (targetPage.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            targetPage.currentView.xP = left;
                            targetPage.currentView.yP = top;
                        } else {
                            targetPage.currentView.xL = left;
                            targetPage.currentView.yL = top;
                        }
                    }

                    // Handle auto-scrolling
                    float edgeDetectionSize = LauncherUtils.convertDpToPixel(30.0F, mContext);
                    boolean isNearEdge = rawX < edgeDetectionSize || (targetPage.getWidth() - rawX) < edgeDetectionSize;

                    if (isNearEdge) {
                        // The isTimerRunning flag stops every move event from restarting the
                        // countdown. Leaving the edge band cancels it.
                        if (!targetPage.isTimerRunning) {
                            targetPage.isTimerRunning = true;
                            targetPage.countDownTimer.start();
                        }
                    } else if (targetPage.isTimerRunning) {
                        targetPage.isTimerRunning = false;
                        targetPage.countDownTimer.cancel();
                    }

                    targetPage.invalidate();
                    return true;
                }
            }

            // Forward the event to the target page in its own coordinates
            int[] expectedLoc = new int[2];
            targetPage.getLocationOnScreen(expectedLoc);

            // Create a copy of event with adjusted coordinates for the target page
            MotionEvent adjustedEvent = MotionEvent.obtain(event);
            float[] ev = transformToLocalCoordinates(targetPage, event.getRawX(), event.getRawY());

            adjustedEvent.setLocation(ev[0], ev[1]);

            // The target page's return value is ignored. A forwarded event always counts as
            // handled here.
            targetPage.onTouch(v, adjustedEvent);
            adjustedEvent.recycle();

            return true;
        }
        isSystemWidgetTouch = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Any event with several pointers marks the gesture as two-finger. The flag is cleared
        // only after ACTION_UP.
        if (event.getPointerCount() > 1) myGestureListener.isTwoFingers = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                // Reset the drag mode flag at the start of a new touch interaction
                isInDragMode = false;
                // A value of -1 means no slot is targeted yet. ACTION_UP starts the outline
                // fadeout only when this has changed.
                currentIndex = -1;
                lastTouchDownXY[0] = x;
                lastTouchDownXY[1] = y;
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;
                hideMenu();
                // When a resize starts, the screen size and resize rectangle are recomputed,
                // because the rotation may have changed since the last touch.
                if (currentView != null && isResizeEnabled) {
                    screen_width = LauncherUtils.getHeightOrWidth((Activity) mContext, false);
                    screen_height = LauncherUtils.getHeightOrWidth((Activity) mContext, true);
                    resizeRect = drawResizeWidgetRect();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The fadeout starts at alpha 120. savedCurrentIndex keeps the slot index for
                // drawing, because currentIndex is reset on the next ACTION_DOWN.
                if (currentIndex != -1 && mViews != null && mViews.size() > 0 && drawOutline) {
                    // Start fadeout animation instead of immediate clearing
                    isFadingOut = true;
                    fadeoutStartTime = System.currentTimeMillis();
                    fadeoutAlpha = 120;
                    savedCurrentIndex = currentIndex;
                    Log.d("DesktopView", "✅ Starting fadeout animation - savedCurrentIndex: " + savedCurrentIndex);
                }
                // The drag offsets are cleared so the next drag computes fresh ones.
                diff_top = 0;
                diff_left = 0;

                if (!isInDragMode) {
                    // Finishing a resize: the flag is cleared before applyMovement and the size
                    // update, then the new size and position are saved on a background thread.
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                        applyMovement();
                        updateWidgetViewSize(currentView);

                        // The item is captured now because currentView may be cleared later in
                        // this same ACTION_UP, before the runnable runs.
                        final DesktopItem viewItem = currentView;
                        if (viewItem != null) {
                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        FileExplorerApp.getDatabase().viewItemDao().updateWidget("Widgets", viewItem.isSystemWidget, viewItem.widgetId, viewItem.widgetWidthDp, viewItem.widgetHeightDp, viewItem.xP, viewItem.xL, viewItem.yP, viewItem.yL);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    if (!resizeRect.isEmpty()) {
                        resizeRect = "";
                    }
                }
                // Re-enable paging and reset drag mode
                if (!isResizeEnabled) {
                    ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setDragMode(false);
                }
                // The flag is cleared 100 ms later, so the gesture detectors fed at the end of
                // this ACTION_UP still see a two-finger gesture.
                if (myGestureListener.isTwoFingers) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myGestureListener.isTwoFingers = false;
                        }
                    }, 100);
                }
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();

                //drop the icon
                if (currentView != null && isInDragMode) {
                    // A drop within the same drag ends the drag and swaps the dragged icon with
                    // the icon under it.
                    isInDragMode = false;

                    currentView.isDraging = false;
                    swapIcons();
                }

                lastTouchUpXY[0] = x;
                lastTouchUpXY[1] = y;

                DropShadowRenderer.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();

                // Use the page the pager shows now, which may differ from the page where the drag started
                final int finalCurrentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

                // Check if we need to move the icon to a different page
                if (currentView != null && currentView.pageNo != finalCurrentPage) {

                    // Logic for Desktop Icons
                    if (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || currentView.type.equals("AppFolderIcon")) {

                        // Get the target view to add to
                        DesktopView targetDesktopView = (DesktopView) ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);

                        if (targetDesktopView != null) {
                            final DesktopItem oldCurrentView = this.currentView;
                            // The old page is read before pageNo is overwritten just below. It is
                            // needed to move folder contents and to refresh the source page.
                            final int oldPage = oldCurrentView.pageNo;

                            oldCurrentView.pageNo = finalCurrentPage; // Update intended page

                            int[] location = new int[2];
                            targetDesktopView.getLocationOnScreen(location);

                            final int unscaledX = (int) ((lastTouchUpXY[0] - location[0]));
                            final int unscaledY = (int) ((lastTouchUpXY[1] - location[1]));

                            // Try to add to database; callback determines success
                            final long originalId = oldCurrentView.mID;
                            final DesktopItem targetViewItem = oldCurrentView;

                            ((MainActivity) mContext).addShortcutNearDropLocation(targetViewItem, unscaledX, unscaledY, new ResultCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    // On success, the old row is deleted and the source copy is
                                    // marked AppEmpty. On failure, the source row stays where it
                                    // was and only the drag reference is dropped.
                                    if (success) {
                                        safeExecute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Move the folder's items to the new page
                                                if (targetViewItem != null && targetViewItem.type != null && targetViewItem.type.equals("AppFolderIcon")) {
                                                    // The folder's contents follow it. They are matched
                                                    // by the folder label and the old page number.
                                                    FileExplorerApp.getDatabase().viewItemDao().updateAllFolderItemsPage(targetViewItem.label, oldPage, finalCurrentPage);
                                                }

                                                // Delete old item by ID
                                                DesktopItem itemToDelete = new DesktopItem();
                                                // Only mID is set. The old row is identified by the
                                                // id it had before the move.
                                                itemToDelete.mID = originalId;
                                                FileExplorerApp.getDatabase().viewItemDao().deleteItem(itemToDelete);

                                                // Mark the moved source item as empty
                                                if (targetViewItem != null) {
                                                    targetViewItem.type = "AppEmpty";
                                                }

                                                refreshPreviousDesktop(oldPage);
                                            }
                                        });

                                    } else {
                                        // Not added: do NOT delete source. Source View will continue to own it.
                                        currentView = null;
                                        refreshPreviousDesktop(oldPage);
                                    }
                                }
                            });
                        }
                        isTimerRunning = false;
                    } // End Desktop Icon Logic
                    // Logic for Widgets
                    else if (currentView.type.equals("AppWidget")) {
                        DesktopView targetDesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                        if (targetDesktopView != null) {
                            // The old page is saved before pageNo is set to the destination below.
                            final int oldPage = currentView.pageNo;

                            // Keep the widget within the bounds of the target page
                            int safeX = targetDesktopView.orientation == Configuration.ORIENTATION_PORTRAIT ? currentView.xP : currentView.xL;
                            int safeY = targetDesktopView.orientation == Configuration.ORIENTATION_PORTRAIT ? currentView.yP : currentView.yL;

                            if (currentView.view != null) {
                                safeX = ensureRange(safeX, targetDesktopView.getWidth() - currentView.view.getWidth());
                                safeY = ensureRange(safeY, targetDesktopView.getHeight() - currentView.view.getHeight());
                            }

                            if (targetDesktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                currentView.xP = safeX;
                                currentView.yP = safeY;
                            } else {
                                currentView.xL = safeX;
                                currentView.yL = safeY;
                            }
                            currentView.pageNo = finalCurrentPage;

                            // Add to the target page
                            targetDesktopView.mViews.add(currentView);
                            if (currentView.view != null) {
                                ViewGroup.LayoutParams params = currentView.view.getLayoutParams();
                                if (params instanceof FrameLayout.LayoutParams) {
                                    FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) params;
                                    flp.leftMargin = safeX;
                                    flp.topMargin = safeY;
                                    currentView.view.setLayoutParams(flp);
                                }
                            }

                            // The widget is captured because currentView is set to null below,
                            // before the background update runs.
                            final DesktopItem widgetToMove = currentView;
                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Update with new x, y and pageNo
                                        FileExplorerApp.getDatabase().viewItemDao().updateWidgetPage("Widgets", widgetToMove.isSystemWidget, widgetToMove.widgetId, finalCurrentPage, widgetToMove.xP, widgetToMove.xL, widgetToMove.yP, widgetToMove.yL);
                                        // The source page is refreshed only after the database
                                        // holds the new page, so it reloads without the widget.
                                        refreshPreviousDesktop(oldPage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            widgetToMove.isDraging = false;
                            targetDesktopView.invalidate();
                        }
                        isTimerRunning = false;
                        currentView = null;
                    } // End Widget Logic
                } else {
                    // Dropped back on the same page
                    if (!isResizeEnabled) {
                        DesktopItem icon = new DesktopItem();
                        currentView = null;
                    }
                }

                //reset for next movement
                folderMovable = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dismiss menu if the drag/long-press moved enough to cancel it
                if (isMenuVisible) {
                    // The 30 threshold is in raw pixels, unlike the 30 dp edge band.
                    float deltaX = Math.abs(lastTouchDownXY[0] - x);
                    float deltaY = Math.abs(lastTouchDownXY[1] - y);
                    if (deltaX > 30f || deltaY > 30f) {
                        hideMenu();
                    }
                }
                // Activate drag mode on ViewPager if threshold exceeded
                if (isInDragMode) {
                    float deltaX = Math.abs(lastTouchDownXY[0] - x);
                    float deltaY = Math.abs(lastTouchDownXY[1] - y);
                    if (deltaX > 30f || deltaY > 30f) {
                        ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                    }
                }
                if (currentView != null && isResizeEnabled && !resizeRect.isEmpty()) {
                    calculatePositionDifference();
                }

                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                // Icons, file folders and widgets can always scroll the pager. App folders can
                // only while folderMovable is set.
                if (currentView != null && (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || (folderMovable && currentView.type.equals("AppFolderIcon")) || currentView.type.equals("AppWidget"))) {
                    //check if scrolling is to be made
                    float edgeDetectionSize = LauncherUtils.convertDpToPixel(30.0F, mContext);

                    boolean isNearEdgeLeft = x < edgeDetectionSize;
                    boolean isNearEdgeRight = (DesktopView.this.getWidth() - x) < edgeDetectionSize;

                    // Only auto-scroll near edges
                    if (isNearEdgeLeft || isNearEdgeRight) {
                        if (!isTimerRunning) {
                            isTimerRunning = true;
                            countDownTimer.start();
                        }
                    } else if (isTimerRunning) {
                        isTimerRunning = false;
                        countDownTimer.cancel();
                    }
                }

                invalidate();
                break;
            default:
                invalidate();
                break;
        }

        // Feed the gesture detectors
        scaleGestureDetector.onTouchEvent(event);
        // The scale detector always sees the event. The general gesture detector is skipped once a
        // gesture has consumed the event.
        if (!isEventConsumed) {
            mGesture.onTouchEvent(event);
        }
        // Returning false lets the event also reach the long-click handling.
        return false;
    }

    /**
     * Widget views are detached from the layout first, but their items stay in mViews until the
     * grid is reloaded through ItemLoadCallback.
     */
    public synchronized void refreshAppGrid(final OkCallback callback) {
        setViewParams();

        if (mViews != null) {
            for (int i = 0; i < mViews.size(); i++) {
                if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null) {
                    try {
                        removeView(mViews.get(i).view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        orientation = getResources().getConfiguration().orientation;
        // With the defaults, this is 90 - 55 = 35.
        iconScaledSize = mViewSize - mViewPadding;

        ySpacing = (int) (LauncherUtils.convertDpToPixel(14.0F, mContext));
        totalGridSize = getGridSize();

        // This page's index in the adapter is used. It falls back to 0 if the page is not found.
        int currentPage = 0;
        for (int i = 0; i < ((MainActivity) mContext).desktopViewPagerAdapter.views.size(); i++) {
            if (this.equals(((MainActivity) mContext).desktopViewPagerAdapter.views.get(i))) {
                currentPage = i;
                break;
            }
        }

        BitmapUtils.getGridData(((MainActivity) mContext), "Desktop", totalGridSize, currentPage, new ItemLoadCallback(this, currentPage, callback));
    }

    public void refreshWidgets() {
        // Immediate cleanup: detach widget views from the view hierarchy
        lock.lock();
        try {
            if (mViews != null) {
                // The first pass detaches views and counts them. A widget is counted even when
                // detaching throws, so the count matches the widgets that have views.
                int size = mViews.size();
                int removedCount = 0;
                for (int i = 0; i < size; i++) {
                    if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null) {
                        try {
                            safeRemoveView(mViews.get(i).view);
                        } catch (IllegalArgumentException e) {
                            Log.w("DesktopView", "Widget cleanup error in refreshWidgets: " + e.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        removedCount++;
                    }
                }
                // Each pass removes the first widget that still has a view, then restarts the
                // scan, so no removal shifts an index mid-loop. For example, 3 widgets take 3
                // passes.
                for (int i = 0; i < removedCount; i++) {
                    int c = mViews.size();
                    for (int j = 0; j < c; j++) {
                        DesktopItem item = mViews.get(j);
                        if (item.type.equals("AppWidget") && item.view != null) {
                            mViews.remove(j);
                            break;
                        }
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        // The loaded widgets belong to the page the pager currently shows, and they are appended
        // to this view's list.
        BitmapUtils.getWidgetsData(((MainActivity) mContext), ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new ResultCallback2() {
            @Override
            public void onResult(ArrayList<DesktopItem> dbItems) {
                lock.lock();
                try {
                    mViews.addAll(dbItems);
                } finally {
                    lock.unlock();
                }
                // This loop runs outside the lock. Only widgets without a view get one created, so
                // views kept from before are not added twice.
                for (int i = 0; i < mViews.size(); i++) {
                    if (mViews.get(i).type.equals("AppWidget")) {
                        if (mViews.get(i).view == null) {
                            addWidgetView(mViews.get(i));
                        }
                    }
                }
                invalidate();
            }
        });
    }

}
