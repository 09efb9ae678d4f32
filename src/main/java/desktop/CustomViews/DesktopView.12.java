package desktop.CustomViews;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calroro.w10launcher.activity.MainActivity;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.LauncherUtils;

public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Must be a MainActivity. The edge timer casts it without checking, so any other Context
     * throws ClassCastException when the timer finishes.
     */
    final Context mContext;
    public boolean isEventConsumed = false;
    public boolean isCreated = false;
    public boolean refreshWidgets = false;
    private final float[] tempPoint = new float[2];
    public boolean isInDragMode = false;
    /**
     * This edge zone is in dp. It is converted through LauncherUtils before being compared with
     * touch coordinates in pixels.
     */
    private final float SCROLL_THRESHOLD = 30;
    public boolean inDragModeFromMenu;
    boolean isTimerRunning = false;
    boolean folderMovable = false;
    public int desktop_pos = 0;
    final ReentrantLock lock = new ReentrantLock();
    DesktopItem currentView;
    private int diff_left;
    private int diff_top;
    int width;
    public boolean isFadingOut = false;
    public int fadeoutAlpha = 60;
    public long fadeoutStartTime = 0L;
    private int savedCurrentIndex = -1;
    private float smoothDragX = 0.0F;
    private float smoothDragY = 0.0F;
    int totalRows = 0;
    int totalCol = 0;
    public int totalGridSize = 0;
    // Executor for background layout reflow
    ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean isSystemWidgetTouch = false;
    public final int[] lastTouchMoveXY = new int[2];
    public int currentIndex = -1;
    int posDifference = 0;
    boolean isMenuVisible = false;
    String resizeRect = "";
    int screen_width = 0;

    private boolean drawOutline = false;

    private boolean isExternalDrag = false;
    private final int[] externalDragPosition = new int[2];


    /**
     * Volatile so that a write on one thread, such as the reflow executor, is seen by reads on
     * another thread without taking the lock.
     */
    private volatile boolean isSwapInProgress = false;

    // Moves the dragged item to the neighbouring page when the finger rests near a side edge
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {

        // The timer runs for 500 ms in total and ticks every 250 ms. isTimerRunning stays true
        // from the ticks until onFinish clears it.
        @Override
        public void onTick(long millisUntilFinished) {
            isTimerRunning = true;
        }

        @Override
        public void onFinish() {

            isTimerRunning = false;

            int max = ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            int current = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

            // This is the right-edge test. With a width of 1080 and a finger at x = 1050, the gap
            // is 30 px, and it must be under the converted threshold.
            if (getWidth() - lastTouchMoveXY[0] < LauncherUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {


                if (current < max) {

                    // Add a new page when dragging past the last one
                    if (current == max - 1 && max < 5) {
                        // A page is added only from the last page and only while there are fewer
                        // than 5 pages, so this path never creates a sixth page.
                        BitmapUtils.addPage((Activity) mContext);
                    }

                    inDragModeFromMenu = false;
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(current + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        // The neighbouring page may be missing from views. If it is null, no
                        // handoff happens and this page keeps the dragged item.
                        DesktopView desktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(current + 1);

                        if (desktopView != null && currentView != null) {
                            desktopView.drawOutline = true;
                            // The item is copied, but the bitmap and mID are carried over
                            // explicitly. This keeps the drag preview and identity the same on the
                            // target page.
                            desktopView.currentView = BitmapUtils.copyViewItem(currentView, currentView.pageNo);
                            if (currentView.tempBmp != null) {
                                desktopView.currentView.tempBmp = currentView.tempBmp;
                            }
                            desktopView.currentView.mID = currentView.mID;
                            // The finger position is copied so the target page can draw the item
                            // under the finger before its own next move event.
                            desktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                            desktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                            desktopView.isInDragMode = true;
                            desktopView.currentView.isDraging = true;
                            desktopView.isTimerRunning = false;

                            if (currentView.type.equals("AppWidget")) {
                                if (currentView.view != null) {
                                    // The widget's host view is moved, not copied. The same View
                                    // instance changes parent.
                                    desktopView.currentView.view = currentView.view;
                                    desktopView.currentView.isSystemWidget = currentView.isSystemWidget;
                                    desktopView.currentView.widgetId = currentView.widgetId;
                                    desktopView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    desktopView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    // The grab offset passes to the target page so the widget
                                    // keeps its place under the finger. It is reset here so this
                                    // page keeps no stale offset.
                                    desktopView.diff_left = diff_left;
                                    desktopView.diff_top = diff_top;

                                    diff_left = 0;
                                    diff_top = 0;

                                    try {
                                        // A View can have only one parent, and addView throws
                                        // IllegalStateException if the child is still attached.
                                        // That is why the view is detached here and again through
                                        // whatever parent it still reports.
                                        removeView(currentView.view);
                                    } catch (Exception e) {
                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }

                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    desktopView.addView(currentView.view);
                                    // This keeps the dragged widget drawn above the page's other
                                    // children.
                                    desktopView.bringChildToFront(currentView.view);
                                    desktopView.requestLayout();

                                }
                            }
                            desktopView.postInvalidate();

                            // The handoff ends the drag on this page. From here only the target
                            // page moves the item.
                            isInDragMode = false;

                            if (currentView != null) {
                                currentView.isDraging = false;
                            }
                            currentView = null;
                            invalidate();
                        }
                    }
                }
            } else if (current > 0 && lastTouchMoveXY[0] < LauncherUtils.convertDpToPixel(SCROLL_THRESHOLD, mContext)) {

                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                ((MainActivity) mContext).view_pager_desktop.setCurrentItem(current - 1, true);
                ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                ((MainActivity) mContext).indicatorCountDownTimer.start();

                if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                    // This is the same handoff to the previous page. Unlike the right-edge path,
                    // it leaves drawOutline and inDragModeFromMenu unchanged and never adds a
                    // page.
                    DesktopView desktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(current - 1);

                    if (desktopView != null && currentView != null) {
                        desktopView.currentView = BitmapUtils.copyViewItem(currentView, currentView.pageNo);
                        if (currentView.tempBmp != null) {
                            desktopView.currentView.tempBmp = currentView.tempBmp;
                        }
                        desktopView.currentView.mID = currentView.mID;
                        desktopView.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                        desktopView.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                        desktopView.isInDragMode = true;
                        desktopView.currentView.isDraging = true;
                        desktopView.isTimerRunning = false;


                        if (currentView.type.equals("AppWidget")) {
                            if (currentView.view != null) {
                                desktopView.currentView.view = currentView.view;
                                desktopView.currentView.isSystemWidget = currentView.isSystemWidget;
                                desktopView.currentView.widgetId = currentView.widgetId;
                                desktopView.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                desktopView.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                desktopView.diff_left = diff_left;
                                desktopView.diff_top = diff_top;

                                diff_left = 0;
                                diff_top = 0;

                                try {
                                    removeView(currentView.view);
                                } catch (Exception e) {
                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                }

                                if (currentView.view.getParent() != null) {
                                    ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                }
                                desktopView.addView(currentView.view);
                                desktopView.bringChildToFront(currentView.view);
                                desktopView.requestLayout();

                            }
                        }

                        desktopView.postInvalidate();

                        isInDragMode = false;

                        if (currentView != null) {
                            currentView.isDraging = false;
                        }
                        currentView = null;
                        invalidate();
                    }
                }
            }
        }
    };

    public DesktopView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        // Both constructors run initView, so inflating with or without a default style attribute
        // gives the same initial state.
        initView();
    }

    public DesktopView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

}
