package desktop.CustomViews;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppFolderWindow;
import unnamed.AdAppContextMenu;
import unnamed.BitmapUtils;
import unnamed.ColorShader;
import unnamed.ContextMenu;
import unnamed.DesktopGestureListener;
import unnamed.DesktopItem;
import unnamed.DesktopItemMenu;
import unnamed.FileFolderContextMenu;
import unnamed.LauncherUtils;
import unnamed.LongPressMenu;
import unnamed.SystemMenu;

public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    private static final float LERP_FACTOR = 0.25f;
    private volatile boolean isSwapInProgress = false;
    // === ANIMATION CONSTANTS ===
    private static final int SWAP_ANIM_DURATION = 300;
    private static final long ANIMATION_DURATION = 200L;
    /**
     * 16 ms is about one frame at 60 Hz.
     */
    private static final long ANIMATION_FRAME_DELAY = 16L;
    private static final long FADEOUT_DURATION = 300L;
    public ArrayList<DesktopItem> mViews = new ArrayList<DesktopItem>(20);
    /**
     * Index 0 holds x and index 1 holds y, in this view's pixels.
     */
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    private final int[] lastTouchDrawingXY = new int[2];
    public int mViewSize = 90, mViewPadding = 55;
    int iconScaledSize = 35, textSize = 11, maxTextLength = 13;
    /**
     * When this equals Configuration.ORIENTATION_PORTRAIT, items use xP/yP. Any other value uses
     * xL/yL.
     */
    public int orientation = 0;
    ExecutorService executor = Executors.newSingleThreadExecutor();
    int screen_width, screen_height;
    private int diff_left, diff_top;
    int posDifference = 0;
    int rectOffset = 0;
    String resizeRect = "";
    boolean isMenuVisible = false, isTimerRunning = false;
    DesktopItemMenu folderContextMenu;
    DesktopItemMenu subFolderContextMenu;
    public ContextMenu contextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    AdAppContextMenu adAppContextMenu;
    private LongPressMenu desktopMenu;
    private SystemMenu systemMenu;
    public boolean isSystemWidgetTouch = false;
    public View currentWindow;
    public AppFolderWindow appFolderWindow;
    private DesktopGestureListener myGestureListener;
    private GestureDetector mGesture;
    private ScaleGestureDetector scaleGestureDetector;
    private Animation scaleDownAnimation;
    private Bitmap externalDragShadowBitmap;
    // Animation control
    private ValueAnimator swapAnimator;
    public boolean isInDragMode = false;
    // Switches the desktop page when a dragged item is held near the left or right edge
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        @Override
        public void onFinish() {
            isTimerRunning = false;
            int mDesktopPages = ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            int page = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

            // The drag is within 30 dp of the right edge, so the desktop moves one page forward. A
            // new page is added only from the last page, and only while there are fewer than 5
            // pages.
            if ((getWidth() - lastTouchMoveXY[0]) < LauncherUtils.convertDpToPixel(30, mContext)) {
                if (page < mDesktopPages) {
                    if ((page == (mDesktopPages - 1)) && (mDesktopPages < 5)) {
                        BitmapUtils.addPage((Activity) mContext);
                    }
                    inDragModeFromMenu = false;
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(page + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        // The adapter's page views are indexed by page, so this is the view of the
                        // page that is being scrolled to.
                        final DesktopView view = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page + 1);
                        if (view != null && currentView != null) {
                            view.drawOutline = true;
                            // The target gets its own copy of the item. The enlarged drag bitmap
                            // and the id are copied over by hand so the copy looks and persists
                            // the same.
                            view.currentView = BitmapUtils.copyViewItem(currentView, currentView.pageNo);
                            if(currentView.tempBmp != null) {
                                view.currentView.tempBmp = currentView.tempBmp;
                            }
                            view.currentView.mID = currentView.mID;
                            view.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                            view.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                            view.isInDragMode = true;
                            view.currentView.isDraging = true;
                            view.isTimerRunning = false;
                            if (currentView.type.equals("AppWidget")) {
                                if (currentView.view != null) {
                                    // For widgets the live host view is moved, not rebuilt, so the
                                    // widget keeps its state while the page changes.
                                    view.currentView.view = currentView.view;
                                    view.currentView.isSystemWidget = currentView.isSystemWidget;
                                    view.currentView.widgetId = currentView.widgetId;
                                    view.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    view.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    view.diff_left = diff_left;
                                    view.diff_top = diff_top;
                                    // The grab offset now belongs to the target page. It is
                                    // cleared here so this page no longer offsets a drag it has
                                    // given up.
                                    diff_left = diff_top = 0;
                                    // A View can have only one parent, and addView throws if the
                                    // child still has one. So the widget host view is detached
                                    // from whichever group holds it before it moves to the target
                                    // page.
                                    try {
                                        removeView(view.currentView.view);
                                    } catch (Exception e) {
                                        if(currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }
                                    // Checked again after the try block, because removeView on
                                    // this page does nothing when the widget sits in another
                                    // group.
                                    if(currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    view.addView(currentView.view);
                                    view.bringChildToFront(currentView.view);
                                    view.requestLayout();
                                }
                            }
                            view.postInvalidate();
                            // This page drops its drag state so that only the target page draws
                            // and moves the dragged item from now on.
                            isInDragMode = false;
                            if (currentView != null) {
                                currentView.isDraging = false;
                            }
                            currentView = null;
                            invalidate();
                        }
                    }
                }
            } else if (page > 0) {
                // The drag is within 30 dp of the left edge and this is not the first page, so the
                // desktop moves one page back.
                if (lastTouchMoveXY[0] < LauncherUtils.convertDpToPixel(30, mContext)) {
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(page - 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        final DesktopView view = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page - 1);
                        if (view != null && currentView != null) {
                            view.currentView = BitmapUtils.copyViewItem(currentView, currentView.pageNo);
                            if (currentView.tempBmp != null) {
                                view.currentView.tempBmp = currentView.tempBmp;
                            }
                            view.currentView.mID = currentView.mID;
                            view.lastTouchMoveXY[0] = lastTouchMoveXY[0];
                            view.lastTouchMoveXY[1] = lastTouchMoveXY[1];
                            view.isInDragMode = true;
                            view.currentView.isDraging = true;
                            view.isTimerRunning = false;
                            if (currentView.type.equals("AppWidget")) {
                                if (currentView.view != null) {
                                    view.currentView.view = currentView.view;
                                    view.currentView.isSystemWidget = currentView.isSystemWidget;
                                    view.currentView.widgetId = currentView.widgetId;
                                    view.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    view.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    view.diff_left = diff_left;
                                    view.diff_top = diff_top;
                                    diff_left = diff_top = 0;
                                    try {
                                        removeView(view.currentView.view);
                                    } catch (Exception e) {
                                        if (currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }
                                    if (currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    view.addView(currentView.view);
                                    view.bringChildToFront(currentView.view);
                                    view.requestLayout();
                                }
                            }
                            view.postInvalidate();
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
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // isTimerRunning stays true from the first tick until onFinish, about 500 ms after
            // start. This lets callers avoid restarting the edge timer while it counts down.
            isTimerRunning = true;
        }
    };

    public boolean isEventConsumed = false;
    public boolean isResizeEnabled;
    int height, width;
    Paint shadowPaint, slotPaint, mTextPaint, mNotiPaint, mCirclePaint, mRectPaint, mGridPaint, mShadowPaint;
    final Context mContext;
    int totalRows, totalCol, xSpacing, ySpacing, ySpacing_icon, textYOffset;
    public int totalGridSize;
    DesktopItem currentView ;
    public Bitmap tempShadowBitmap;
    public int nearestDropPostion;
    float cornerRadius;
    private final float[] tempPoint = new float[2];
    private Runnable removeIconCleanupRunnable;
    private Bitmap local_icon_mask;
    private Paint mRemovePaint;
    private Paint mRedTintPaint;
    private Drawable mDragModeDrawable;
    int removeTextWidth;
    int removeTextHeight;
    private float roundRadius;
    public boolean inDragModeFromMenu;
    boolean folderMovable = false;
    private int savedCurrentIndex = -1;
    private Runnable animationRunnable;
    public Bitmap adsBitmap;
    private boolean drawOutline = false;
    private ColorShader colorShader;
    private final float SCROLL_THRESHOLD = 30f;
    public boolean isFadingOut = false;
    public int fadeoutAlpha = 60;
    public long fadeoutStartTime = 0L;
    private float smoothDragX = 0.0f;
    private float smoothDragY = 0.0f;
    public boolean isCreated = false;
    public boolean refreshWidgets = false;
    public int desktop_pos = 0;
    public int currentIndex = -1;
    private boolean isExternalDrag = false;
    private final int[] externalDragPosition = new int[2];

    final ReentrantLock lock = new ReentrantLock();
    public DesktopView(final Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void addWidgetView(DesktopItem appItem) {
        appItem.view = BitmapUtils.getWidget(mContext, appItem);
        // The view from getWidget may already be attached elsewhere. It is detached first, since
        // addView throws for a child that still has a parent.
        if(appItem.view.getParent() != null) {
            ((ViewGroup) appItem.view.getParent()).removeView(appItem.view);
        }
        // The new widget becomes the current item before layout params and size are applied to it.
        currentView = appItem;
        addView(appItem.view);
        setWidgetParams(appItem);
        updateSystemWidgetSize(appItem);
    }

    private void animateIcon(DesktopItem currentView) {
        ((MainActivity) mContext).topViewDrawing.setVisibility(View.VISIBLE);
        // The icon is enlarged by 15 dp and shifted up-left by half of that so it grows around its
        // centre. For example, with 15 dp = 30 px the bitmap is 30 px larger and drawn 15 px up
        // and left.
        final int increasedSize = (int) LauncherUtils.convertDpToPixel(15, mContext);
        if(currentView.icon != null && !currentView.icon.isRecycled()) {
            currentView.tempBmp = BitmapUtils.getResizedBitmap(currentView.icon,currentView.icon.getWidth() + increasedSize, currentView.icon.getHeight() + increasedSize);
        }
        if(currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
            int x = orientation == Configuration.ORIENTATION_PORTRAIT ? (int) currentView.xP : (int) currentView.xL;
            int y = orientation == Configuration.ORIENTATION_PORTRAIT ? (int) currentView.yP : (int) currentView.yL;
            x = x - increasedSize / 2;
            y = y - increasedSize / 2;

            mapCoordinatesToOverlay(x, y, tempPoint);

            ((MainActivity) mContext).topViewDrawing.setParams(currentView.tempBmp, x, y);
            ((MainActivity) mContext).topViewDrawing.invalidate();
        }
        // The enlarged icon stays on the overlay for 100 ms, then the overlay is hidden and
        // cleared.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) mContext).topViewDrawing.setVisibility(View.GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
            }
        }, 100);
    }

    private void animateSwap(int index1, int index2, float startX1, float startY1, Runnable onComplete) {
        // Out-of-range indices or null items skip the animation. onComplete still runs so the
        // caller's follow-up work is not lost.
        if (index1 < 0 || index2 < 0 || index1 >= mViews.size() || index2 >= mViews.size()) {
            if (onComplete != null) onComplete.run();
            return;
        }

        final DesktopItem item1 = mViews.get(index1);
        final DesktopItem item2 = mViews.get(index2);
        if (item1 == null || item2 == null) {
            if (onComplete != null) onComplete.run();
            return;
        }

        // item1 moves to item2's slot and item2 moves to item1's slot
        final float startX2 = orientation == Configuration.ORIENTATION_PORTRAIT ? item2.xP : item2.xL;
        final float startY2 = orientation == Configuration.ORIENTATION_PORTRAIT ? item2.yP : item2.yL;
        final float endX2 = orientation == Configuration.ORIENTATION_PORTRAIT ? item1.xP : item1.xL;
        final float endY2 = orientation == Configuration.ORIENTATION_PORTRAIT ? item1.yP : item1.yL;

        item1.animatedX = startX1;
        item1.animatedY = startY1;
        item2.animatedX = startX2;
        item2.animatedY = startY2;
        item1.isAnimating = true;
        item2.isAnimating = true;

        // Cancelling a running ValueAnimator fires onAnimationCancel and then onAnimationEnd, so
        // the earlier pair is snapped to its final slots and its onComplete still runs before this
        // swap starts.
        if (swapAnimator != null && swapAnimator.isRunning()) {
            swapAnimator.cancel();
        }

        // The value goes from 0 to 1 over 300 ms. DecelerateInterpolator(1.5f) starts fast and
        // eases into the slots.
        swapAnimator = ValueAnimator.ofFloat(0, 1);
        swapAnimator.setDuration(SWAP_ANIM_DURATION);
        swapAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        swapAnimator.addUpdateListener(animator -> {
            onSwapAnimationUpdate(item1, startX1, startX2, startY1, startY2, item2, startX2, endX2, startY2, endY2, animator);
        });

        swapAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the coordinate pair for the current orientation is swapped; the other
                // orientation's layout is left unchanged.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    item1.xP = (int) startX2;
                    item1.yP = (int) startY2;
                    item2.xP = (int) endX2;
                    item2.yP = (int) endY2;
                } else {
                    item1.xL = (int) startX2;
                    item1.yL = (int) startY2;
                    item2.xL = (int) endX2;
                    item2.yL = (int) endY2;
                }
                item1.isAnimating = false;
                item2.isAnimating = false;
                // -1 resets the animated position once the item is back at rest.
                item1.animatedX = -1;
                item1.animatedY = -1;
                item2.animatedX = -1;
                item2.animatedY = -1;
                invalidate();
                if (onComplete != null) onComplete.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Only the flags are cleared here; onAnimationEnd follows a cancel and commits the
                // final slots and runs onComplete.
                item1.isAnimating = false;
                item2.isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        swapAnimator.start();
    }
}
