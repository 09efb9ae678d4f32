/*
 * Shows one page of a launcher desktop inside MainActivity's pager. mViews holds every item on the
 * page: icons are painted in onDraw from per-orientation coordinates (xP/yP or xL/yL), and widgets
 * are child views placed with FrameLayout margins. Touches arrive through onTouch or, for system
 * widgets, through systemWidgetTouch. A long press picks the drag or resize target, move events
 * update lastTouchMoveXY and redraw, and release swaps cells, moves the item to the page the pager
 * now shows, removes a widget over the remove label, or applies a resize. currentView,
 * currentIndex, isInDragMode and resizeRect carry one gesture from press to release, while a 500
 * ms edge timer turns the pager and hands the dragged item to the neighbouring page. Bitmap
 * building and database writes run on a single-thread executor or new threads, and lock guards
 * mViews between them and onDraw.
 */
package desktop.CustomViews;

import com.calroro.w10launcher.model.Attributes;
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
import static unnamed.BitmapUtils.*;
import unnamed.ColorShader;
import unnamed.ContextMenu;
import unnamed.DesktopGestureListener;
import unnamed.DesktopItem;
import unnamed.DesktopItemMenu;
import unnamed.FileFolderContextMenu;
import unnamed.LauncherUtils;
import unnamed.LongPressMenu;
import unnamed.SystemMenu;

import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import com.calroro.w10launcher.db.AppDatabase;
import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import unnamed.AnimIds;
import unnamed.ColorIds2;
import androidx.core.content.ContextCompat;
import unnamed.DefaultPrefs;
import unnamed.DesktopScaleListener;
import unnamed.DesktopTask;
import unnamed.DispatchCallback;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.DropShadowRenderer;
import unnamed.ErrorLogger;
import unnamed.IconFileFinder;
import unnamed.IconPackExtractor;
import unnamed.IconPackUtils;
import unnamed.IconRecreator;
import unnamed.IntegerRes;
import unnamed.LauncherSettings;
import unnamed.OkCallback;
import unnamed.OnViewItemClickListener;
import unnamed.ResultCallback;
import unnamed.ResultCallback2;
import unnamed.SettingsBackup;
import unnamed.StringResources;
import unnamed.StringUtils;
import unnamed.ViewIds;
import unnamed.ViewItemEntity;

/**
 * Desktop grid of DesktopItem items in mViews, with widget resizing through edge and corner handles and
 * context menus placed beside the touched item. mContext is cast to Activity in several places, so
 * it must be an Activity or a ClassCastException is thrown.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    /**
     * Smoothing factor of 0.25; drawIcons uses its own local variable with the same value when it
     * eases the dragged icon toward the finger.
     */
    private static final float LERP_FACTOR = 0.25f;
    /**
     * Set on the UI thread by playSwap and cleared on a worker thread when the database write
     * finishes. Being volatile, the cleared value is seen by the next playSwap call, which drops a
     * new swap while the previous one is still being written.
     */
    private volatile boolean isSwapInProgress = false;
    // === ANIMATION CONSTANTS ===
    private static final int SWAP_ANIM_DURATION = 300;
    private static final long ANIMATION_DURATION = 200L;
    private static final long ANIMATION_FRAME_DELAY = 16L;
    private static final long FADEOUT_DURATION = 300L;
    //region GLOBAL VARS
    public ArrayList<DesktopItem> mViews = new ArrayList<DesktopItem>(20);
    /**
     * Point of the last ACTION_DOWN in this view's pixels. The widget hit tests of onLongClick,
     * isWidgetFound and isWidgetContained, the handle choice in drawResizeWidgetRect and the 30 px
     * drag and menu thresholds all measure against it.
     */
    public final int[] lastTouchDownXY = new int[2];
    /**
     * Latest move point. ACTION_DOWN seeds it with the down point, so a long press without
     * movement still has a valid position. Drag drawing, icon hit tests, drop targets and edge
     * scrolling read it, and the page timer copies it to the neighbouring page so the drag
     * continues at the same spot there.
     */
    public final int[] lastTouchMoveXY = new int[2];
    /**
     * Release point written on ACTION_UP; desktopOnClick hit-tests widgets and icons against it,
     * so it must be set before any tap handling runs.
     */
    private final int[] lastTouchUpXY = new int[2];
    /**
     * Last handle position that passed the size and edge limits in drawWidgetRect. applyMovement
     * resizes corner handles from it, so a handle dragged past a limit resizes to the last valid
     * point rather than to the finger.
     */
    private final int[] lastTouchDrawingXY = new int[2];
    /**
     * Side length of the square hit box for icon items; with xP 100 the box spans 100 to 189,
     * since Rect.contains excludes the right and bottom edges.
     */
    // View size and padding
    public int mViewSize = 90, mViewPadding = 55;
    /**
     * iconScaledSize starts in dp from setViewParams and becomes pixels (mViewSize - mViewPadding)
     * in refreshAppGrid. textSize is in dp, and maxTextLength is the title length in characters at
     * which drawText starts to truncate.
     */
    int iconScaledSize = 35, textSize = 11, maxTextLength = 13;
    /**
     * Holds a Configuration orientation value, read from resources in refreshAppGrid. Portrait
     * selects each item's xP/yP pair, any other value its xL/yL pair, so the two orientations keep
     * independent layouts.
     */
    public int orientation = 0;
    // Executor for background layout reflow
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Display size captured on ACTION_DOWN while resize mode is on. applyMovement passes it to the
     * increase methods as their bound, and drawWidgetRect uses screen_width as the limit for the
     * right handle.
     */
    int screen_width, screen_height;
    /**
     * Offset from a dragged widget's top-left corner to the finger, so the widget keeps its grab
     * point while following the move position. Example: a widget at x 100 grabbed at x 160 gives
     * 60; at a move x of 400 its left margin becomes 340.
     */
    private int diff_left, diff_top;
    /**
     * Signed pixel distance between the active resize edge and the move point, written by
     * calculatePositionDifference. applyMovement only acts when its magnitude is over 10 dp, and
     * for edge handles its sign chooses grow or shrink.
     */
    int posDifference = 0;
    /**
     * Inset of 4 dp taken from every side of slot outlines and highlights, and subtracted from
     * drag positions so the lifted icon lines up with the outlines.
     */
    int rectOffset = 0;
    /**
     * Name of the resize handle chosen on ACTION_DOWN by drawResizeWidgetRect. The empty string
     * means no handle is active: drawWidgetRect then shows all eight handles and applyMovement
     * matches no case.
     */
    String resizeRect = "";
    /**
     * isMenuVisible makes the next tap only dismiss an open menu. isTimerRunning stops the
     * page-switch timer from being restarted by every move event inside the edge band.
     */
    boolean isMenuVisible = false, isTimerRunning = false;
    DesktopItemMenu folderContextMenu;
    DesktopItemMenu subFolderContextMenu;
    public ContextMenu contextMenu;
    FileFolderContextMenu fileFolderContextMenu;
    AdAppContextMenu adAppContextMenu;
    private LongPressMenu desktopMenu;
    private SystemMenu systemMenu;
    public boolean isSystemWidgetTouch = false;
    /**
     * Floating window that follows the finger in drawIcons; while it is non-null onDraw skips drop
     * previews and onLongClick returns before starting a drag.
     */
    public View currentWindow;
    /**
     * Folder window added as a child by showFolderContents; hideMenu and the window's own click
     * listener remove it.
     */
    public AppFolderWindow appFolderWindow;
    private DesktopGestureListener myGestureListener;
    private GestureDetector mGesture;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Scale-down animation loaded once in initView and started on a widget when a long press grabs
     * it.
     */
    private Animation scaleDownAnimation;
    
    /**
     * Bitmap for rendering external drag shadow preview
     */
    private Bitmap externalDragShadowBitmap;
    // Animation control
    private ValueAnimator swapAnimator;
    // for desktop drag
    public boolean isInDragMode = false;
    // Moves the dragged item to the neighbouring page when the finger rests near a side edge
    // Switches the desktop page when a dragged item is held near the left or right edge
    private final CountDownTimer countDownTimer = new CountDownTimer(500, 250) {
        // Runs 500 ms after the timer starts, provided the finger has stayed in the 30 dp edge
        // band; leaving the band cancels it first. The page count and current page are read before
        // any page is added. Near the right edge it goes forward, adding a page when on the last
        // of fewer than five pages; near the left edge it goes back unless on page 0. Example: on
        // page 2 of 3 a page is added and page 3 shown; on page 4 of 5 nothing happens.
        @Override
        public void onFinish() {
            isTimerRunning = false;
            int mDesktopPages = ((MainActivity) mContext).desktopViewPagerAdapter.getCount();
            int page = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();

            // The right-edge test comes first, so the left-edge branch is only reached when the
            // finger is not in the right band and the current page is not the first.
            if ((getWidth() - lastTouchMoveXY[0]) < LauncherUtils.convertDpToPixel(30, mContext)) {
                if (page < mDesktopPages - 1 || mDesktopPages < 5) {
                    if ((page == (mDesktopPages - 1)) && (mDesktopPages < 5)) {
                        BitmapUtils.addPage((Activity) mContext);
                    }
                    // Only the forward path clears this flag and turns on drawOutline for the
                    // receiving page; the backward path leaves both unchanged.
                    inDragModeFromMenu = false;
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(true);
                    ((MainActivity) mContext).view_pager_desktop.setCurrentItem(page + 1, true);
                    ((MainActivity) mContext).view_pager_desktop.setSlowScrollEnabled(false);
                    ((MainActivity) mContext).pageIndicatorView.setVisibility(View.VISIBLE);
                    ((MainActivity) mContext).indicatorCountDownTimer.start();

                    // The dragged item is handed to the DesktopView of the new page: a copy keeps
                    // mID, the enlarged drag bitmap and the move point, and the receiving page
                    // enters drag mode so its drawIcons paints the item under the finger. Without
                    // a view for that index, or without a current item, nothing is handed over and
                    // this page keeps the drag.
                    if (((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                        final DesktopView view = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(page + 1);
                        if (view != null && currentView != null) {
                            view.drawOutline = true;
                            // copyViewItem is given the source item's pageNo. On release the
                            // receiving page compares currentView.pageNo with the pager's page,
                            // and that comparison is what turns the drop into a cross-page move.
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
                            // A widget also carries its live view, size and system flag across.
                            // The receiving page needs the same view instance and the grab offset,
                            // and the view has to leave this page before it can join the new one.
                            if (currentView.type.equals("AppWidget")) {
                                if (currentView.view != null) {
                                    view.currentView.view = currentView.view;
                                    view.currentView.isSystemWidget = currentView.isSystemWidget;
                                    view.currentView.widgetId = currentView.widgetId;
                                    view.currentView.widgetWidthDp = currentView.widgetWidthDp;
                                    view.currentView.widgetHeightDp = currentView.widgetHeightDp;
                                    view.diff_left = diff_left;
                                    view.diff_top = diff_top;
                                    // Offsets are cleared here because this page no longer drags
                                    // anything once the hand-over is done.
                                    diff_left = diff_top = 0;
                                    // Android allows one parent per view, and addView on the
                                    // receiving page throws IllegalStateException while the view
                                    // is still attached. The try removes it from this page; the
                                    // catch and the check after it detach it from whatever parent
                                    // still holds it.
                                    try {
                                        removeView(view.currentView.view);
                                    } catch (Exception e) {
                                        if(currentView.view.getParent() != null) {
                                            ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                        }
                                    }
                                    if(currentView.view.getParent() != null) {
                                        ((ViewGroup) currentView.view.getParent()).removeView(currentView.view);
                                    }
                                    // bringChildToFront keeps the moved widget above the receiving
                                    // page's other widget views, so it is not hidden while the
                                    // drag continues.
                                    view.addView(currentView.view);
                                    view.bringChildToFront(currentView.view);
                                    view.requestLayout();
                                }
                            }
                            view.postInvalidate();
                            // This page drops its drag state and its reference to the item; from
                            // here the receiving page owns the drag until release.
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
                // Backward mirror of the forward path; going back never adds a page and does not
                // set drawOutline on the receiving page.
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

        // Each 250 ms tick keeps the flag set, so onTouch does not restart the timer while it is
        // counting down.
        @Override
        public void onTick(long millisUntilFinished) {
            isTimerRunning = true;
        }
    };

    /**
     * When true, onTouch feeds events only to the scale detector and holds them back from the
     * gesture detector.
     */
    public boolean isEventConsumed = false;
    /**
     * Page-level resize flag. While true a long press is ignored, ACTION_DOWN picks a handle
     * through drawResizeWidgetRect, and the first release that is not a drag finishes the resize
     * and writes the new size.
     */
    public boolean isResizeEnabled;
    /**
     * Page size in pixels as last computed by getGridSize, which falls back to the display size
     * before layout; calculateGridPositions spreads the cells inside it.
     */
    int height, width;
    /**
     * Paints built once in initView. shadowPaint draws titles with a black shadow, mTextPaint only
     * measures them, mRectPaint and mCirclePaint draw the resize frame and handles, slotPaint the
     * empty-slot outlines.
     */
    Paint shadowPaint, slotPaint, mTextPaint, mNotiPaint, mCirclePaint, mRectPaint, mGridPaint, mShadowPaint;
    /**
     * Must be the hosting MainActivity: most methods cast it to reach the pager, its adapter, the
     * overlay and shared bitmaps.
     */
    final Context mContext;
    /**
     * Grid metrics in pixels. getGridSize derives the row and column counts, ySpacing is set to 14
     * dp in refreshAppGrid, and textYOffset lifts the title baseline 8 dp above the cell's bottom
     * edge.
     */
    int totalRows, totalCol, xSpacing, ySpacing, ySpacing_icon, textYOffset;
    /**
     * Item the current gesture acts on: the dragged icon or widget, or the widget in resize mode.
     * Null means no drag or resize; release paths clear it, except a same-page release during
     * resize, which keeps it for the next gesture.
     */
    DesktopItem currentView ;
    // Shadow bitmaps
    public Bitmap tempShadowBitmap;
    /**
     * Index in mViews of the cell under the finger, or of the nearest empty slot during an
     * external drag. It is written while drawing, so it reflects the last frame.
     */
    public int nearestDropPostion;
    /**
     * 25 dp corner radius shared by slot outlines, highlights and the fading outlines.
     */
    float cornerRadius;
    /**
     * Reusable output buffer for mapCoordinatesToOverlay, so per-frame drag drawing does not
     * allocate a new array.
     */
    private final float[] tempPoint = new float[2];
    /**
     * Pending task that hides the overlay after a removal animation. It is kept so a newer removal
     * or a long press can cancel it before it hides an overlay that is in use again.
     */
    private Runnable removeIconCleanupRunnable;
    /**
     * Default mask decoded from resources. getMask uses it when MainActivity has no icon_mask, and
     * takes its width as the icon size when no size factor is set.
     */
    private Bitmap local_icon_mask;
    private Paint mRemovePaint;
    private Paint mRedTintPaint;
    /**
     * Drag-mode page background, loaded on first use by drawPageBorder and reused afterwards.
     */
    private Drawable mDragModeDrawable;
    /**
     * Measured width of the "X Remove" label; with the text height and the point 50 px above the
     * bottom it defines the remove zone tested in swapIcons, removeOrUpdateSystemWidget and
     * dispatchDraw.
     */
    int removeTextWidth;
    /**
     * Height of the label, set by drawRemove. Until drawRemove has run once it is 0 and the remove
     * zone has no height.
     */
    int removeTextHeight;
    /**
     * 8 dp corner radius of the tile drawn behind icons when the activity enables tiles.
     */
    private float roundRadius;
    /**
     * Cleared when the page timer moves a drag forward onto another page.
     */
    public boolean inDragModeFromMenu;
    /**
     * True only when a long-pressed folder has no nested folders, as found by a background query;
     * only then does dragging that folder trigger edge page switching. Reset on every release.
     */
    boolean folderMovable = false;
    /**
     * Index whose outline fades out after a drop; fadeoutGrid resets it to -1 when the fade ends.
     */
    private int savedCurrentIndex = -1;
    // Animation fields
    // Animation related fields
    private Runnable animationRunnable;
    /**
     * Ad icon source reused by setBitmapAndText, which gives each ad item its own mutable copy. It
     * may be a bitmap owned by MainActivity or by the application, so cleanup only drops the
     * reference without recycling it.
     */
    public Bitmap adsBitmap;
    /**
     * Paints the drag-mode page background, enables empty-slot outlines in previewSwap and gates
     * the outline fade on release.
     */
    private boolean drawOutline = false;
    /**
     * Masking helper that getMask uses to cut icons to the activity's or default mask.
     */
    private ColorShader colorShader;
    private final float SCROLL_THRESHOLD = 30f;
    /**
     * While true, onDraw calls fadeoutGrid, which clears the flag on the first frame at or past
     * 300 ms.
     */
    public boolean isFadingOut = false;
    //endregion
    public int fadeoutAlpha = 60;
    /**
     * Wall-clock start of the outline fade in milliseconds; fadeoutAlpha holds the current alpha,
     * from 120 at release down to 0.
     */
    public long fadeoutStartTime = 0L;
    
    // Smooth dragging variables
    private float smoothDragX = 0.0f;
    /**
     * Smoothed top-left of the dragged icon. Both values at zero mean not yet started, so
     * drawIcons snaps to the target on the first frame; resetSmoothDragState zeroes them when a
     * new icon drag begins.
     */
    private float smoothDragY = 0.0f;
    /**
     * Set by code that builds the page; read by callers that decide whether the page still needs
     * its first load.
     */
    public boolean isCreated = false;
    public boolean refreshWidgets = false;
    public int desktop_pos = 0;
    /**
     * Index in mViews of the dragged icon, -1 when none. drawText hides that item's title during a
     * drag, drawIcons draws it on the overlay, and swapIcons uses it as the swap source.
     */
    public int currentIndex = -1;
    /**
     * Whether an external drag is in progress
     */
    private boolean isExternalDrag = false;
   
    // External drag support
    
    /**
     * Position of the external drag preview
     */
    private final int[] externalDragPosition = new int[2];

    //Data
    /**
     * Guards the item list while drawing.
     */
    final ReentrantLock lock = new ReentrantLock();

    /**
     * Number of grid cells from getGridSize; calculateGridPositions pads mViews with empty items
     * up to this count.
     */
    public int totalGridSize = 0;

    /**
     * Stores the context before initView, which reads it for every paint, detector and preference
     * lookup.
     */
    public DesktopView(final Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Builds the widget's view, detaches it from any earlier parent so addView does not throw,
     * adds it to this page and applies stored position and size. currentView is left pointing at
     * this item afterwards.
     */
    private void addWidgetView(DesktopItem appItem) {
        appItem.view = getWidget(mContext, appItem);
        if(appItem.view.getParent() != null) {
            ((ViewGroup) appItem.view.getParent()).removeView(appItem.view);
        }
        currentView = appItem;
        addView(appItem.view);
        // Position first through margins, then the system widget's host size;
        // updateSystemWidgetSize returns at once for widgets that are not system widgets.
        setWidgetParams(appItem);
        updateSystemWidgetSize(appItem);
    }

    /**
     * Click feedback: draws a copy of the icon 15 dp larger on the overlay for 100 ms, moved up
     * and left by half the growth so it grows around its centre. Example: 15 dp at density 3 is 45
     * px, so an icon at (100, 200) is drawn at (78, 178).
     */
    private void animateIcon(DesktopItem currentView) {
        ((MainActivity) mContext).topViewDrawing.setVisibility(View.VISIBLE);
        final int increasedSize = (int) LauncherUtils.convertDpToPixel(15, mContext);
        // tempBmp is replaced only when the icon is usable; with a recycled icon the previous drag
        // bitmap, if any, is shown instead.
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
        // The overlay is hidden and cleared after 100 ms whether or not a bitmap was shown.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) mContext).topViewDrawing.setVisibility(View.GONE);
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
            }
        }, 100);
    }

    /**
     * Animates two items toward each other's slots over 300 ms with a 1.5 decelerate curve: item1
     * from the given start to item2's slot, item2 from its slot to item1's. Invalid indices or
     * null items run onComplete at once. While running, drawDesktopIcon uses animatedX and
     * animatedY; the end listener writes the final slots for the current orientation only, resets
     * the animated fields to -1 and then runs onComplete.
     */
    private void animateSwap(int index1, int index2, float startX1, float startY1, Runnable onComplete) {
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

        // isAnimating plus non-negative animatedX and animatedY is exactly what drawDesktopIcon
        // checks before overriding the stored slot; -1 is the value meaning no override.
        item1.animatedX = startX1;
        item1.animatedY = startY1;
        item2.animatedX = startX2;
        item2.animatedY = startY2;
        item1.isAnimating = true;
        item2.isAnimating = true;

        // Starting a new swap cancels a running one. The cancel listener only clears isAnimating,
        // so the cancelled pair keeps its pre-swap slots.
        if (swapAnimator != null && swapAnimator.isRunning()) {
            swapAnimator.cancel();
        }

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
                // Final slots come from values captured when the animation started, so any change
                // made to the items during the 300 ms is overwritten here.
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
                item1.animatedX = -1;
                item1.animatedY = -1;
                item2.animatedX = -1;
                item2.animatedY = -1;
                invalidate();
                if (onComplete != null) onComplete.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                item1.isAnimating = false;
                item2.isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        swapAnimator.start();
    }

    // Resizes the current widget according to the resize handle being dragged.
    private void applyMovement() {
        if (this.currentView == null || this.currentView.view == null) {
            return;

        }
        // Edge handles: posDifference is positive when the finger is past the top or left edge, or
        // inside the right or bottom edge. Right and bottom flip the sign before the call, so each
        // call gets positive dp to grow and negative to shrink. Example: a finger 60 px right of
        // the right edge gives -60, flipped to 60, which is 20 dp at density 3 passed to
        // increaseWidth.
        switch (resizeRect) {

            case "top_rect":
                // The 10 dp dead zone ignores small movements at release. The last argument is
                // true for the top and left handles and false for the right and bottom ones.
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0)
                        BitmapUtils.increaseHeight((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext), screen_height, true);
                    else
                        BitmapUtils.decreaseHeight((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext), true);
                }
                break;
            case "right_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0) {
                        posDifference = posDifference * -1;
                        BitmapUtils.decreaseWidth((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext), false);
                    }
                    else
                    {
                        posDifference = posDifference * -1;
                        BitmapUtils.increaseWidth((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext),screen_width, false);
                    }
                }

                break;
            case "bottom_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0) {
                        posDifference = posDifference*-1;
                        BitmapUtils.decreaseHeight((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext), false);
                    }
                    else
                    {
                        posDifference = posDifference * -1;
                        BitmapUtils.increaseHeight((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext),screen_height, false);
                    }
                }

                break;
            case "left_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0)
                        BitmapUtils.increaseWidth((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext),screen_width,true);
                    else
                        BitmapUtils.decreaseWidth((Activity) mContext,currentView, this, (int) LauncherUtils.convertPixelsToDp(posDifference, mContext),true);
                }


                break;
            // Corner handles ignore the sign of posDifference. The change comes from
            // lastTouchDrawingXY, the last handle point drawWidgetRect accepted, and both new
            // sizes must stay above 100 dp or nothing changes. Example at density 3: view x 300
            // and handle x 240 give 20 dp more width, and the origin moves to the handle point.
            case "top_left_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) LauncherUtils.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                    int yPosDiff = (int) LauncherUtils.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);
                    if(LauncherUtils.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext) && LauncherUtils.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        if(orientation == Configuration.ORIENTATION_PORTRAIT)
                        {
                            currentView.xP = lastTouchDrawingXY[0];
                            currentView.yP = lastTouchDrawingXY[1];
                        }
                        else {
                            currentView.xL = lastTouchDrawingXY[0];
                            currentView.yL = lastTouchDrawingXY[1];
                        }
                    }
                }
                break;
            // Bottom-left changes width from the left and height from the bottom, so only the x
            // origin moves.
            case "bottom_left_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) LauncherUtils.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                    int yPosDiff = (int) LauncherUtils.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);
                    if(LauncherUtils.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext) && LauncherUtils.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        if(orientation == Configuration.ORIENTATION_PORTRAIT)
                            currentView.xP = lastTouchDrawingXY[0];
                        else
                            currentView.xL = lastTouchDrawingXY[0];
                    }

                }
                break;

            // Bottom-right keeps the origin and changes only the stored size.
            case "bottom_right_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) LauncherUtils.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX()+currentView.view.getWidth()), mContext);
                    int yPosDiff = (int) LauncherUtils.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);
                    if(LauncherUtils.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext) && LauncherUtils.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                    }

                }
                break;

            // Top-right changes height from the top, so only the y origin moves.
            case "top_right_rect":
                if(Math.abs(posDifference)> BitmapUtils.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) LauncherUtils.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX()+currentView.view.getWidth()), mContext);
                    int yPosDiff = (int) LauncherUtils.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);
                    if(LauncherUtils.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext) && LauncherUtils.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>LauncherUtils.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        if(orientation  == Configuration.ORIENTATION_PORTRAIT)
                            currentView.yP = lastTouchDrawingXY[1];
                        else
                            currentView.yL = lastTouchDrawingXY[1];
                    }
                }
                break;
        }
    }

    // Lays out the grid cells evenly and fills missing cells with empty items.
    private synchronized void calculateGridPositions(int homePageNo) {
        // Synchronized on this view, which is a different lock from the ReentrantLock named lock;
        // onDraw does not wait for it.
        int w = width;
        int h =  height;
        // Horizontal gap: free width shared among totalCol + 1 gaps; with a single column there is
        // no gap. Example: width 1080 with four 240 px cells leaves 120, divided by 5 gives 24.
        int horizontal_space = w - totalCol*mViewSize;
        int verticalSpare;
        if(totalCol >1)
            horizontal_space/=totalCol+1;
        else
            horizontal_space = 0;

        // With a single row there is no vertical spare space, so availableSpace ends up at most 0.
        if(totalRows>1)
            verticalSpare = h - totalRows*mViewSize;
        else
            verticalSpare = 0;
        int availableSpace;

        // One gap is used in both directions: the smaller of the vertical and horizontal
        // candidates. Example: height 1800 with six 240 px rows leaves 360, divided by 7 gives 51,
        // so the gap is min(51, 24) = 24.
        if(totalRows>1)
            availableSpace = Math.min(verticalSpare/(totalRows+1),horizontal_space);
        else
            availableSpace = Math.min(verticalSpare, horizontal_space);

        // The block of cells and inner gaps is centred; when the cells do not fit the padding
        // would be negative and is clamped to 0 below. Example: (1080 - 960 - 3 * 24) / 2 = 24 on
        // the left and (1800 - 1440 - 5 * 24) / 2 = 120 on top.
        int startPaddingLeft = (width - (totalCol*mViewSize) - (totalCol-1)*availableSpace)/2;
        int startPaddingTop = (height - (totalRows*mViewSize)-(totalRows-1)*availableSpace)/2;
        int col = 0;
        int row = 0;
        startPaddingLeft = Math.max(startPaddingLeft,0);
        startPaddingTop = Math.max(startPaddingTop, 0);

        for (int i = 0; i < totalGridSize; i++) {
            int newXL = startPaddingLeft + col * mViewSize + (availableSpace * col);
            int newYL = startPaddingTop + row * mViewSize + (availableSpace * row);

            // Existing items keep any stored position; only -1 in both coordinates of the active
            // orientation marks an item as unplaced, and it then takes this cell. Cells go by list
            // index, so widgets left in mViews would use up cells; handleOrientation takes them
            // out first.
            if (i < mViews.size()) {
                // update position if preset not found.
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (mViews.get(i).xL == -1 &&
                        mViews.get(i).yL == -1) {
                        mViews.get(i).xL = newXL;
                        mViews.get(i).yL = newYL;
                    }
                } else {
                    if (mViews.get(i).xP == -1 &&
                        mViews.get(i).yP == -1) {
                        mViews.get(i).xP = newXL;
                        mViews.get(i).yP = newYL;
                    }
                }
            } else {
                //add empty view
                DesktopItem newItem = new DesktopItem();
                // Missing cells are filled with AppEmpty items on this page. They act as drop
                // targets, are outlined during drags, and the cross-page drop on another page
                // turns a vacated cell into the same kind of item.
                newItem.type = "AppEmpty";
                newItem.pageNo = homePageNo;

                if (orientation != Configuration.ORIENTATION_PORTRAIT) {

                    if (newItem.xL== -1 &&
                    newItem.yL == -1) {
                      newItem.xL = newXL;
                      newItem.yL = newYL;
                }
                } else {

                    if (newItem.xP == -1 &&
                    newItem.yP == -1) {
                    newItem.xP = newXL;
                    newItem.yP = newYL;
                }
            }
                this.mViews.add(newItem);
        }
        // Cells fill column by column: the row advances first and wraps to the next column after
        // totalRows. Example with 6 rows: index 6 is row 0 of column 1, at x = 24 + 240 + 24 =
        // 288.
        row += 1;
        if (row >= totalRows) {
            row = 0;
            col += 1;
        }
    }
    }

    // Distance between the dragged resize handle and the last touch point.
    private void calculatePositionDifference() {
        if (this.currentView == null || this.currentView.view == null) {
            return;
        }
        String rect = this.resizeRect;
            // Called on each ACTION_MOVE before lastTouchMoveXY takes the new point, so it
            // measures against the previous move sample. Edge handles keep a sign that
            // applyMovement interprets; corners store only the larger absolute offset, which
            // applyMovement uses purely as its 10 dp threshold.
            switch (rect) {

                case "top_rect":
                    this.posDifference=(int)(this.currentView.view.getY()-lastTouchMoveXY[1]);
                    break;
                case "right_rect":
                    this.posDifference=(int)(this.currentView.view.getX() + this.currentView.view.getWidth())-lastTouchMoveXY[0];
                    break;
                case "bottom_rect":
                    this.posDifference=(int)(this.currentView.view.getY() + this.currentView.view.getHeight())-lastTouchMoveXY[1];
                    break;
                case "left_rect":
                    this.posDifference=(int)(this.currentView.view.getX()-lastTouchMoveXY[0]);
                    break;
                case "top_left_rect" :
                    int xDif = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                    int yDif = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                    // Example: 30 px in x and -50 px in y give 50.
                    this.posDifference=Math.max(Math.abs(xDif), Math.abs(yDif));
                    break;
                case "bottom_left_rect" :
                    int xDifT = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                    int yDifT = (int) ((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]);
                    this.posDifference=Math.max(Math.abs(xDifT), Math.abs(yDifT));
                    break;
                case "bottom_right_rect" :
                    int xDiffB = (int) ((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]);
                    int yDiffB = (int) ((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]);
                    this.posDifference=Math.max(Math.abs(xDiffB), Math.abs(yDiffB));
                    break;
                case "top_right_rect" :
                    int xDiff = (int) ((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]);
                    int yDiff = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
                    this.posDifference=Math.max(Math.abs(xDiff), Math.abs(yDiff));
                    break;
            }
    }

    /**
     * Adds the long-press desktop menu as a child at the left edge. In portrait it sits
     * desktop_menu_margin dp above the bottom, in landscape that far above the vertical middle.
     * Marking a menu as visible makes the next tap only dismiss it.
     */
    private void createDesktopMenu() {
        desktopMenu = new LongPressMenu((Activity) mContext, this);
        addView(desktopMenu.getMenu());
        desktopMenu.createMenu();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                desktopMenu.showMenu(0, (int) (getHeight() - LauncherUtils.convertDpToPixel(mContext.getResources().getInteger(IntegerRes.desktop_menu_margin), mContext)));
            }
            else
        {
                desktopMenu.showMenu(0, (int) ((getHeight() / 2)- LauncherUtils.convertDpToPixel(mContext.getResources().getInteger(IntegerRes.desktop_menu_margin), mContext)));
        }
        isMenuVisible = true;
    }

    /**
     * Menu for system icons and locked folders, placed beside the item with the same horizontal
     * rule as the other item menus. The item labelled "Recycle Bin" gets 190 dp of room above the
     * icon, others 140 dp.
     */
    private void createSystemMenu(DesktopItem item) {
        systemMenu = new SystemMenu((Activity) mContext, this);
        addView(systemMenu.getMenu());
        systemMenu.createMenu(item);
         int xPos, yPos;
             if(orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                xPos = item.xP;
                yPos = item.yP;
            }
            else {
                 xPos = item.xL;
                 yPos = item.yL;
             }

             // Menus are treated as 170 dp wide. If that would pass the right edge, the menu's
             // right edge lines up with the icon's right edge; right of centre, it opens leftward.
             // Example at density 3 (510 px) on a 1080 px page with 240 px cells: x 700 becomes
             // 430, x 560 becomes 50, x 100 stays.
             if (xPos + BitmapUtils.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        }

             // In the lower half the menu opens above the icon, raised by a quarter cell plus the
             // expected menu height; in the upper half it opens right below the cell.
             if (yPos > this.getHeight() / 2)
             {
                 if(item.label.equals("Recycle Bin"))
                     yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 190.0f));
                 else
                     yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 140.0f));
        }
             else
                 yPos = yPos + mViewSize ;

        systemMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }


    /**
     * Folder menu for the item at position, placed by the same 170 dp rule, with 110 dp of room
     * above the icon in the lower half.
     */
    private void createFolderMenu(int position,int xPos, int yPos) {
        folderContextMenu = new DesktopItemMenu(mContext, mViews.get(position), this);
        addView(folderContextMenu.getMenu());
        folderContextMenu.createMenu();
        if (xPos + BitmapUtils.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
            yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize;

        folderContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }




    /**
     * File-folder menu; its click handler only redraws the page after an action. Placement follows
     * the same rule with 110 dp above in the lower half.
     */
    private void createFileFolderMenu(int position,int xPos, int yPos) {
        OnViewItemClickListener handler  = new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position, int menuSpacing) {
                invalidate();
            }
        };

        fileFolderContextMenu = new FileFolderContextMenu(mContext,  false,handler, this);
        addView(fileFolderContextMenu.getMenu());
        fileFolderContextMenu.createMenu(mViews.get(position));

        if (xPos + BitmapUtils.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
            yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize ;

        fileFolderContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }



    /**
     * Ad-icon menu with the same placement rule and 110 dp of room above in the lower half.
     */
    private void createAdAppMenu(int position, int xPos, int yPos) {
        adAppContextMenu = new AdAppContextMenu(mContext, this);
        addView(adAppContextMenu.getMenu());
         adAppContextMenu.createMenu(mViews.get(position));
        if (xPos + BitmapUtils.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
                yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize;

        adAppContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }

    /**
     * App-icon menu; viewId is an index into mViews. Its click handler redraws the page, and icons
     * in the lower half get 190 dp of room above.
     */
    private void createAppMenu(int viewId, int xPos, int yPos) {

        OnViewItemClickListener handler  = new OnViewItemClickListener() {
            @Override
            public void onItemClick(int position, int menuSpacing) {
                invalidate();
            }
        };

        contextMenu = new ContextMenu( false, (Activity) mContext , false, this, handler);
        addView(contextMenu.getMenu());
        contextMenu.createMenu(mViews.get(viewId));
        if (xPos + BitmapUtils.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - BitmapUtils.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
        {
                yPos = yPos - (mViewSize/4 + BitmapUtils.convertDpToPixel(mContext, 190.0f));
        }
        else
            yPos = yPos + mViewSize;


        contextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }

    /**
     * Draws one icon cell: optional tile, icon bitmap, title and notification dot. Items without a
     * usable icon, including AppEmpty items without a bitmap, draw nothing at all. Exceptions are
     * printed and swallowed so one bad item does not stop the rest of the frame.
     */
    private void drawDesktopIcon(Canvas canvas, int index) {
        if (canvas == null || mContext == null || mViews == null || index < 0 || index >= mViews.size() || mGridPaint == null || mNotiPaint == null) {
            return;
        }
        
        DesktopItem item = mViews.get(index);
        if (item == null || item.icon == null || item.icon.isRecycled()) {
            return;
        }

        try {
        // The item's own colour string wins when Color.parseColor accepts it; a malformed string
        // keeps the theme tile colour.
        int tileColor = ContextCompat.getColor(mContext, ColorIds2.tile_color);
            if (item.color != null && !item.color.isEmpty()) {
                try {
                    tileColor = Color.parseColor(item.color);
                } catch (IllegalArgumentException e) {
                }
            }
        mGridPaint.setColor(tileColor);

        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            int x = isPortrait ? item.xP : item.xL;
            int y = isPortrait ? item.yP : item.yL;
        
            // During a swap animation the interpolated position replaces the stored slot; -1 in
            // either value means no override.
            if (item.isAnimating && item.animatedX >= 0 && item.animatedY >= 0) {
            x = (int) item.animatedX;
            y = (int) item.animatedY;
        }

        // The rounded tile is drawn only when the activity enables desktop tiles.
        if (mContext instanceof MainActivity && ((MainActivity) mContext).isDesktopTileEnabled) {
            canvas.drawRoundRect(x, y, x + mViewSize, y + mViewSize, roundRadius, roundRadius, mGridPaint);
        }
            // Locks on the item and rechecks isRecycled inside, so drawing does not overlap code
            // that recycles this bitmap while holding the same monitor.
            synchronized (item) {
        if (!item.icon.isRecycled()) {
        canvas.drawBitmap(item.icon, x, y, null);
        }
            }

        drawText(canvas, index, x, y);
        // The badge sits 55 dp right and 20 dp down from the cell corner with a 6 dp radius, in
        // the item's notification colour, whenever the count is positive.
        if (item.noti_count > 0) {
            mNotiPaint.setColor(item.notiColor);
            canvas.drawCircle(x + BitmapUtils.convertDpToPixel(mContext, 55f),
                    y + BitmapUtils.convertDpToPixel(mContext, 20f),
                    BitmapUtils.convertDpToPixel(mContext, 6f), mNotiPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws every item plus drag feedback. Widgets are child views, so here they only get their
     * resize frame and, when dragged, new margins; icons are painted directly. The dragged icon is
     * left out of the grid and drawn on MainActivity's overlay, which also covers an item handed
     * over from another page.
     */
    private void drawIcons(Canvas canvas) {
        if (canvas == null || mViews == null || mViews.isEmpty() || mContext == null) {
            return;
        }
        
        if (lastTouchMoveXY.length < 2) {
            return;
        }
        
        // The floating window tracks the finger, centred horizontally and 30 dp above it.
        if (lastTouchMoveXY != null && currentWindow != null) {
            currentWindow.setX(lastTouchMoveXY[0] - currentWindow.getWidth() / 2f);
            currentWindow.setY(lastTouchMoveXY[1] - BitmapUtils.convertDpToPixel(mContext, 30f));
        }
        boolean requestDraw = false;
        
        int viewsSize = mViews.size();
        for (int i = 0; i < viewsSize; i++) {
            // The size is re-read on each pass, so a list that shrinks during drawing ends the
            // loop instead of throwing.
            if (i >= mViews.size()) {
                Log.w("DesktopView", "List size changed during draw, breaking loop at index " + i);
                break;
            }
            
            DesktopItem item = mViews.get(i);
            if (item == null || item.type == null) {
                continue;
        }
            
            try {
        if (item.type.equals("AppWidget") && item.view != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) item.view.getLayoutParams();
            if (params == null) {
                continue;
            }
            // A dragged widget follows the finger minus the grab offset, clamped inside the page.
            // The stored slot is updated every frame, so a release keeps the last drawn position.
            if (isInDragMode && item.isDraging) {
                int leftMargin = lastTouchMoveXY[0] - diff_left;
                int topMargin = lastTouchMoveXY[1] - diff_top;
                        
                leftMargin = ensureRange(leftMargin, getWidth() - item.view.getWidth());
                topMargin = ensureRange(topMargin, getHeight() - item.view.getHeight());

                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            item.xP = leftMargin;
                            item.yP = topMargin;
						} else {
                            item.xL = leftMargin;
                            item.yL = topMargin;
                        }
                params.leftMargin = leftMargin;
                params.topMargin = topMargin;

                drawWidgetRect(canvas, i);
                item.view.setLayoutParams(params);
                // The remove label is drawn only while a widget is being dragged.
                drawRemove(canvas);
            } else {
                        drawWidgetRect(canvas, i);
                    }
                } else if (item.type.equals("AppIcon") || item.type.equals("AppFolderIcon") || item.type.equals("FileFolderIcon") || item.type.equals("AppAdIcon") || item.type.equals("SystemIcon") || item.type.equals("LockedAppFolderIcon") || item.type.equals("AppEmpty")) {
        // Only the dragged icon is skipped from the grid; requestDraw then routes it to the
        // overlay below.
        if (isInDragMode) {
            if (item.isDraging) {
                requestDraw = true;
                            } else {
                    drawDesktopIcon(canvas, i);
            }
                    } else {
            drawDesktopIcon(canvas, i);
        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The overlay icon appears only after the finger has moved more than 30 px from the down
        // point, so a long press without movement leaves the icon in its cell.
        if (requestDraw && lastTouchDownXY != null && lastTouchDownXY.length >= 2 &&
            (Math.abs(lastTouchMoveXY[0] - lastTouchDownXY[0]) > 30 ||
             Math.abs(lastTouchMoveXY[1] - lastTouchDownXY[1]) > 30)) {
            // Target top-left centres a cell under the finger, less the 4 dp inset. Example:
            // finger x 500, 240 px cells and a 12 px inset give 368.
            int left = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int top = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            
            // Apply smooth dragging
            if (smoothDragX == 0f && smoothDragY == 0f) {
                // First frame of a drag: the smoothed point starts at the target rather than
                // gliding in from the page corner.
                smoothDragX = left;
                smoothDragY = top;
            }
            
            // Smooth interpolation for fluid dragging
            float lerpFactor = 0.25f;
            smoothDragX = lerp(smoothDragX, left, lerpFactor);
            smoothDragY = lerp(smoothDragY, top, lerpFactor);
            
            // Ensure smooth coordinates are within bounds
            int topX = (int) smoothDragX;
            int topY = (int) smoothDragY;
            // Clamped to the page so the lifted icon stays fully visible.
            topX = ensureRange(topX, getWidth() - mViewSize);
            topY = ensureRange(topY, getHeight() - mViewSize);
            
            drawDesktopIconTopSmooth(currentIndex, topX, topY, 1);
            
            // Request continuous drawing for smooth animation if not finished
            if (Math.abs(smoothDragX - left) > 1f || Math.abs(smoothDragY - top) > 1f) {
                // Frames keep being requested until the smoothed point is within 1 px of the
                // target.
                postInvalidateOnAnimation();
            }
        }
        // Drag of an item not drawn from this list, such as one handed over by the page timer: its
        // drag bitmap is drawn on the overlay at the finger. The coordinates are copied into
        // finals for the runnable; called from onDraw, runOnUiThread runs it at once.
        if (!requestDraw && isInDragMode && currentView != null && currentView.isDraging && currentView.tempBmp != null) {
            int tmpXCopy = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int tmpYCopy = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;
                if (mainActivity.topViewDrawing != null) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentView != null && currentView.tempBmp != null && !currentView.tempBmp.isRecycled()) {
                                mapCoordinatesToOverlay(tmpXCopy, tmpYCopy, tempPoint);
                                mainActivity.topViewDrawing.setParams(currentView.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);
                                mainActivity.topViewDrawing.setVisibility(VISIBLE);
                                mainActivity.topViewDrawing.invalidate();
                                mainActivity.topViewDrawing.requestLayout();
                            }
                        }
                    });
                }
            }
        }

        // A dragged widget that is not in this page's list but whose view now sits here is moved
        // by margins, but only while this page is the one the pager shows.
        if (isInDragMode && currentView != null && currentView.isDraging && currentView.type.equals("AppWidget") && currentView.view != null) {
            boolean isWidgetInThisView = false;
            for (int i = 0; i < mViews.size(); i++) {
                if (mViews.get(i) == currentView) {
                    isWidgetInThisView = true;
                    break;
                }
            }
            
            if (!isWidgetInThisView) {
                int currentPageIndex = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                DesktopView currentPageView = null;
                if (((MainActivity) mContext).desktopViewPagerAdapter != null && 
                    ((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                    if (currentPageIndex >= 0 && currentPageIndex < ((MainActivity) mContext).desktopViewPagerAdapter.views.size()) {
                        currentPageView = (DesktopView) ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPageIndex);
                    }
                }
                
                // Only the visible page moves the widget, so two pages holding the same item do
                // not both write its position.
                if (currentPageView == this) {
                    View widgetView = currentView.view;
                    ViewGroup.LayoutParams layoutParams = widgetView.getLayoutParams();
                    boolean isMarginLayoutParams = layoutParams instanceof FrameLayout.LayoutParams;
                    
                    if (isMarginLayoutParams) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                        
                        int leftMargin = lastTouchMoveXY[0] - diff_left;
                        int topMargin = lastTouchMoveXY[1] - diff_top;
                        
                        leftMargin = ensureRange(leftMargin, getWidth() - widgetView.getWidth());
                        topMargin = ensureRange(topMargin, getHeight() - widgetView.getHeight());
                        
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            currentView.xP = leftMargin;
                            currentView.yP = topMargin;
                        } else {
                            currentView.xL = leftMargin;
                            currentView.yL = topMargin;
                        }
                        
                        params.leftMargin = leftMargin;
                        params.topMargin = topMargin;
                        
                        widgetView.setLayoutParams(params);
                    }
                }

                drawRemove(canvas);
            }
        }
    }

    /**
     * Places the item's drag bitmap on the overlay at (x, y) after converting to overlay
     * coordinates. An index of -1, an out-of-range index or a missing drag bitmap draws nothing.
     */
    private void drawDesktopIconTopSmooth(int index, int x, int y, float scaleMultiplier) {
        if (index == -1 || mViews == null || index >= mViews.size() || mContext == null) {
            return;
        }
        
        DesktopItem item = mViews.get(index);
        if (item == null || item.tempBmp == null || item.tempBmp.isRecycled()) {
            return;
        }

        if (mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            if (mainActivity.topViewDrawing != null) {
                mapCoordinatesToOverlay(x, y, tempPoint);
                mainActivity.topViewDrawing.setParams(item.tempBmp, (int)tempPoint[0], (int)tempPoint[1]);
                mainActivity.topViewDrawing.invalidate();
            }
        }
    }

    /**
     * Draws the title centred under the cell, textYOffset above its bottom. A renamed app shows
     * its rename. Titles of maxTextLength characters or more are cut to maxTextLength - 2
     * characters, trimmed and given "..". Example with 13: "Calculator Pro" becomes
     * "Calculator..". The dragged icon's title is hidden.
     */
    private void drawText(Canvas canvas, int index, int x, int y) {
        if (canvas == null || mViews == null || index < 0 || index >= mViews.size() || mTextPaint == null || shadowPaint == null) {
            return;
        }
        
        DesktopItem item = mViews.get(index);
        if (item == null || item.type == null) {
            return;
        }
        
        if (isInDragMode && index == currentIndex) {
            return;
        }
        
        String title;
        
        if (item.type.equals("AppIcon") && item.rename != null && !item.rename.isEmpty()) {
            title = item.rename;
        } else {
            title = item.label != null ? item.label : "";
        }
        
        if (title.length() >= maxTextLength) {
            title = title.substring(0, maxTextLength - 2).trim() + "..";
        }
        // Width comes from mTextPaint but drawing uses shadowPaint; initView gives both the same
        // text size and typeface, so the centring still matches.
        float textwidth = mTextPaint.measureText(title);
        float textX = ((mViewSize - (int) textwidth) / 2) + x;
        canvas.drawText(title, textX, (y + mViewSize) - textYOffset, shadowPaint);

    }

    /**
     * Draws "X Remove" centred horizontally with its baseline 50 px above the bottom, and records
     * the text height used by every remove-zone test.
     */
    private void drawRemove(Canvas canvas) {
        canvas.drawText("X Remove", getWidth() / 2 - removeTextWidth / 2, getHeight() - 50, mRemovePaint);
        Rect bounds = new Rect();
        mRemovePaint.getTextBounds("X Remove", 0, "X Remove".length(), bounds);
        removeTextHeight = bounds.height();
    }

    /**
     * Fills the whole page with the drag-mode drawable while drawOutline is set; the drawable is
     * loaded once and cached.
     */
    private void drawPageBorder(Canvas canvas) {
        if (drawOutline) {
        Drawable drawable = mDragModeDrawable;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(mContext, DrawableIds.drag_mode_bg);
            mDragModeDrawable = drawable;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            }
        }
    }

    /**
     * Preview for a drag from outside the desktop: every AppEmpty slot is outlined, and the one
     * whose top-left corner is closest to the touch gets a light fill and becomes
     * nearestDropPostion. The stored position is on-screen, so this view's screen location is
     * subtracted first. Without empty slots nothing is highlighted and nearestDropPostion keeps
     * its old value.
     */
    private void drawExternalDragPreview(Canvas canvas) {
        if (canvas == null || externalDragShadowBitmap == null) {
            Log.d("DesktopView", "drawExternalDragPreview: canvas=" + (canvas != null) + ", bitmap=" + (externalDragShadowBitmap != null));
            return;
        }

        Log.d("DesktopView", "Drawing external drag preview at position: " + externalDragPosition[0] + ", " + externalDragPosition[1]);

        // Convert the screen position to local coordinates
        int[] location = new int[2];
        getLocationOnScreen(location);

        int localX = externalDragPosition[0] - location[0];
        int localY = externalDragPosition[1] - location[1];

        Log.d("DesktopView", "Local position: " + localX + ", " + localY);

        // Find nearest empty slot
        float nearestDistance = Float.MAX_VALUE;
        int nearestX = -1;
        int nearestY = -1;
        int emptySlotCount = 0;

        for (int i = 0; i < mViews.size(); i++) {
            DesktopItem item = mViews.get(i);
            if (item != null && item.type.equals("AppEmpty")) {
                emptySlotCount++;
                // Get position based on orientation
                int slotX, slotY;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    slotX = item.xP;
                    slotY = item.yP;
                } else {
                    slotX = item.xL;
                    slotY = item.yL;
                }
            
                // Calculate distance to touch position
                float distance = (float) Math.sqrt(Math.pow(localX - slotX, 2) + Math.pow(localY - slotY, 2));

                // Distance is measured to the slot's top-left corner, not its centre, and strict
                // less-than keeps the earlier slot on ties. Example: touch (300, 500) and slot
                // (288, 384) are about 116.6 px apart.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestX = slotX;
                    nearestY = slotY;
                    nearestDropPostion = i;
                }

                // Draw all empty slots with highlight
                if (!mViews.get(i).type.equals("AppWidget")) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        canvas.drawRoundRect(slotX + rectOffset, slotY + rectOffset,
                                slotX + mViewSize - rectOffset,
                                slotY + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, slotPaint);
                    } else {
                        canvas.drawRoundRect(slotX + rectOffset, slotY + rectOffset,
                                slotX + mViewSize - rectOffset,
                                slotY + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, slotPaint);
                    }
                }
            }
        }
        Log.d("DesktopView", "Found " + emptySlotCount + " empty slots, nearest at: " + nearestX + ", " + nearestY);
        // Skip the preview when no empty slot exists
        if (nearestX != -1 && nearestY != -1) {
            // Normal empty slot preview
            Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            previewPaint.setColor(Color.argb(60, 255, 255, 255)); // Subtle white overlay
            previewPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(nearestX + rectOffset, nearestY + rectOffset,
                    nearestX + mViewSize - rectOffset,
                    nearestY + mViewSize - rectOffset,
                    cornerRadius, cornerRadius, previewPaint);
        } else {
            Log.w("DesktopView", "No empty slot found to draw preview");
        }
    }

    // Draws the resize frame and handles of the item at the index. The dragged handle follows the touch
    // while the new size stays within limits, otherwise it stays at the last accepted position.
    private void drawWidgetRect(Canvas canvas, int index){
        // Draws nothing unless there is a canvas, a context and a valid index.
        if(canvas!=null&& mContext!=null)
            if(mViews!=null && !mViews.isEmpty() && index>=0 && index<mViews.size()){
            DesktopItem child = mViews.get(index);
            // Needs a resize-enabled item with a view and a currentView with a view; the handle
            // limits below are measured against currentView, not against the item at index.
            if(child!=null && child.view!=null &&child.isResizeEnabled&&lastTouchMoveXY.length>=2&&lastTouchDrawingXY.length>=2&&currentView!=null&&currentView.view!=null) {
                if (mRectPaint != null && mCirclePaint != null) {
                    try {
                        // Handles are 7 dp circles and the frame sits 10 dp outside the view. The
                        // frame's right and bottom use the stored slot plus the view size, not
                        // view.getX().
                        float radius = LauncherUtils.convertDpToPixel(7.0f, mContext);
                        float distance = LauncherUtils.convertDpToPixel(10.0f, mContext);
                        float left_point_x = child.view.getX();
                        float left_point_y = child.view.getY() + child.view.getHeight() / 2.0f;
                        float right_point_x = child.view.getX() + child.view.getWidth();
                        float right_point_y = child.view.getY() + child.view.getHeight() / 2.0f;
                        float top_point_x = child.view.getX() + child.view.getWidth() / 2.0f;
                        float top_point_y = child.view.getY();
                        float bottom_point_x = child.view.getX() + child.view.getWidth() / 2.0f;
                        float bottom_point_y = child.view.getY() + child.view.getHeight();
                        // Null is folded to the empty string, which reaches the default case and
                        // draws all eight handles.
                        if(resizeRect==null)resizeRect = "";
                        switch (resizeRect) {
                            // A moved handle is accepted while the widget stays over 100 dp in
                            // that dimension and the finger stays more than 20 dp from the page
                            // edge; accepted points go into lastTouchDrawingXY for applyMovement.
                            // Example at density 3: with the right edge at 900, a left handle at x
                            // 590 (310 px wide) is accepted, one at 620 (280 px) is not and the
                            // handle stays put.
                            case "left_rect":
                                if (((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    // 1 is the value of Configuration.ORIENTATION_PORTRAIT, so
                                    // this picks the xP/yP slot.
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchMoveXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchMoveXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchMoveXY[0] - distance, left_point_y, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, left_point_y, radius, mCirclePaint);
                                }
                                break;
                            case "right_rect":
                                // The right handle is bounded by screen_width captured on
                                // ACTION_DOWN rather than by the page width.
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (screen_width - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yL + distance, mRectPaint);
                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, right_point_y, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, right_point_y, radius, mCirclePaint);
                                }
                                break;
                            case "top_rect":
                                if (((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[1] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);
                                    canvas.drawCircle(top_point_x, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);
                                    canvas.drawCircle(top_point_x, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);
                                }
                                break;
                            case "bottom_rect":
                                if ((lastTouchMoveXY[1] - currentView.view.getY()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[1] < (this.getHeight() - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, lastTouchMoveXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, lastTouchMoveXY[1] + distance, mRectPaint);
                                    canvas.drawCircle(bottom_point_x, lastTouchMoveXY[1] + distance, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, lastTouchDrawingXY[1] + distance, mRectPaint);

                                    canvas.drawCircle(bottom_point_x, lastTouchDrawingXY[1] + distance, radius, mCirclePaint);
                                }
                                break;
                            case "top_left_rect":
                                // Corner handles need both dimensions over 100 dp and both
                                // coordinates clear of the 20 dp margins; failing either leaves
                                // the handle at its last accepted point.
                                if (((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && ((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] > LauncherUtils.convertDpToPixel(20.0f, mContext) && lastTouchMoveXY[1] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);
                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);
                                }
                                break;
                            case "top_right_rect":
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && ((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (this.getWidth() - LauncherUtils.convertDpToPixel(20.0f, mContext)) && lastTouchMoveXY[1] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(child.xP - distance, lastTouchDrawingXY[1] - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(child.xL - distance, lastTouchDrawingXY[1] - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yL + distance, mRectPaint);
                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(child.xP - distance, lastTouchDrawingXY[1] - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(child.xL - distance, lastTouchDrawingXY[1] - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] - distance, radius, mCirclePaint);
                                }
                                break;
                            case "bottom_left_rect":
                                if (((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && (lastTouchMoveXY[1] - currentView.view.getY()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] > LauncherUtils.convertDpToPixel(20.0f, mContext) && lastTouchMoveXY[1] < (this.getHeight() - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.yP - distance, child.view.getWidth() + child.xP + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.yL - distance, child.view.getWidth() + child.xL + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] + distance, radius, mCirclePaint);

                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.yP - distance, child.view.getWidth() + child.xP + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.yL - distance, child.view.getWidth() + child.xL + distance, lastTouchDrawingXY[1] + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, lastTouchDrawingXY[1] + distance, radius, mCirclePaint);
                                }
                                break;
                            case "bottom_right_rect":
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && (lastTouchMoveXY[1] - currentView.view.getY()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (this.getWidth() - LauncherUtils.convertDpToPixel(20.0f, mContext)) && lastTouchMoveXY[1] < (this.getHeight() - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(child.xP - distance, child.yP - distance, lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(child.xL - distance, child.yL - distance, lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, radius, mCirclePaint);
                                } else {
                                    if (orientation == 1)
                                        canvas.drawRect(child.xP - distance, child.yP - distance, lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    else
                                        canvas.drawRect(child.xL - distance, child.yL - distance, lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, mRectPaint);
                                    canvas.drawCircle(lastTouchDrawingXY[0] + distance, lastTouchDrawingXY[1] + distance, radius, mCirclePaint);
                                }
                                break;
                            // No handle chosen: frame plus four edge and four corner circles, all
                            // 10 dp outside the view.
                            default:
                                if (orientation == 1)
                                    canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                else
                                    canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                canvas.drawCircle(left_point_x - distance, left_point_y, radius, mCirclePaint);
                                canvas.drawCircle(right_point_x + distance, right_point_y, radius, mCirclePaint);
                                canvas.drawCircle(top_point_x, top_point_y - distance, radius, mCirclePaint);
                                canvas.drawCircle(bottom_point_x, bottom_point_y + distance, radius, mCirclePaint);
                                canvas.drawCircle(left_point_x - distance, top_point_y - distance, radius, mCirclePaint);
                                canvas.drawCircle(right_point_x + distance, top_point_y - distance, radius, mCirclePaint);
                                canvas.drawCircle(left_point_x - distance, bottom_point_y + distance, radius, mCirclePaint);
                                canvas.drawCircle(right_point_x + distance, bottom_point_y + distance, radius, mCirclePaint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Clamps to [0, max]. When the item is larger than the page, max is negative and wins: value
     * 50 with max -10 gives -10.
     */
    private int ensureRange(int value, int max) { return Math.min(Math.max(value, 0), max); }

    /**
     * Fades the outlines of empty cells and of the drop source over 300 ms after release, easing
     * out: t = 1 - (1 - progress)^3 and alpha = (1 - t) * 120. Example: at 150 ms progress is 0.5,
     * t is 0.875 and alpha 15. Each frame posts the next; the first frame at or past 300 ms ends
     * the fade without drawing.
     */
    private void fadeoutGrid(Canvas canvas) {
        if (canvas == null || this.mViews == null) return;

        long duration = 300;
        long now = System.currentTimeMillis();
        long elapsed = now - fadeoutStartTime;
        float progress = Math.min(1f, (float)elapsed / duration);

        float t = 1 - (float) Math.pow(1 - progress, 3);
        fadeoutAlpha = (int) ((1 - t) * 120);
        Log.d("DesktopView", "fadeoutGrid - progress: " + (int)(progress * 100) + "% alpha: " + fadeoutAlpha);

        if (progress >= 1f) {
            isFadingOut = false;
            fadeoutAlpha = 0;
            this.savedCurrentIndex = -1;
            Log.d("DesktopView", "✅ Fadeout complete");
            return;
        }

        for (int i = 0; i < this.mViews.size(); i++) {
            DesktopItem v = this.mViews.get(i);
            if (v == null) continue;

            // Widgets get no outline even when they sit at the saved index.
            if (v.type.equals("AppEmpty") || i == savedCurrentIndex) {

                if (this.mViews.get(i).type.equals("AppWidget")) {
                    continue;
                }

                Paint fadeoutRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                fadeoutRectPaint.setColor(Color.argb(fadeoutAlpha, 255, 255, 255));
                fadeoutRectPaint.setStyle(Paint.Style.STROKE);
                fadeoutRectPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(this.mContext, 2));

                if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    canvas.drawRoundRect(v.xP + this.rectOffset,
                            v.yP + this.rectOffset,
                            v.xP + this.mViewSize - this.rectOffset,
                            v.yP + this.mViewSize - this.rectOffset,
                            this.cornerRadius, this.cornerRadius, fadeoutRectPaint);
                } else {
                    canvas.drawRoundRect(v.xL + this.rectOffset,
                            v.yL + this.rectOffset,
                            v.xL + this.mViewSize - this.rectOffset,
                            v.yL + this.mViewSize - this.rectOffset,
                            this.cornerRadius, this.cornerRadius, fadeoutRectPaint);
                }
            }
        }


        // Keeps frames coming until the time check at the top ends the fade.
        postInvalidate();
    }

    /**
     * decodeResource gives null for drawables that are not bitmaps, such as vectors, so those are
     * rendered through the Drawable instead. A resourceId of 0, which getIdentifier returns when
     * nothing matches, leaves icon null.
     */
    private void getDesktopItemIcon(int resourceId, DesktopItem viewItem) {
        viewItem.icon = BitmapFactory.decodeResource(getResources(), resourceId);
        if(viewItem.icon == null && resourceId > 0) {
            Drawable drawable = DrawableUtils.getDrawable(getResources(), resourceId, null);
            if (drawable != null)
                viewItem.icon = BitmapUtils.drawableToBitmap(mContext, drawable, true);
        }
    }

    /**
     * Re-lays the grid for a new orientation when reloadData is set. Widgets are taken out of
     * mViews first because calculateGridPositions hands out cells by list index. It then fills
     * unplaced items and empty cells, saveData stores the layout for the page and orientation, the
     * first-time flag is cleared, and the widgets are appended back before callback runs. Without
     * reloadData callback runs at once.
     */
    final synchronized void handleOrientation(final boolean reloadData, final boolean isPortrait, int finalPageNo, OkCallback callback) {
        if (reloadData) {
            removeWidgetsFromList(result -> {
                // Runs on the UI thread inside the result callback, after the widgets have left
                // mViews.
                calculateGridPositions(finalPageNo);
                BitmapUtils.saveData(mViews, !isPortrait, totalGridSize, finalPageNo,
                        () -> {
                    if (isPortrait)
                        LauncherSettings.setPortFirstTime(mContext, String.valueOf(finalPageNo), false);
                    else LauncherSettings.setLandFirstTime(mContext, String.valueOf(finalPageNo), false);

                    // Widgets go back at the end of the list, after the cells, so cell indices
                    // stay aligned with grid cells.
                    mViews.addAll(result);
                    callback.onOk();
                });
            });
        } else callback.onOk();
    }

    /**
     * Shared by all constructors: applies the grid preset, loads the long-press animation, creates
     * the gesture detectors and every paint, and enables hardware layer rendering. This view is
     * its own touch and long-click listener, so onTouch sees each event before the view's own
     * long-press detection.
     */
    private void initView() {
        setViewParams();
        setFocusableInTouchMode(true);
        scaleDownAnimation = AnimationUtils.loadAnimation(mContext, AnimIds.scale_down_back_anim);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setOnTouchListener(this);
        setOnLongClickListener(this);
        local_icon_mask = BitmapFactory.decodeResource(getContext().getResources(), DrawableIds.local_icon_mask);

        myGestureListener = new DesktopGestureListener(this, mContext);
        mGesture = new GestureDetector(mContext, myGestureListener);

        scaleGestureDetector = new ScaleGestureDetector(mContext, new DesktopScaleListener(this, mContext));

        // Converted to int first, so the radius is a whole number of pixels.
        roundRadius = (int) LauncherUtils.convertDpToPixel(8, mContext);

        rectOffset = BitmapUtils.convertDpToPixel(mContext, 4);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(ContextCompat.getColor(mContext, ColorIds2.tile_color));
        mGridPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));
        mGridPaint.setStyle(Paint.Style.FILL);

        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setColor(Color.WHITE);
        mRectPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));
        mRectPaint.setStyle(Paint.Style.STROKE);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mNotiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNotiPaint.setColor(Color.RED);
        mNotiPaint.setStyle(Paint.Style.FILL);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.parseColor("#e5e5e5"));

        mRedTintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRedTintPaint.setColor(Color.RED);
        mRedTintPaint.setAlpha(100);
        mRedTintPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, textSize));
        mTextPaint.setColor(ContextCompat.getColor(mContext, ColorIds2.white));

        textYOffset = BitmapUtils.convertDpToPixel(mContext, 8);

        // On a first launch the postDelayed check below runs every 10 ms. Each failed check calls
        // initView again, which rebuilds every paint and detector and posts another check; success
        // stores the flag and loads the grid.
        SharedPreferences prefs = DefaultPrefs.getDefaultSharedPreferences(mContext);
        boolean isInitialized = prefs.getBoolean("isInitialized", false);

        if (!isInitialized) {
            // retry until the grid has a size, then mark as initialized and refresh
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getGridSize() > 0) {
                        prefs.edit().putBoolean("isInitialized", true).apply();
                        refreshAppGrid(null);
                    } else
                        initView();
                }

            }, 10);
        }

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, textSize));
        shadowPaint.setStrokeWidth(2);
        shadowPaint.setStyle(Paint.Style.FILL);

        // Set shadow (radius, dx, dy, color)
        shadowPaint.setShadowLayer(BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2), Color.BLACK);

        // A font chosen in theme settings replaces the typeface of both title paints; a missing or
        // unreadable file only prints the exception and keeps the default typeface.
        try {
            // Get the saved path from SharedPreferences
            SharedPreferences tPrefs = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
            String savedPath = tPrefs.getString("applied_font_path", null);

            if (savedPath != null) {
                // Create typeface from file
                Typeface appliedTypeface = Typeface.createFromFile(savedPath);

                // Apply to your paints

                mTextPaint.setTypeface(appliedTypeface);
                shadowPaint.setTypeface(appliedTypeface);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        mRemovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRemovePaint.setColor(Color.WHITE);
        mRemovePaint.setTextSize(BitmapUtils.convertDpToPixel(mContext, 16));

        // Set shadow (radius, dx, dy, color)
        mRemovePaint.setShadowLayer(BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2),
                BitmapUtils.convertDpToPixel(mContext, 2), Color.BLACK);
        // Measured once here; drawRemove and the remove-zone tests reuse it.
        removeTextWidth = (int) mRemovePaint.measureText("X Remove");
        colorShader = new ColorShader(mContext);

        // A single runnable instance lets startIconDropAnimation cancel pending frames with
        // removeCallbacks before posting a new one.
        animationRunnable = DesktopView.this::updateIconAnimations;

        slotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slotPaint.setColor(Color.argb(60, 255, 255, 255)); // semi-transparent white
        slotPaint.setStyle(Paint.Style.STROKE);
        slotPaint.setStrokeWidth(BitmapUtils.convertDpToPixel(mContext, 2));

        cornerRadius = BitmapUtils.convertDpToPixel(mContext, 25);
    }

    /**
     * Two phases. On the executor it builds icon bitmaps for every non-widget item from a
     * snapshot; then on the UI thread it creates and attaches missing widget views, since views
     * must be added on that thread. mViews is copied under lock each time, so other threads can
     * change it meanwhile, but items added after a copy are not processed by that phase.
     */
    final void initializeViewItems(OkCallback callback) {
        // this will set the bitmaps for non-widget stuff
        safeSubmit(() -> {
            final ArrayList<DesktopItem> copies;
            lock.lock();
            try {
                copies = new ArrayList<>(mViews);
            } finally {
                lock.unlock();
            }
            // setBitmapAndText takes the same lock per item, so the lock is released between items
            // and onDraw can draw while bitmaps are still being built.
            for (int j = 0; j < copies.size(); j++) {
                if(j < copies.size() && !copies.get(j).type.equals("AppWidget"))
                    // in the end we'll have icons and texts ready
                    setBitmapAndText(copies.get(j));
            }

            ((MainActivity) mContext).runOnUiThread(() -> {
                final ArrayList<DesktopItem> copies2;
                lock.lock();
                try {
                    copies2 = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                for (int j = 0; j < copies2.size(); j++) {
                    if(copies2.get(j).type.equals("AppWidget")) {
                        if (copies2.get(j).view == null) {
                            copies2.get(j).view = getWidget(mContext, copies2.get(j));

                            if (copies2.get(j).view != null) {
                                try {
                                    if (copies2.get(j).view.getParent() != null)
                                        ((ViewGroup) copies2.get(j).view.getParent()).removeView(copies2.get(j).view);

                                    addView(copies2.get(j).view);
                                    FrameLayout.LayoutParams lp = (LayoutParams) copies2.get(j).view.getLayoutParams();

                                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                        // A stored coordinate of 0 or less leaves the view at its
                                        // default margins.
                                        if (copies2.get(j).xP > 0 && copies2.get(j).yP > 0) {
                                            lp.leftMargin = copies2.get(j).xP;
                                            lp.topMargin = copies2.get(j).yP;
                                            copies2.get(j).view.setLayoutParams(lp);
                                        }
                                    } else {
                                        if (copies2.get(j).xL > 0 && copies2.get(j).yL > 0) {
                                            lp.leftMargin = copies2.get(j).xL;
                                            lp.topMargin = copies2.get(j).yL;
                                            copies2.get(j).view.setLayoutParams(lp);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // Scales the activity-wide icon background to the current icon size. Since it is
                // shared, each page that runs this replaces it again; a non-positive
                // iconScaledSize falls back to 45 dp.
                if(((MainActivity) mContext).iconBg != null
                        && ((MainActivity) mContext).iconBg.getHeight() > 0
                        && ((MainActivity) mContext).iconBg.getWidth() > 0)  {
                    if (iconScaledSize <= 0)
                        iconScaledSize = (int) LauncherUtils.convertDpToPixel(45, mContext);

                    ((MainActivity) mContext).iconBg = Bitmap.createScaledBitmap(((MainActivity) mContext).iconBg,
                            iconScaledSize, iconScaledSize, true);
                }

                invalidate();

                if(callback != null)
                    callback.onOk();

            });
        });
    }

    /**
     * True when the down point lies on any widget that has a view, system or not. The box starts
     * at the view's drawn position and ends at the stored slot plus the view size. onLongClick
     * uses the result to keep icons beneath a widget from being dragged.
     */
    private boolean isWidgetFound() {
        final int size = mViews.size();
        for (int i = 0; i < size; i++) {
            DesktopItem dItem = mViews.get(i);
            if (dItem != null && dItem.view != null && dItem.type.equals("AppWidget")) {
                Rect r = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    r.set((int) dItem.view.getX(), (int) dItem.view.getY(), dItem.view.getWidth() + dItem.xP, dItem.view.getHeight() + dItem.yP);
                else
                    r.set((int) dItem.view.getX(), (int) dItem.view.getY(), dItem.view.getWidth() + dItem.xL, dItem.view.getHeight() + dItem.yL);

                if (r.contains(lastTouchDownXY[0], lastTouchDownXY[1]))
                    return true;
            }
        }
        return false;
    }

    /**
     * Per-frame update for animateSwap; animator values run from 0 to 1 and the positions come
     * from StringUtils.interpolate.
     */
    private void onSwapAnimationUpdate(DesktopItem dItem1, float startX1, float endX1, float startY1, float endY1,
                                       DesktopItem dItem2, float startX2, float endX2, float startY2, float endY2,
                                       ValueAnimator animator) {
        final float progress = (float) animator.getAnimatedValue();
        dItem1.animatedX = StringUtils.interpolate(endX1, startX1, progress, startX1);
        dItem1.animatedY = StringUtils.interpolate(endY1, startY1, progress, startY1);

        dItem2.animatedX = StringUtils.interpolate(endX2, startX2, progress, startX2);
        dItem2.animatedY = StringUtils.interpolate(endY2, startY2, progress, startY2);

        invalidate();
    }

    /**
     * Writes currentView's background to the database for the pager's current page in the active
     * orientation, on the calling thread.
     */
    private void persistSystemWidgetBackground() {
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemPortraitBackground(currentView, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemLandscapeBackground(currentView, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        }
    }

    /**
     * Same write for the given item instead of currentView, again on the calling thread.
     */
    private void persistIconBackground(DesktopItem dItem) {
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemPortraitBackground(dItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        } else {
            FileExplorerApp.getDatabase().viewItemDao()
                    .updateItemLandscapeBackground(dItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
        }
    }

    /**
     * Delegates to StringUtils.interpolate with the target first. drawIcons calls it every frame
     * with 0.25 and stops requesting frames once the result is within 1 px of the target.
     */
    private float lerp(float a, float b, float t) {
        return StringUtils.interpolate(b, a, t, a);
    }

    // Helper method to convert from this view's coordinates to the overlay's coordinates
    private void mapCoordinatesToOverlay(float x, float y, float[] outPos) {
        // outPos is written in place; callers pass tempPoint and read the mapped point back from
        // it.
        outPos[0] = x;
        outPos[1] = y;

        // Convert from this view's coordinates to parent coordinates
        Matrix matrix = this.getMatrix();
        // getMatrix holds this view's own transform, such as scale or translation, so a
        // transformed page still maps to the right spot.
        matrix.mapPoints(outPos);

        // Add this view's left and top
        outPos[0] += this.getLeft();
        outPos[1] += this.getTop();

        // If there's a parent view, convert to screen coordinates
        if (this.getParent() instanceof View) {
            // The parent's screen position plus this view's left and top, less the parent's
            // scroll, gives screen coordinates; subtracting the overlay's screen position then
            // gives overlay coordinates. Example without transforms: point (100, 200) with left
            // and top 0, parent at screen (0, 80) and overlay at (0, 0) maps to (100, 280).
            View parent = (View) this.getParent();
            int[] parentOffset = new int[2];
            parent.getLocationOnScreen(parentOffset);
            outPos[0] += parentOffset[0];
            outPos[1] += parentOffset[1];

            // Handle scroll offsets
            outPos[0] -= parent.getScrollX();
            outPos[1] -= parent.getScrollY();
        }

        // Finally convert from screen coordinates to overlay coordinates
        if (mContext instanceof MainActivity) {
            View overlay = ((MainActivity) mContext).topViewDrawing;
            if (overlay != null) {
                int[] windowOffset = new int[2];
                overlay.getLocationOnScreen(windowOffset);
                outPos[0] -= windowOffset[0];
                outPos[1] -= windowOffset[1];
            }
        }
    }





    /**
     * Drop feedback while dragging. An external drag is handled entirely by
     * drawExternalDragPreview. Otherwise the cell under the finger becomes nearestDropPostion and,
     * during an icon drag, gets a light fill; other empty cells and the source cell are outlined
     * when drawOutline is set and the dragged item is not a widget. Hit boxes here are the plain
     * cell squares, unlike the enlarged boxes in swapIcons.
     */
    private void previewSwap(Canvas canvas){
        if (canvas == null || mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }


        if(isExternalDrag && externalDragShadowBitmap != null && externalDragPosition.length >= 2) {
            Log.d("DesktopView", "previewSwap: Drawing external drag preview");
            drawExternalDragPreview(canvas);
            return; // Don't process internal drag when external drag is active
        } else if(isExternalDrag) {
            Log.d("DesktopView", "previewSwap: External drag active but missing: bitmap=" + (externalDragShadowBitmap != null) + ", posLength=" + externalDragPosition.length);
        }

        // Process each item for visual feedback
        for( int i = 0; i < mViews.size(); i++){
            DesktopItem item = mViews.get(i);
            if (item == null) continue;

            Rect rectView = new Rect();

            if(orientation == Configuration.ORIENTATION_PORTRAIT)
                rectView.set(item.xP, item.yP, item.xP + mViewSize, item.yP + mViewSize);
            else
                rectView.set(item.xL, item.yL, item.xL + mViewSize, item.yL + mViewSize);

            // Check if current touch is over this item
            if(rectView.contains(lastTouchMoveXY[0], lastTouchMoveXY[1]) ){
                nearestDropPostion = i; // Update the drag target

                // Only draw drag tint if we have an active drag operation
                if(currentIndex != -1){
                    // Draw translucent white tint overlay
                    Paint tint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    tint.setColor(Color.argb(60, 255, 255, 255));
                    tint.setStyle(Paint.Style.FILL);

                    if(orientation == Configuration.ORIENTATION_PORTRAIT)
                        canvas.drawRoundRect(item.xP + rectOffset, item.yP + rectOffset,
                            item.xP + mViewSize - rectOffset, item.yP + mViewSize - rectOffset, cornerRadius, cornerRadius, tint);
                    else
                        canvas.drawRoundRect(item.xL + rectOffset, item.yL + rectOffset,
                                item.xL + mViewSize - rectOffset, item.yL + mViewSize - rectOffset, cornerRadius, cornerRadius, tint);
                }
            } else if(mViews.get(i).type.equals("AppEmpty") || (i == currentIndex)){
                // Draw empty slot outline for drop target feedback (not for widgets)
                if(!mViews.get(i).type.equals("AppWidget") && currentView != null && !Objects.equals(currentView.type, "AppWidget")
                        && drawOutline)
                {
                    if(orientation == Configuration.ORIENTATION_PORTRAIT)
                        canvas.drawRoundRect(item.xP + rectOffset, item.yP + rectOffset,
                                item.xP + mViewSize - rectOffset, item.yP + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, slotPaint);
                    else
                        canvas.drawRoundRect(item.xL + rectOffset, item.yL + rectOffset,
                                item.xL + mViewSize - rectOffset, item.yL + mViewSize - rectOffset,
                                cornerRadius, cornerRadius, slotPaint);
                }
            }
        }
    }



    /**
     * Drop of item i onto item j. Dropping onto an app folder merges on a separate thread, except
     * for ad icons, locked folders and system icons, which swap like any other item. A swap
     * exchanges the two items' coordinates for the current orientation and leaves list order
     * alone. Both rows are written in one transaction on a new thread, and drop animations start
     * on the UI thread afterwards.
     */
    private synchronized void playSwap(final int i, final int j) {
        // If i == j, nothing to swap — just return without any DB work or animation
        if (i == j)
            return;

        // Check if we're dropping onto an app folder
        if (mViews.get(j).type.equals("AppFolderIcon") &&
                !mViews.get(i).type.equals("AppAdIcon") &&
                !mViews.get(i).type.equals("LockedAppFolderIcon") &&
                !mViews.get(i).type.equals("SystemIcon")) {

            // FolderMergeTask receives both indices and runs on its own thread; the swap guard
            // below does not apply to it.
            Thread thread = new Thread(new FolderMergeTask(this, i, j));
            thread.start();

        } else {
            // A swap that is still being written drops this one. The flag clears in the worker's
            // finally block, which can happen before the posted animations run.
            if(isSwapInProgress){
               return;
            }

            isSwapInProgress = true;

            // The dragged item animates from where the finger released it. Example: finger (500,
            // 900), 240 px cells and a 12 px inset give a start of (368, 768).
            final int dropX = lastTouchMoveXY[0] - mViewSize / 2;
            final int dropY = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            float animStartX = dropX - rectOffset, animStartY = dropY;
            float animStartX2, animStartY2;
            final DesktopItem viewI = mViews.get(i);
            final DesktopItem viewJ = mViews.get(j);

            int xP1 = viewI.xP;
            int yP1 = viewI.yP;
            int xL1 = viewI.xL;
            int yL1 = viewI.yL;

            int xP2 = viewJ.xP;
            int yP2 = viewJ.yP;
            int xL2 = viewJ.xL;
            int yL2 = viewJ.yL;

            // Calculate animation start positions BEFORE swap
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
               animStartX2 = xP2;
               animStartY2 = yP2;
            }else{
               animStartX2 = xL2;
               animStartY2 = yL2;
            }

            // Only the active orientation's slots are exchanged; the other orientation keeps its
            // layout.
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewI.xP = xP2;
                viewI.yP = yP2;
                viewJ.xP = xP1;
                viewJ.yP = yP1;
            } else {
                viewI.xL = xL2;
                viewI.yL = yL2;
                viewJ.xL = xL1;
                viewJ.yL = yL1;
            }


            final int finalI = i;
            final int finalJ = j;
            final DesktopItem firstItem = viewI;
            final DesktopItem secondItem = viewJ;
            final float firstItemStartX = animStartX;
            final float firstItemStartY = animStartY;
            final float secondItemStartX = animStartX2;
            final float secondItemStartY = animStartY2;

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Update positions in database
                        AppDatabase db = FileExplorerApp.getDatabase();
                        // runInTransaction commits both position updates together or neither.
                        db.runInTransaction(new Runnable() {
                            @Override
                            public void run() {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    db.viewItemDao().updateItemPortrait(firstItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                    db.viewItemDao().updateItemPortrait(secondItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                } else {
                                    db.viewItemDao().updateItemLandscape(firstItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                    db.viewItemDao().updateItemLandscape(secondItem, ((MainActivity) mContext).view_pager_desktop.getCurrentItem());
                                }
                            }
                        });
                        // Update UI
                        ((MainActivity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The indices still point at the same items, because the swap
                                // changed coordinates, not list order.
                                DesktopItem firstDropItem1 = mViews.get(finalI);
                                if (firstDropItem1 != null) {
                                    startIconDropAnimation(firstDropItem1, firstItemStartX, firstItemStartY);
                                }
                                DesktopItem secondDropItem1 = mViews.get(finalJ);
                                if (secondDropItem1 != null) {
                                    startIconDropAnimation(secondDropItem1, secondItemStartX, secondItemStartY);
                                }
                                invalidate();
                                isMenuVisible = false;
                            }
                        });
                    } catch (Exception e) {
                        Log.e("DesktopView", "Error during swap operation", e);
                    } finally {
                        isSwapInProgress = false;
                    }
                }
            });
            thread.start();
        }
    }









    /**
     * Reloads the grid of the page at previous_index on the UI thread; used after an item has left
     * that page.
     */
    private void refreshPreviousDesktop(int previous_index){
        ((MainActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DesktopView desktop = ((MainActivity)mContext).desktopViewPagerAdapter.views.get(previous_index);
                if(desktop != null)
                    desktop.refreshAppGrid(null);
            }
        });
    }

    /**
     * Fades the view out over 200 ms with an accelerating curve and detaches it through
     * safeRemoveView when the fade ends, so a menu disappears after its fade rather than at once.
     */
    private void showRemoveAnimation(final View v) {
        AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setInterpolator(new AccelerateInterpolator());
        fadeAnim.setDuration(200);
        v.setAnimation(fadeAnim);
        fadeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                safeRemoveView(v);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Release of a dragged system widget. Overlapping the remove zone starts the fade-out with
     * ViewRemoveAnimationListener; releasing inside the widget's own box submits DispatchCallback
     * with code 12. Nothing happens before the page is measured, and currentView must be non-null.
     */
    private void removeOrUpdateSystemWidget() {
        if(currentView.view != null ) {

            Rect rectView = new Rect();

            if(orientation == Configuration.ORIENTATION_PORTRAIT)
                rectView.set(currentView.xP, currentView.yP, currentView.xP + currentView.view.getWidth(),
                        currentView.yP + currentView.view.getHeight());
            else
                rectView.set(currentView.xL, currentView.yL, currentView.xL + currentView.view.getWidth(),
                        currentView.yL + currentView.view.getHeight());

            Rect rectView2 = new Rect();
            int width = getWidth();
            int height = getHeight();
            // If layout hasn't been measured yet, skip calculation
            if (width == 0 || height == 0) {
                return;
            }
            
            final int centerX = width / 2;
            final int bottomMargin = 50; // distance of the remove label's center from the bottom
            final int centerY = height - bottomMargin;

            rectView2.set(centerX - removeTextWidth/2,
                    centerY - removeTextHeight/2,
                    centerX + removeTextWidth/2,
                    centerY + removeTextHeight/2);


            // Rect.intersect changes rectView only when it returns true, so the contains test in
            // the else branch still sees the whole widget.
            if(rectView.intersect(rectView2)){
                if (mContext != null && mContext instanceof MainActivity) {
                    final MainActivity activity = (MainActivity) mContext;
                    Animation animation = AnimationUtils.loadAnimation(mContext, AnimIds.fade_out_scale_down);

                    currentIndex = -1;
                    animation.setAnimationListener(new ViewRemoveAnimationListener(this, activity));
                    currentView.view.startAnimation(animation);
                }
            }else if(rectView.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                if(FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null && executor != null) {
                    safeSubmit(new DispatchCallback(this, 12));
                }
            }
        }
    }



    /**
     * On a new thread, counts the widget rows stored for the pager's current page and removes that
     * many AppWidget items from a snapshot, scanning from the end each time. mViews is refilled
     * with the rest under lock, and the removed widgets go to callback on the UI thread, last one
     * first. Example: [icon, W1, icon, W2] with two rows leaves [icon, icon] and passes [W2, W1].
     */
    private synchronized void removeWidgetsFromList(final ResultCallback2 callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DesktopItem> tempViewItems = new ArrayList<>();
                // The database query runs on this worker thread, before the lock is taken, so
                // onDraw is not blocked by it.
                int totalNewWidgets = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", ((MainActivity) mContext).view_pager_desktop.getCurrentItem()).size();
                lock.lock();
                ArrayList<DesktopItem> tempViews = null;
                try {
                    tempViews = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                for(int i = 0; i < totalNewWidgets; i++){
                    // If the list holds fewer widgets than stored rows, later passes find none and
                    // remove nothing.
                    for(int j = tempViews.size() -1 ; j >= 0; j--){
                        if(j < tempViews.size()) { // Double-check bounds
                            if (tempViews.get(j).type.equals("AppWidget")) {
                                tempViewItems.add(tempViews.get(j));
                                tempViews.remove(j);
                                break;
                            }
                        }
                    }
                }
                lock.lock();
                try {
                    // The list object is kept and refilled, so references to mViews held elsewhere
                    // stay valid.
                    mViews.clear();
                    mViews.addAll(tempViews);

                } finally {
                    lock.unlock();
                }
                ((MainActivity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(tempViewItems);
                    }
                });



            }
        });
        thread.start();


    }
    
    /**
     * Reset smooth drag state
     */
    private void resetSmoothDragState() {
        // Zero in both is the marker drawIcons treats as a fresh drag.
        smoothDragX = 0;
        smoothDragY = 0;
    }
   /**
    * Runs the task on the single background executor, so tasks run one at a time in submission
    * order. After cleanup has shut the executor down, the task is skipped without notice.
    */
   final void safeExecute(Runnable task) {
        if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
            try {
                executor.execute(task);
            } catch (RejectedExecutionException e) {
                // Handle rejection (e.g., thread pool full or shut down)
                e.printStackTrace();
            }
        }
    }
    /**
     * Detaches a view from whatever parent holds it. Focus is cleared and focusability turned off
     * during the removal, then restored. An IllegalArgumentException leads to a retry in a posted
     * runnable; other failures are logged through ErrorLogger and the view may stay attached.
     */
    final void safeRemoveView(final View view) {
        if (view == null) return;

        try {
            if (view.hasFocus()) view.clearFocus();

            boolean wasFocusable = view.isFocusable();
            if (wasFocusable) view.setFocusable(false);

            ViewParent parentObj = view.getParent();
            if (parentObj == this) {
                // The view is a direct child of this DesktopView
                removeView(view);
            } else if (parentObj != null) {
                // The view is nested deeper, remove from its parent ViewGroup
                ((ViewGroup) parentObj).removeView(view);
            }
            // If parent is null, do nothing (already detached)

            if (wasFocusable) view.setFocusable(true);
        } catch (IllegalArgumentException e) {
            // View hierarchy conflict - try posting to handler
            Log.e("DesktopView", "IllegalArgumentException during view removal (view hierarchy issue): " + e.getMessage());

            // Try to remove from parent using handler to avoid hierarchy conflicts
            try {
                if (view.getParent() instanceof ViewGroup) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ViewParent p = view.getParent();
                                if (p instanceof ViewGroup) {
                                    ((ViewGroup) p).removeView(view);
                                }
                            } catch (Exception ex) {
                                ErrorLogger.logError(ex, new StringBuilder("Failed to remove view in posted runnable: "), "DesktopView");
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ErrorLogger.logError(ex, new StringBuilder("Failed to handle IllegalArgumentException: "), "DesktopView");
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error safely removing view: "), "DesktopView");
        }
    }





    /**
     * Same as safeExecute but through submit: an exception thrown by the task stays in the
     * returned Future, which is discarded, so it is not reported.
     */
    final void safeSubmit(Runnable task) {
        if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
            try {
                executor.submit(task);
            } catch (RejectedExecutionException e) {
                // Handle rejection (e.g., thread pool full or shut down)
                e.printStackTrace();
            }
        }
    }






    /**
     * Moves a widget view to its stored slot through FrameLayout margins; a coordinate of 0 or
     * less keeps the current margins. The view must already carry FrameLayout.LayoutParams, as it
     * does once added to this page.
     */
    private void setWidgetParams(DesktopItem newWidgetView) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) newWidgetView.view.getLayoutParams();

        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (newWidgetView.xP > 0  && newWidgetView.yP > 0)
            {
                params.leftMargin = newWidgetView.xP;  // This should set the X position to your drop position
                params.topMargin = newWidgetView.yP;   // This should set the Y position to your drop position
                newWidgetView.view.setLayoutParams(params);
            }
        } else {
            if (newWidgetView.xL > 0 && newWidgetView.yL > 0)
            {
                params.leftMargin = newWidgetView.xL;
                params.topMargin = newWidgetView.yL;
                newWidgetView.view.setLayoutParams(params);
            }
        }


    }





    /**
     * An empty folder gives a toast, shown only while the activity is alive; otherwise a folder
     * window is added and any click inside it removes the window.
     */
    private void showFolderContents(ArrayList<DesktopItem> viewItems, String text) {
        if (viewItems.isEmpty()) {
            if (mContext != null && !((MainActivity) mContext).isFinishing() && !((MainActivity) mContext).isDestroyed()) {
                Toast.makeText(mContext, text + " is Empty", Toast.LENGTH_LONG).show();
            }
        } else {
            appFolderWindow = new AppFolderWindow(mContext, viewItems, text, DesktopView.this);
            this.addView(appFolderWindow.getMenu());
            appFolderWindow.showMenu(0, 0);
            appFolderWindow.setOnViewClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(int i, int pos) {
                    if (appFolderWindow != null && appFolderWindow.getMenu() != null) {
                        safeRemoveView(appFolderWindow.getMenu());
                    }
                }
            });
           isMenuVisible = true;
        }
      }

    /**
     * Handles a drop at the last touch point: swaps the selected icon with the icon under it,
     * or, for widgets, removes a widget dropped on the remove zone.
     */
    private synchronized void swapIcons() {
        if (mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }

        // Icon hit boxes reach a third of a cell past the right and bottom edges, so drops between
        // cells still count. Example: 240 px cells give 320 px boxes; scanning from the end means
        // the later item wins where boxes overlap.
        int spacing = mViewSize / 3;
        // Iterate backwards to handle drawing order correctly (topmost icons first)
        for (int i = mViews.size() - 1; i >= 0; i--) {
            DesktopItem mView = mViews.get(i);
            if (mView == null) continue;

            if (!mView.type.equals("AppWidget")) { // Standard icon swapping
                Rect r = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    r.set(mView.xP, mView.yP, mView.xP + mViewSize + spacing, mView.yP + mViewSize + spacing);
                } else {
                    r.set(mView.xL, mView.yL, mView.xL + mViewSize + spacing, mView.yL + mViewSize + spacing);
                }

                // Check if the touch point is within the current icon's bounds
                if (r.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    // Only an icon drag has a source index; dropping an icon onto itself reaches
                    // playSwap with equal indices and nothing changes.
                    if (currentIndex != -1) { // Ensure there is a previously selected icon
                        playSwap(currentIndex, i);
                        currentIndex = -1; // Reset after swap
                        return; // Swap done, exit method
                    }
                }
            } else if (mViews.get(i).type.equals("AppWidget")) { // Widget removal logic
                if (mView.view != null) {
                    Rect r = new Rect();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        r.set(mView.xP, mView.yP, mView.xP + mView.view.getWidth(), mView.yP + mView.view.getHeight());
                    } else {
                        r.set(mView.xL, mView.yL, mView.xL + mView.view.getWidth(), mView.yL + mView.view.getHeight());
                    }

                    Rect trash = new Rect();
                    int width = getWidth();
                    int height = getHeight();

                    // The remove zone is the label's box centred 50 px above the bottom; before
                    // measurement no zone exists.
                    if (width != 0 && height != 0) {
                        trash.set(width / 2 - (removeTextWidth / 2), (height - 50) - (removeTextHeight / 2),
                                width / 2 + (removeTextWidth / 2), (height - 50) + (removeTextHeight / 2));

                        // Check if the widget intersects with the "remove zone"
                        if (r.intersect(trash)) {
                            if (mContext != null && mContext instanceof MainActivity) {
                                MainActivity activity = (MainActivity) mContext;
                                Animation fade_out_scale_down = AnimationUtils.loadAnimation(mContext, AnimIds.fade_out_scale_down);
                                currentIndex = -1; // Reset to avoid conflict
                                fade_out_scale_down.setAnimationListener(new WidgetRemoveAnimationListener(this, activity, mView));
                                mView.view.startAnimation(fade_out_scale_down);
                                return; // Exit after starting animation
                            }
                            return;
                        } else if (r.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                            // Widget dropped in place: run the background task for it
                            if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null && executor != null) {
                                // Task code 9 for a widget released over its own box; the loop
                                // keeps scanning afterwards.
                                safeSubmit(new DesktopTask(this, mView, 9));
                            }
                        }
                    }
                }
            }
        }

        currentIndex = -1; // General reset if no other condition is met
    }



    /**
     * Transforms screen coordinates (e.g., from a MotionEvent) to the local coordinates
     * of a specific child View, correctly accounting for the child view's own
     * rotation, scaling, or other transformations.
     *
     * @param childView The View whose coordinate system you want to transform into.
     * @param screenX   The X-coordinate on the screen.
     * @param screenY   The Y-coordinate on the screen.
     * @return A float array of [localX, localY] relative to the childView's coordinate system.
     */
    private float[] transformToLocalCoordinates(View childView, float screenX, float screenY) {
        if (childView.getParent() instanceof View) {
            View parent = (View) childView.getParent();
            int[] parentLocationInWindow = new int[2];
            parent.getLocationOnScreen(parentLocationInWindow);

            // Screen position of the child's untransformed corner: the parent's screen position
            // plus the child's layout offset, less the parent's scroll. The inverse of the child's
            // matrix then removes the child's own scale or translation.
            float currentChildXInParent = parentLocationInWindow[0] + childView.getLeft() - parent.getScrollX();
            float currentChildYInParent = parentLocationInWindow[1] + childView.getTop() - parent.getScrollY();
            float childTranslatedX = screenX - currentChildXInParent;
            float childTranslatedY = screenY - currentChildYInParent;
            float[] pointToTransform = new float[]{childTranslatedX, childTranslatedY};
            Matrix inverseChildMatrix = new Matrix();
            childView.getMatrix().invert(inverseChildMatrix);
            inverseChildMatrix.mapPoints(pointToTransform);

            return pointToTransform;
        } else {
            int[] childLocationOnScreen = new int[2];
            childView.getLocationOnScreen(childLocationOnScreen);
            return new float[]{screenX - childLocationOnScreen[0], screenY - childLocationOnScreen[1]};
        }
    }

    /**
     * Updates the animation progress of icons and requests a redraw if still animating.
     */
    private void updateIconAnimations() {
        boolean stillAnimating = false;
        if (mViews != null) { // Safety check for mViews
            for (DesktopItem item : mViews) {
                if (item != null && item.isAnimating) {
                    // Progress grows 0.08 per frame, so 13 frames of about 16 ms, roughly 210 ms,
                    // finish a drop animation.
                    item.animProgress += 0.08f; // Increment animation progress
                    if (item.animProgress >= 1.0f) {
                        item.animProgress = 1.0f;
                        item.isAnimating = false; // Animation finished
                    } else {
                        stillAnimating = true; // Animation is in progress
                    }
                }
            }
        }

        invalidate(); // Request redraw to reflect the current animation state

        // If animations are still active, schedule the next frame for animationRunnable
        if (stillAnimating) {
            postDelayed(animationRunnable, 16); // Post again after ~16ms (approx. 60 FPS)
        }
    }

    /**
     * Updates the size of a system AppWidget based on the item's configured dimensions.
     * Ensures that the AppWidgetHostView's internal content respects the new layout size.
     *
     * @param item The DesktopItem representing the widget.
     */
    private void updateSystemWidgetSize(DesktopItem item) {
        if (item == null || item.view == null || !item.isSystemWidget) {
            return;
        }
        try {
            // For system widgets, the item.view is typically a LinearLayout
            // containing the AppWidgetHostView as its first child.
            if (item.view instanceof LinearLayout) {
                LinearLayout widgetContainer = (LinearLayout) item.view;
                if (widgetContainer.getChildCount() > 0) {
                    View child = widgetContainer.getChildAt(0);
                    if (child instanceof AppWidgetHostView) {
                        AppWidgetHostView hostView = (AppWidgetHostView) child;

                        // Get widget dimensions in pixels for calculations
                        int widthInPixels = BitmapUtils.convertDpToPixel(mContext, item.widgetWidthDp);
                        // Minimum and maximum size are the same, so the provider receives one
                        // fixed size.
                        int heightInPixels = BitmapUtils.convertDpToPixel(mContext, item.widgetHeightDp);
                        int widthInDp = (int) LauncherUtils.convertPixelsToDp(widthInPixels, mContext);
                        int heightInDp = (int) LauncherUtils.convertPixelsToDp(heightInPixels, mContext);

                        // Inform the AppWidgetHostView about its new size so it renders correctly
                        hostView.updateAppWidgetSize(null, // Newopts: Bundle with size info, can be null if size is given directly
                                widthInDp, heightInDp,   // Min and Max width/height in dp
                                widthInDp, heightInDp);
                    }
                }
                invalidate(); // Request a redraw to show the resized widget content
            }
        } catch (Exception e) {
            e.printStackTrace(); // Log any errors
        }
    }

    /**
     * Updates the size of a general widget view (which might be custom or a system one).
     * Sets the layout parameters for the item's view's container and then ensures the
     * core widget (if it's an AppWidgetHostView) is also updated.
     *
     * @param item The DesktopItem representing the widget.
     */
    private void updateWidgetViewSize(DesktopItem item) {
        if (item == null || item.view == null) {
            return;
        }
        try {
            // Step 1: Update the layout dimensions of the item's direct parent view container.
            // This view (item.view) is often the wrapper you add to the DesktopView.
            ViewGroup.LayoutParams wrapperParams = item.view.getLayoutParams();
            if (wrapperParams != null) {
                int widthInPixels = BitmapUtils.convertDpToPixel(mContext, item.widgetWidthDp);
                int heightInPixels = BitmapUtils.convertDpToPixel(mContext, item.widgetHeightDp);

                // Only FrameLayout params are updated, which is what this page's children carry;
                // the margins reapply the stored slot, so a resize from the top or left also moves
                // the widget.
                if (wrapperParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) wrapperParams;
                    frameParams.width = widthInPixels;
                    frameParams.height = heightInPixels;
                    // Update margins based on current orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        frameParams.leftMargin = item.xP;
                        frameParams.topMargin = item.yP;
                    } else {
                        frameParams.leftMargin = item.xL;
                        frameParams.topMargin = item.yL;
                    }
                    item.view.setLayoutParams(frameParams);
                }
            }

            // Step 2: If the item.view is a LinearLayout wrapping an AppWidgetHostView,
            // ensure the AppWidgetHostView also knows about its new size.
            if (item.view instanceof LinearLayout) {
                LinearLayout container = (LinearLayout) item.view;
                // Assuming the AppWidgetHostView is the first child
                if (container.getChildCount() > 0) {
                    View potentialHost = container.getChildAt(0);
                    // Update the LayoutParams of the host view itself to fill the container
                    ViewGroup.LayoutParams hostParams = potentialHost.getLayoutParams();
                    if (hostParams != null) {
                        hostParams.width = LayoutParams.MATCH_PARENT;
                        hostParams.height = LayoutParams.MATCH_PARENT;
                        potentialHost.setLayoutParams(hostParams);
                    }

                    if (item.isSystemWidget && potentialHost instanceof AppWidgetHostView) {
                        AppWidgetHostView hostView = (AppWidgetHostView) potentialHost;
                        // Inform the AppWidgetHostView about its new size
                        // This allows the AppWidget provider to re-layout its content for the new dimensions.
                        hostView.updateAppWidgetSize(null, item.widgetWidthDp, item.widgetHeightDp,
                                item.widgetWidthDp, item.widgetHeightDp);
                    }
                }
            }

            item.view.requestLayout(); // Request a layout pass for the updated item.view
            invalidate(); // Request a redraw for the DesktopView

        } catch (Exception e) {
            e.printStackTrace(); // Log any errors
        }
    }

    /**
     * Removal effect: a copy of the icon is placed on the overlay at the item's slot and the
     * particle effect chosen in settings runs there; an unknown or missing name makes valueOf
     * throw and falls back to DISINTEGRATE. The overlay is cleared and hidden 1200 ms later.
     */
    public void animateRemoveIcon(DesktopItem removedItem, boolean isCompletelyRemove) {
        if (removedItem == null || removedItem.icon == null || removedItem.icon.isRecycled()) {
            return;
        }
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        // Make a copy of the icon for the animation
        if (removedItem.icon != null && !removedItem.icon.isRecycled()) {
            removedItem.tempBmp = BitmapUtils.getResizedBitmap(removedItem.icon, removedItem.icon.getWidth(), removedItem.icon.getHeight());
        }

        if (removedItem.tempBmp != null && !removedItem.tempBmp.isRecycled()) {
            int currentX, currentY;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                currentX = removedItem.xP;
                currentY = removedItem.yP;
            } else {
                currentX = removedItem.xL;
                currentY = removedItem.yL;
            }

            mapCoordinatesToOverlay(currentX, currentY, tempPoint); // Map to overlay coordinates

            // Set parameters for the disintegration animation on the overlay
            ((MainActivity) mContext).topViewDrawing.setParams(removedItem.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);

            // Get selected particle effect from settings
            String effectName = LauncherSettings.getParticleEffect(mContext);
            TopViewDrawing.ParticleEffect effect;
            try {
                effect = TopViewDrawing.ParticleEffect.valueOf(effectName);
            } catch (Exception e) { // Catch broader exception for valueOf
                effect = TopViewDrawing.ParticleEffect.DISINTEGRATE; // Default effect on error
            }
            // Start the disintegration animation on the overlay
            ((MainActivity) mContext).topViewDrawing.startDisintegration(isCompletelyRemove, effect);
        }

        // A cleanup left pending by an earlier removal is cancelled, so it cannot hide this
        // animation early.
        if (removeIconCleanupRunnable != null) {
            removeCallbacks(removeIconCleanupRunnable);
        }
        removeIconCleanupRunnable = new Runnable() {
            @Override
            public void run() {
                // After the animation, clear the drawing from the TopViewDrawing custom view
                ((MainActivity) mContext).topViewDrawing.clearDrawing();
                ((MainActivity) mContext).topViewDrawing.setVisibility(GONE); // Hide the top drawing view
                removeIconCleanupRunnable = null;
            }
        };
        // Delay this cleanup to allow the animation to complete.
        postDelayed(removeIconCleanupRunnable, 1200);
    }

    /**
     * Unregisters the battery receiver only when none of the six battery widget fields is set and
     * a receiver exists, then nulls it so later calls skip. An IllegalArgumentException means it
     * was not registered and is only logged.
     */
    public void checkAndUnregisterBatteryReceiver() {
        final MainActivity activity = (MainActivity) mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.materialBatteryWidget == null && activity.materialBatteryTwoWidget == null &&
                        activity.batteryMixOneWidget == null && activity.batteryMixTwoWidget == null &&
                        activity.batteryMixThreeWidget == null && activity.batteryWidget == null &&
                        activity.batteryChangerReceiver != null) {
                    try {
                        mContext.unregisterReceiver(activity.batteryChangerReceiver);
                        activity.batteryChangerReceiver = null;
                        Log.d("BatteryReceiver", "BatteryChangerReceiver unregistered.");
                    } catch (IllegalArgumentException e) {
                        Log.w("BatteryReceiver", "BatteryChangerReceiver was not registered when attempting to unregister.", e);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Releases page resources: cancels the page timer, shuts the executor down, recycles bitmaps
     * owned by the page and its items, detaches widget views and clears mViews. After this,
     * safeSubmit and safeExecute skip every task.
     */
    public void cleanup() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            // awaitTermination blocks the calling thread for up to 2 seconds before pending tasks
            // are interrupted with shutdownNow.
            try {
                // Wait a bit for tasks to terminate gracefully
                if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                    executor.shutdownNow(); // Force shutdown if tasks don't terminate in time
                }
            } catch (InterruptedException e) {
                executor.shutdownNow(); // Re-interrupt and exit
                Thread.currentThread().interrupt();
            }
        }

        // Recycle main view bitmaps
        if (local_icon_mask != null && !local_icon_mask.isRecycled()) {
            local_icon_mask.recycle();
            local_icon_mask = null;
        }
        // Not recycled: it may be the activity's or the application's shared ad bitmap.
        if (adsBitmap != null) {
            adsBitmap = null;
        }
        if (tempShadowBitmap != null && !tempShadowBitmap.isRecycled()) {
            tempShadowBitmap.recycle();
            tempShadowBitmap = null;
        }
        // The shadow goes back through DropShadowRenderer; if that throws, it is recycled
        // directly.
        if (externalDragShadowBitmap != null && !externalDragShadowBitmap.isRecycled()) {
            try {
                DropShadowRenderer.getInstance(mContext).recycleShadowBitmap(externalDragShadowBitmap);
            } catch (Exception e) {
                // Fallback: recycle the bitmap directly
                externalDragShadowBitmap.recycle();
            }
            externalDragShadowBitmap = null;
        }

        // Clean up items in mViews
        if (mViews != null) {
            for (DesktopItem item : mViews) {
                if (item != null) {
                    if (item.view != null) {
                        // Remove an app widget's view from its parent
                        if (item.type != null && item.type.equals("AppWidget")) { // Null check for item.type
                            try {
                                if (item.view.getParent() != null) {
                                    ((ViewGroup) item.view.getParent()).removeView(item.view);
                                }
                            } catch (Exception e) {
                                // Catch potential exceptions during view hierarchy manipulation
                                e.printStackTrace();
                            }
                        }
                    }
                    // Recycle bitmaps in DesktopItems
                    if (item.icon != null && !item.icon.isRecycled()) {
                        item.icon.recycle();
                        item.icon = null;
                    }
                    if (item.tempBmp != null && !item.tempBmp.isRecycled()) {
                        item.tempBmp.recycle();
                        item.tempBmp = null;
                    }
                }
            }
            mViews.clear(); // Clear the list itself
        }
    }

    /**
     * Opens a folder window with the items of the given folder, or with the locked apps
     * when the label is the locked apps label.
     *
     * @param label The label of the folder.
     */
    public void createFolderWindow(final String label) {
        if (label.equals(mContext.getString(StringResources.locked_apps))) {
            BitmapUtils.getAllLockedApps((MainActivity) mContext, new ResultCallback2() {
                @Override
                public void onResult(ArrayList<DesktopItem> lockedApps) {
                    // Retrieve locked apps
                    showFolderContents(lockedApps, label);
                }
            });
        } else {
            // Ordinary folders load their items for the pager's current page, which is this page
            // only when it is visible.
            BitmapUtils.getData(((MainActivity) mContext), label, ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new ResultCallback2() {
                @Override
                public void onResult(ArrayList<DesktopItem> folderItems) {
                    // Retrieve folder items
                    showFolderContents(folderItems, label);
                }
            });
        }
    }

    /**
     * Tap handling from the release point. An open menu makes the tap only close it: the flag is
     * cleared on the first pass and the loop stops before any item is tested. Otherwise items
     * under the point are opened: built-in widgets by widgetId, icons by type after the enlarge
     * effect. Nothing opens during a drag, and the menu is hidden at the end unless a folder
     * window was just opened.
     */
    public void desktopOnClick(View view) {
        ((MainActivity) mContext).hideCortana();
        LauncherUtils.hideKeyboard((Activity) mContext);
        boolean isHideMenu = true;
        try {
            for (int i = 0; i < mViews.size(); i++) {
                if (isMenuVisible) {
                    isMenuVisible = false;
                    break;
                }
                if (mViews.get(i).type.equals("AppWidget")) {
                    if (mViews.get(i).view != null) {
                        final Rect rect = new Rect();
                        if (orientation == 1) {
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                        } else {
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);
                        }
                        if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {

                            // widgetId 10001 opens the system date settings; a missing settings
                            // screen only prints the exception.
                            if (mViews.get(i).widgetId == 10001) {
                                try {
                                    mContext.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mViews.get(i).widgetId == 10006) {
                                // For widgetId 10006 the id of the tapped child view selects the
                                // action, so a tap outside those four views does nothing.
                                if (view != null) {
                                    int id = view.getId();
                                    if (id == ViewIds.iv_search_btn) {
                                        LauncherUtils.openGoogleApp((Activity) mContext);
                                    }
                                    if (id == ViewIds.tv_ok_google || id == ViewIds.iv_search_ai) {
                                        LauncherUtils.openSearch((Activity) mContext);
                                    }
                                    if (id == ViewIds.iv_voice_search) {
                                        LauncherUtils.openVoiceSearch((Activity) mContext);
                                    }
                                    if (id == ViewIds.iv_lense) {
                                        LauncherUtils.openLenseSearch((Activity) mContext);
                                    }
                                }
                            } else if (mViews.get(i).widgetId == 100012) {
                                // widgetIds 100012 and 100017 open the task editor for the current
                                // page with request code 26; 100017 also passes its own id as an
                                // extra.
                                int itemPosition = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                                Intent i1 = new Intent(mContext, EditTextTaskActivity.class);
                                i1.putExtra("page_no", itemPosition);
                                ((MainActivity) mContext).startActivityForResult(i1, 26);


                            } else if (mViews.get(i).widgetId == 100017) {
                                int itemPosition = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                                Intent i1 = new Intent(mContext, EditTextTaskActivity.class);
                                i1.putExtra("page_no", itemPosition);
                                i1.putExtra("widget_id", String.valueOf(100017));
                                ((MainActivity) mContext).startActivityForResult(i1, 26);


                            } else if (mViews.get(i).widgetId == 10004) {
                                // widgetId 10004 opens weather settings with request code 25, but
                                // only when the theme object carries weather keys.
                                SettingsBackup appThemeSettingModel
                                        = ((MainActivity) mContext).appThemeObj;
                                if (appThemeSettingModel != null &&
                                        appThemeSettingModel.getKeys() != null &&
                                        appThemeSettingModel.getKeys().getWeather_keys() != null) {

                                    Intent intentWS = new Intent(mContext, WeatherSettings.class);
                                    intentWS.putExtra("weather_keys",
                                            appThemeSettingModel.getKeys().getWeather_keys());
                                    ((MainActivity) mContext).startActivityForResult(intentWS,
                                            25);
                                }
                            }
                        }
                    }
                } else {
                    final Rect rect = new Rect();
                    if (orientation == 1) {
                        rect.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                    } else {
                        rect.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);
                    }
                    // Icon hit boxes here are the plain cell squares, not the enlarged drop boxes.
                    if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                        if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                            animateIcon(mViews.get(i));
                        }

                        switch (mViews.get(i).type) {
                            case "AppIcon":

                                ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).userId, mViews.get(i).label, true, mViews.get(i).pkg,
                                        mViews.get(i).infoName, false, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                                break;
                            case "FileFolderIcon":
                                ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).label, false,
                                        DrawableIds.dir_icon, mViews.get(i).pkg, false), "");
                                break;

                            case "AppAdIcon":
                                ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).userId, mViews.get(i).label, true, mViews.get(i).pkg,
                                        mViews.get(i).url, mViews.get(i).time, mViews.get(i).isCurrentUser), mViews.get(i).time);
                                break;

                            case "LockedAppFolderIcon":
                            case "AppFolderIcon":
                                createFolderWindow(mViews.get(i).label);
                                // Keeps the just-opened folder window from being removed by
                                // hideMenu at the end.
                                isHideMenu = false;
                                break;
                            case "SystemIcon":
                                ((MainActivity) mContext).onItemClickListener(new Attributes(mViews.get(i).label,
                                        false, DrawableIds.transparent, mViews.get(i).pkg, false), "");
                                break;
                        }
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (isHideMenu)
            hideMenu();
    }

    /**
     * Turns resize off for every system widget in memory at once and redraws; the database update
     * runs on a new thread and a failure there is only printed.
     */
    public void disableWidgetResize() {
        for (int i = 0, mViewsSize = mViews.size(); i < mViewsSize; i++) {
            DesktopItem vi = mViews.get(i);
            if (vi.type.equals("AppWidget") && vi.isSystemWidget
                    && vi.isResizeEnabled) {
                vi.isResizeEnabled = false;
            }
        }
        invalidate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileExplorerApp.getDatabase().viewItemDao().disableWidgetResize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Drawn after super.dispatchDraw, so the red tint lies over the widget view itself. The box is
     * recomputed from the move point with the same clamping drawIcons applies.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Tint a dragged widget red while it overlaps the remove area
        if (isInDragMode && currentView != null && currentView.type.equals("AppWidget") && currentView.isDraging) {
            if (currentView.view != null) {
                int leftPos = ensureRange(lastTouchMoveXY[0] - diff_left, getWidth() - currentView.view.getWidth());
                int topPos = ensureRange(lastTouchMoveXY[1] - diff_top, getHeight() - currentView.view.getHeight());
                final Rect r2 = new Rect(leftPos, topPos, currentView.view.getWidth() + leftPos, currentView.view.getHeight() + topPos);
                int w = getWidth();
                int h = getHeight();
                if (w > 0 && h > 0) {
                    final Rect rect = new Rect();
                    rect.set((w / 2) - (removeTextWidth / 2), (h - 50) - (removeTextHeight / 2), (w / 2) + (removeTextWidth / 2), (h - 50) + (removeTextHeight / 2));
                    if (Rect.intersects(r2, rect)) {
                        canvas.drawRect(r2, mRedTintPaint);
                    }
                }
            }
        }
    }

    /**
     * Picks the resize handle under the down point for the first resize-enabled system widget that
     * has one. Edge bands reach 45 dp past each edge, corner squares 45 dp around each corner, and
     * corners are tested first so they win where bands overlap. Example at density 3 (135 px),
     * widget at (100, 200) sized 400 by 300: a touch at (120, 220) gives top_left_rect, one at
     * (300, 210) gives top_rect. Empty string when nothing matches.
     */
    public String drawResizeWidgetRect() {
        if (mContext == null || mViews == null || lastTouchDownXY.length < 2) {
            return "";
        }
        int ERROR_ALLOWANCE_FINGER_SIZE = BitmapUtils.convertDpToPixel(mContext, 45.0F);
        for (int i = 0, mViewsSize = mViews.size(); i < mViewsSize; i++) {
            DesktopItem vi = mViews.get(i);
            if (vi == null || vi.view == null) {
                continue;
            }
            String type = vi.type;
            if (type == null || !type.equals("AppWidget") || !vi.isSystemWidget || !vi.isResizeEnabled) {
                continue;
            }

            Rect rect_top = new Rect();//Top
            Rect rect_left = new Rect();//Left
            Rect rect_right = new Rect();//Right
            Rect rect_bottom = new Rect();//Bottom
            if (orientation == 1) {
                rect_left.set(((int) vi.view.getX()) - ERROR_ALLOWANCE_FINGER_SIZE,
                        (int) vi.view.getY(),
                        vi.xP + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getHeight() + vi.yP);
                rect_top.set((int) vi.view.getX(),
                        ((int) vi.view.getY()) - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getWidth() + vi.xP,
                        vi.yP + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_right.set(((int) vi.view.getX()) + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        (int) vi.view.getY(),
                        vi.view.getWidth() + vi.xP + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getHeight() + vi.yP);
                rect_bottom.set(((int) vi.view.getX()),
                        ((int) vi.view.getY()) + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getWidth() + vi.xP,
                        vi.view.getHeight() + vi.yP + ERROR_ALLOWANCE_FINGER_SIZE);
            } else {
                rect_left.set(((int) vi.view.getX()) - ERROR_ALLOWANCE_FINGER_SIZE,
                        (int) vi.view.getY(),
                        vi.xL + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getHeight() + vi.yL);
                rect_top.set((int) vi.view.getX(),
                        ((int) vi.view.getY()) - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getWidth() + vi.xL,
                        vi.yL + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_right.set(((int) vi.view.getX()) + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        (int) vi.view.getY(),
                        vi.view.getWidth() + vi.xL + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getHeight() + vi.yL);
                rect_bottom.set(((int) vi.view.getX()),
                        ((int) vi.view.getY()) + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.view.getWidth() + vi.xL,
                        vi.view.getHeight() + vi.yL + ERROR_ALLOWANCE_FINGER_SIZE);
            }
            int x = lastTouchDownXY[0];
            int y = lastTouchDownXY[1];

            Rect rect_top_left = new Rect();//Top-Left
            Rect rect_top_right = new Rect();//Top-Right
            Rect rect_bottom_left = new Rect();//Bottom-Left
            Rect rect_bottom_right = new Rect();//Bottom-Right
            if (orientation == 1) {
                rect_top_left.set(vi.xP - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xP + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_top_right.set(vi.xP + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xP + vi.view.getWidth() + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_bottom_left.set(vi.xP - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xP + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + vi.view.getHeight() + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_bottom_right.set(vi.xP + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xP + vi.view.getWidth() + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yP + vi.view.getHeight() + ERROR_ALLOWANCE_FINGER_SIZE);
            } else {
                rect_top_left.set(vi.xL - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xL + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_top_right.set(vi.xL + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xL + vi.view.getWidth() + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_bottom_left.set(vi.xL - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xL + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + vi.view.getHeight() + ERROR_ALLOWANCE_FINGER_SIZE);
                rect_bottom_right.set(vi.xL + vi.view.getWidth() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + vi.view.getHeight() - ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.xL + vi.view.getWidth() + ERROR_ALLOWANCE_FINGER_SIZE,
                        vi.yL + vi.view.getHeight() + ERROR_ALLOWANCE_FINGER_SIZE);
            }

            if (rect_top_left.contains(x, y)) {
                return "top_left_rect";
            } else if (rect_top_right.contains(x, y)) {
                return "top_right_rect";
            } else if (rect_bottom_left.contains(x, y)) {
                return "bottom_left_rect";
            } else if (rect_bottom_right.contains(x, y)) {
                return "bottom_right_rect";
            } else if (rect_left.contains(x, y)) {
                return "left_rect";
            } else if (rect_top.contains(x, y)) {
                return "top_rect";
            } else if (rect_right.contains(x, y)) {
                return "right_rect";
            } else if (rect_bottom.contains(x, y)) {
                return "bottom_rect";
            }
        }
        return "";
    }

    /**
     * Call this method to end external drag preview
     */
    public void endExternalDragPreview() {
        isExternalDrag = false;
        isInDragMode = false;
        
        // Clean up the bitmap shadow
        if (externalDragShadowBitmap != null) {
            try {
                DropShadowRenderer renderer = DropShadowRenderer.getInstance(mContext);
                renderer.recycleShadowBitmap(externalDragShadowBitmap);
            } catch (Exception e) {
                ErrorLogger.logError(e, new StringBuilder("Error recycling external drag shadow: "), "DesktopView");
            }
            externalDragShadowBitmap = null;
        }
        
        // Position reset to 0 together with the flags; the shadow has already gone back to
        // DropShadowRenderer.
        externalDragPosition[0] = 0;
        externalDragPosition[1] = 0;
        invalidate();
        Log.d("DesktopView", "External drag preview ended");
    }

    /**
     * Counts cells from the page size, or before layout from the display size with 50 dp taken off
     * the height. Both divisions are on ints, so each count is rounded down before Math.ceil.
     * Example with xSpacing 0: height 1800, 240 px cells and 42 px spacing give 6 rows; width 1080
     * less two 39 px paddings gives 1002 / 240 = 4 columns, 24 cells.
     */
    public int getGridSize() {
        if (getHeight() == 0) {
            height = (int) (LauncherUtils.getHeightOrWidth((Activity) mContext, true) - LauncherUtils.convertDpToPixel(50.0F, mContext));
        } else {
            height = getHeight();
        }
        if (getWidth() == 0) {
            width = LauncherUtils.getHeightOrWidth((Activity) mContext, false);
        } else {
            width = getWidth();
        }

        int CONTENT_PADDING_RIGHT = (int) LauncherUtils.convertDpToPixel(13.0F, mContext);

        totalRows = (int) Math.ceil(height / (mViewSize + ySpacing));
        totalCol = (int) Math.ceil((width - (CONTENT_PADDING_RIGHT * 2)) / (mViewSize + xSpacing));

        totalGridSize = (totalRows * totalCol);
        return totalGridSize;
    }

    /**
     * Composes a themed icon: the background, the icon masked by the activity's mask or the
     * default one and centred, then the optional front panel on top. Icon size is iconScaledSize
     * times the launcher size factor, or the default mask's width. Returns null on a missing or
     * recycled input or any failure. Example: a 192 px background and a 135 px masked icon put the
     * icon at offset 29.
     */
    public Bitmap getMask(Bitmap bmp, Bitmap bg) {
        if (bmp == null || bmp.isRecycled() || bg == null || bg.isRecycled()) {
            return null;
        }
        int sz;
        if (((MainActivity) mContext).launcherParam != null
                && ((MainActivity) mContext).launcherParam.icon_size_factor > 0) {
            sz = (int) (iconScaledSize * ((MainActivity) mContext).launcherParam.icon_size_factor);
        } else {
            sz = local_icon_mask.getWidth();
        }

        Bitmap scaledMask = null;
        Bitmap result = null;
        try {
            scaledMask = Bitmap.createScaledBitmap(bmp, sz, sz, true);
            // ARGB_4444 uses two bytes per pixel instead of four, at the cost of colour depth.
            result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bg, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
            Bitmap bmp2;
            if (((MainActivity) mContext).icon_mask != null) {
                bmp2 = colorShader.mask(scaledMask, ((MainActivity) mContext).icon_mask);
            } else {
                bmp2 = colorShader.mask(scaledMask, local_icon_mask);
            }
            float drawLeft = (float) (bg.getWidth() / 2 - bmp2.getWidth() / 2);
            canvas.drawBitmap(bmp2, drawLeft, drawLeft, null);
            // The masked copy is no longer needed once drawn into result.
            if (!bmp2.isRecycled()) {
                bmp2.recycle();
            }
            if (((MainActivity) mContext).front_panel != null) {
                canvas.drawBitmap(((MainActivity) mContext).front_panel, 0, 0, null);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fades out each open menu and the folder window and drops the references at once, so a second
     * call finds nothing to animate again.
     */
    public void hideMenu() {
        if (contextMenu != null) {
            showRemoveAnimation(contextMenu.getMenu());
            contextMenu = null;
        }
        if (desktopMenu != null) {
            showRemoveAnimation(desktopMenu.getMenu());
            desktopMenu = null;
        }
        if (systemMenu != null) {
            showRemoveAnimation(systemMenu.getMenu());
            systemMenu = null;
        }
        if (appFolderWindow != null) {
            showRemoveAnimation(appFolderWindow.getMenu());
            appFolderWindow = null;
        }
        if (folderContextMenu != null) {
            showRemoveAnimation(folderContextMenu.getMenu());
            folderContextMenu = null;
        }
        if (subFolderContextMenu != null) {
            showRemoveAnimation(subFolderContextMenu.getMenu());
            subFolderContextMenu = null;
        }
        if (adAppContextMenu != null) {
            showRemoveAnimation(adAppContextMenu.getMenu());
            adAppContextMenu = null;
        }
        if (fileFolderContextMenu != null) {
            showRemoveAnimation(fileFolderContextMenu.getMenu());
            fileFolderContextMenu = null;
        }
        isMenuVisible = false;
    }

    /**
     * Enters resize mode for the system widget under the down point. Other system widgets lose
     * their resize flag; the scan stops early only when the hit widget is the topmost child,
     * otherwise a later hit replaces it. The chosen widget becomes currentView, paging turns off,
     * and it is marked dragging and resize-enabled and brought to front.
     */
    public void isWidgetContained() {
        DesktopItem hk = null;
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).view != null) {
                if (mViews.get(i).type.equals("AppWidget")) {
                    if (!mViews.get(i).isSystemWidget) {
                        continue;
                    }
                    if (mViews.get(i).view == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).xP + mViews.get(i).view.getWidth(), mViews.get(i).yP + mViews.get(i).view.getHeight());
                    } else {
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).xL + mViews.get(i).view.getWidth(), mViews.get(i).yL + mViews.get(i).view.getHeight());
                    }
                    if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                        hk = mViews.get(i);
                        View child = getChildAt(getChildCount() - 1);
                        if (child != null && child.equals(hk.view)) {
                            break;
                        }
                    } else {
                        mViews.get(i).isResizeEnabled = false;
                    }
                }
            }
        }

        if (hk != null) {
            currentView = hk;
            // disableWidgetResize clears every system widget, so the chosen one must be re-enabled
            // after it, as the lines below do.
            if (isResizeEnabled) {
                disableWidgetResize();
                isResizeEnabled = false;
            }
            if (!resizeRect.isEmpty()) {
                resizeRect = "";
            }
            ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
            currentView.isDraging = true;
            currentView.isResizeEnabled = true;
            isResizeEnabled = true;
            isInDragMode = true;
            bringChildToFront(currentView.view);
            requestLayout();
        }
        invalidate();
    }

    /**
     * Cleanup runs even if super throws.
     */
    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanup();
    }

    /**
     * Draws under lock, which the background loaders also take while replacing mViews, so a frame
     * does not see the list while they rebuild it. Order: page background, drop previews when
     * dragging without a floating window, the outline fade, then the items on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        lock.lock();
        try {
            if (mViews != null) {
                drawPageBorder(canvas);
                if (isInDragMode && currentWindow == null) {
                    if (isExternalDrag) {
                        Log.d("DesktopView", "onDraw: Drawing external drag preview");
                    }
                    previewSwap(canvas);
                }
                if (isFadingOut) {
                    fadeoutGrid(canvas);
                }

                // Draw all icons
                drawIcons(canvas);
            }
        } finally {
            lock.unlock();
        }
        super.onDraw(canvas);
    }

    /**
     * Starts a drag from the long-pressed point. A widget under the down point is grabbed with its
     * finger offset; otherwise an icon under the move point gets an enlarged drag bitmap, its
     * type's context menu and a drop shadow. Nothing hit opens the desktop menu. The long click is
     * consumed on every path, and a background query then decides whether a long-pressed folder
     * may change pages.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean isContextMenu = true;
        int x;
        int y;

        // --- STATE CLEANUP AND MENU DISMISSAL ---
        if (isResizeEnabled) {
            // In resize mode a long press does nothing.
            return true;
        }
        // A pending removal cleanup would hide the overlay this drag is about to use.
        if (removeIconCleanupRunnable != null) {
            removeCallbacks(removeIconCleanupRunnable);
            removeIconCleanupRunnable = null;
        }
        ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);

        // With a floating window open nothing more happens; paging stays off and the overlay stays
        // visible from the lines above.
        if (currentWindow != null) {
            return true;
        }

        // --- START DRAG MODE ---
        isInDragMode = true;
        // Any widget under the down point blocks icon dragging, even where an icon lies beneath
        // it.
        boolean isSystemWidgetFound = isWidgetFound();
        DesktopItem foundItem = null;

        for (int i = 0; i < mViews.size(); i++) {

            // --- 1. WIDGET HIT TEST ---
            if (mViews.get(i).type.equals("AppWidget") && mViews.get(i).view != null) {
                Rect rect = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                            mViews.get(i).xP + mViews.get(i).view.getWidth(), mViews.get(i).yP + mViews.get(i).view.getHeight());
                } else {
                    rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                            mViews.get(i).xL + mViews.get(i).view.getWidth(), mViews.get(i).yL + mViews.get(i).view.getHeight());
                }

                // Widgets are hit-tested with the down point, icons below with the move point;
                // before any movement both hold the same value.
                if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    mViews.get(i).view.startAnimation(scaleDownAnimation);
                    foundItem = mViews.get(i);
                    // Stop only at the topmost widget; otherwise keep looking
                    View child = getChildAt(getChildCount() - 1);
                    if (child != null && child.equals(foundItem.view)) {
                        break;
                    }
                }
            }

            // --- 2. ICON HIT TEST ---

            // Check if the item is any type of icon or folder.
            boolean isIcon = mViews.get(i).type.equals("AppIcon") ||
                    mViews.get(i).type.equals("SystemIcon") ||
                    mViews.get(i).type.equals("LockedAppFolderIcon") ||
                    mViews.get(i).type.equals("AppAdIcon") ||
                    mViews.get(i).type.equals("FileFolderIcon") ||
                    mViews.get(i).type.equals("AppFolderIcon");


            // Only proceed if it's a designated icon AND no system widget is blocking the drag
            if (isIcon && !isSystemWidgetFound) {
                Rect rect = new Rect();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rect.set(mViews.get(i).xP, mViews.get(i).yP,
                            mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                } else {
                    rect.set(mViews.get(i).xL, mViews.get(i).yL,
                            mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);
                }

                // Check if the current touch is within the icon bounds
                if (rect.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                    mViews.get(i).isDraging = true; // <--- Set the flag
                    resetSmoothDragState();

                    int offset = (int) LauncherUtils.convertDpToPixel(15, mContext);
                    if (mViews.get(i).icon != null) {
                        // 15 dp larger than the icon, so the lifted icon looks enlarged under the
                        // finger.
                        mViews.get(i).tempBmp = BitmapUtils.getResizedBitmap(mViews.get(i).icon,
                                offset + mViews.get(i).icon.getWidth(),
                                offset + mViews.get(i).icon.getHeight());
                    }

                    currentView = mViews.get(i);
                    currentIndex = i;

                    if (isInDragMode) {
                        isContextMenu = false;
                        // Create context menus based on type
                        switch (mViews.get(i).type) {
                            case "AppIcon": {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    x = mViews.get(currentIndex).xP;
                                    y = mViews.get(currentIndex).yP;
                                } else {
                                    x = mViews.get(currentIndex).xL;
                                    y = mViews.get(currentIndex).yL;
                                }
                                createAppMenu(currentIndex, x, y);
                            }
                            break;
                            case "SystemIcon":
                            case "LockedAppFolderIcon": {
                                createSystemMenu(mViews.get(i));
                            }
                            break;
                            case "AppFolderIcon": {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    x = mViews.get(currentIndex).xP;
                                    y = mViews.get(currentIndex).yP;
                                } else {
                                    x = mViews.get(currentIndex).xL;
                                    y = mViews.get(currentIndex).yL;
                                }
                                createFolderMenu(currentIndex, x, y);
                            }
                            break;
                            case "FileFolderIcon": {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    x = mViews.get(currentIndex).xP;
                                    y = mViews.get(currentIndex).yP;
                                } else {
                                    x = mViews.get(currentIndex).xL;
                                    y = mViews.get(currentIndex).yL;
                                }
                                createFileFolderMenu(currentIndex, x, y);
                            }
                            break;
                            case "AppAdIcon": {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    x = mViews.get(currentIndex).xP;
                                    y = mViews.get(currentIndex).yP;
                                } else {
                                    x = mViews.get(currentIndex).xL;
                                    y = mViews.get(currentIndex).yL;
                                }
                                createAdAppMenu(currentIndex, x, y);
                            }
                            break;

                        }
                        // Create tempShadowBitmap
                        if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                            try {
                                // GENERATE SHADOW
                                tempShadowBitmap =
                                        DropShadowRenderer.getInstance(mContext).createMediumDropShadow(mViews.get(i).icon);
                                if (tempShadowBitmap != null) {
                                    Canvas canvas = new Canvas(tempShadowBitmap);
                                    DropShadowRenderer.getInstance(mContext).applyExpensiveOutlineWithBlur(tempShadowBitmap, canvas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed shadow leaves it null; the drag goes on without a
                                // shadow.
                                tempShadowBitmap = null;
                            }
                        }
                    }
                    // The first icon hit ends the search.
                    break;
                }
            }
        }

        // --- WIDGET DRAG INITIALIZATION (Run if a widget was found) ---
        if (foundItem != null) {
            foundItem.isDraging = true;
            currentView = foundItem;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The grab offset is kept so drawIcons can place the widget with the same point
                // under the finger.
                diff_left = lastTouchMoveXY[0] - foundItem.xP;
                diff_top = lastTouchMoveXY[1] - foundItem.yP;
            } else {
                diff_left = lastTouchMoveXY[0] - foundItem.xL;
                diff_top = lastTouchMoveXY[1] - foundItem.yL;
            }
            bringChildToFront(foundItem.view);
            requestLayout();
            isContextMenu = false;
        }

        // --- FALLBACK DESKTOP MENU ---
        if (isContextMenu) {
            // Runs only if no draggable item was found.
            createDesktopMenu();
        }

        invalidate();

        safeSubmit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentView != null) {
                        if (currentView.type.equals("AppFolderIcon")) { // Check AppFolderIcon specifically
                            List<ViewItemEntity> Children = FileExplorerApp.getDatabase().viewItemDao().folderHasFolders(
                                    currentView.label, currentView.pageNo, currentView.type);
                            // A folder that contains folders stays on its page; later ACTION_MOVE
                            // events read this flag to decide on edge switching.
                            DesktopView.this.folderMovable = (Children == null || Children.isEmpty());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    /**
     * Entry for every touch on the page. If the pager shows another page, the event belongs there:
     * on release this page turns the dragged item's cell into an empty cell or drops the widget
     * from its list, a widget drag is moved on the target directly, and other events are forwarded
     * in the target's coordinates. Otherwise down, move and up update the drag, resize and drop
     * state. Returns false so the view's own touch handling, which detects the long press, still
     * runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Block all desktop touch handling while a start menu drag is active.
        try {
            MainActivity act = (MainActivity) mContext;
            // A drag from the start menu owns the gesture.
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
        if (activity.desktopViewPagerAdapter != null &&
                activity.desktopViewPagerAdapter.views != null &&
                currentPage >= 0 && currentPage < activity.desktopViewPagerAdapter.views.size()) {
            targetPage = activity.desktopViewPagerAdapter.views.get(currentPage);
        }

        // If the target page is different from THIS view, forward the event to the target page
        if (targetPage != null && targetPage != this) {
            // On release, take the dragged item off this page
            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                // This page stops dragging; the target page handles the rest of the gesture,
                // including the release forwarded below.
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
                    for (int i = 0; i < mViews.size(); i++) {
                        if (mViews.get(i) == dragged) {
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

            if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
                // Convert screen coordinates to the target page's coordinates
                int[] location = new int[2];
                targetPage.getLocationOnScreen(location);

                // Raw screen coordinates are converted into the target's local space, including
                // its transform.
                float[] ev = transformToLocalCoordinates(targetPage, event.getRawX(), event.getRawY());
                int rawX = (int) ev[0];
                int rawY = (int) ev[1];

                // Track the move position on the target page
                targetPage.lastTouchMoveXY[0] = rawX;
                targetPage.lastTouchMoveXY[1] = rawY;

                // A dragged widget on the target is moved here directly and the event is consumed
                // instead of being forwarded.
                if (targetPage.currentView != null &&
                        targetPage.currentView.type.equals("AppWidget") &&
                        targetPage.currentView.view != null &&
                        targetPage.currentView.isDraging) {

                    View view = targetPage.currentView.view;
                    ViewGroup.LayoutParams params = view.getLayoutParams();

                    if (params instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;

                        int left = rawX - targetPage.diff_left;
                        int top = rawY - targetPage.diff_top;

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
                    // Edge switching runs on the target page's own timer.
                    boolean isNearEdge = rawX < edgeDetectionSize || (targetPage.getWidth() - rawX) < edgeDetectionSize;

                    if (isNearEdge) {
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
            // A copy of the event is forwarded and recycled afterwards; the original stays with
            // the caller.
            float[] ev = transformToLocalCoordinates(targetPage, event.getRawX(), event.getRawY());

            adjustedEvent.setLocation(ev[0], ev[1]);

            targetPage.onTouch(v, adjustedEvent);
            adjustedEvent.recycle();

            return true;
        }
        isSystemWidgetTouch = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Set as soon as a second pointer appears; ACTION_UP clears it 100 ms after release.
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
                currentIndex = -1;
                lastTouchDownXY[0] = x;
                lastTouchDownXY[1] = y;
                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;
                hideMenu();
                // In resize mode the down point selects which handle is dragged; the display size
                // is taken now as the resize bound.
                if (currentView != null && isResizeEnabled) {
                    screen_width = LauncherUtils.getHeightOrWidth((Activity) mContext, false);
                    screen_height = LauncherUtils.getHeightOrWidth((Activity) mContext, true);
                    resizeRect = drawResizeWidgetRect();
                }
                break;
            case MotionEvent.ACTION_UP:
                // An icon drag with outlines visible starts the 300 ms outline fade at alpha 120,
                // keeping the source index for fadeoutGrid.
                if (currentIndex != -1 && mViews != null && mViews.size() > 0 && drawOutline) {
                    // Start fadeout animation instead of immediate clearing
                    isFadingOut = true;
                    fadeoutStartTime = System.currentTimeMillis();
                    fadeoutAlpha = 120;
                    savedCurrentIndex = currentIndex;
                    Log.d("DesktopView", "✅ Starting fadeout animation - savedCurrentIndex: " + savedCurrentIndex);
                }
                diff_top = 0;
                diff_left = 0;

                // A release that was not a drag ends a resize: flags off, size applied from the
                // handle, view updated, and the new size and slots written on the executor. The
                // item is captured in a final so the write still uses it if currentView changes.
                if (!isInDragMode) {
                    if (isResizeEnabled) {
                        disableWidgetResize();
                        isResizeEnabled = false;
                        applyMovement();
                        updateWidgetViewSize(currentView);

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
                    // Drop: swapIcons finds the target from the move point, and the dragging flag
                    // is cleared first.
                    isInDragMode = false;

                    currentView.isDraging = false;
                    swapIcons();
                }

                // Written before the gesture detectors run at the end of this method, so anything
                // they trigger reads this release point.
                lastTouchUpXY[0] = x;
                lastTouchUpXY[1] = y;

                // The long-press shadow goes back to DropShadowRenderer on every release.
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

                        // Cross-page icon drop: the item is offered to the target page near the
                        // release point. Only on success is the old row deleted by its original
                        // id, a folder's children moved to the new page and the source item turned
                        // into AppEmpty; either way the old page reloads.
                        if (targetDesktopView != null) {
                            final DesktopItem oldCurrentView = this.currentView;
                            final int oldPage = oldCurrentView.pageNo;

                            // pageNo is changed before the add, so the target receives the new
                            // page number.
                            oldCurrentView.pageNo = finalCurrentPage; // Update intended page

                            int[] location = new int[2];
                            targetDesktopView.getLocationOnScreen(location);

                            // Release point minus the target's screen position.
                            final int unscaledX = (int) ((lastTouchUpXY[0] - location[0]));
                            final int unscaledY = (int) ((lastTouchUpXY[1] - location[1]));

                            // Try to add to database; callback determines success
                            final long originalId = oldCurrentView.mID;
                            final DesktopItem targetViewItem = oldCurrentView;

                            ((MainActivity) mContext).addShortcutNearDropLocation(targetViewItem, unscaledX, unscaledY, new ResultCallback() {
                                @Override
                                public void onResult(boolean success) {
                                    if (success) {
                                        safeExecute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Move the folder's items to the new page
                                                if (targetViewItem != null && targetViewItem.type != null && targetViewItem.type.equals("AppFolderIcon")) {
                                                    FileExplorerApp.getDatabase().viewItemDao().updateAllFolderItemsPage(targetViewItem.label, oldPage, finalCurrentPage);
                                                }

                                                // Delete old item by ID
                                                DesktopItem itemToDelete = new DesktopItem();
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
                        // Cross-page widget drop: the slot is clamped to the target's size, the
                        // item and its margins move to the target page, and the page number and
                        // slot are saved on the executor before the old page reloads.
                        DesktopView targetDesktopView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(finalCurrentPage);
                        if (targetDesktopView != null) {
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

                            final DesktopItem widgetToMove = currentView;
                            safeExecute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Update with new x, y and pageNo
                                        FileExplorerApp.getDatabase().viewItemDao().updateWidgetPage("Widgets", widgetToMove.isSystemWidget, widgetToMove.widgetId, finalCurrentPage, widgetToMove.xP, widgetToMove.xL, widgetToMove.yP, widgetToMove.yL);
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
                        // A same-page release clears currentView; during resize it is kept so the
                        // next gesture still acts on that widget.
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
                    // Moving more than 30 px from the down point closes a menu opened by the long
                    // press, so the press turns into a plain drag.
                    float deltaX = Math.abs(lastTouchDownXY[0] - x);
                    float deltaY = Math.abs(lastTouchDownXY[1] - y);
                    if (deltaX > 30f || deltaY > 30f) {
                        hideMenu();
                    }
                }
                // Activate drag mode on ViewPager if threshold exceeded
                if (isInDragMode) {
                    // Past the same 30 px, the pager enters drag mode.
                    float deltaX = Math.abs(lastTouchDownXY[0] - x);
                    float deltaY = Math.abs(lastTouchDownXY[1] - y);
                    if (deltaX > 30f || deltaY > 30f) {
                        ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                    }
                }
                // Uses the previous move point; lastTouchMoveXY takes the new one right after.
                if (currentView != null && isResizeEnabled && !resizeRect.isEmpty()) {
                    calculatePositionDifference();
                }

                lastTouchMoveXY[0] = x;
                lastTouchMoveXY[1] = y;

                // Edge switching applies to apps, file folders, widgets and folders found to have
                // no subfolders; system icons, ad icons and locked folders do not switch pages in
                // this path.
                if (currentView != null && (currentView.type.equals("AppIcon") || currentView.type.equals("FileFolderIcon") || (folderMovable && currentView.type.equals("AppFolderIcon")) || currentView.type.equals("AppWidget"))) {
                    //check if scrolling is to be made
                    float edgeDetectionSize = LauncherUtils.convertDpToPixel(30.0F, mContext);

                    boolean isNearEdgeLeft = x < edgeDetectionSize;
                    boolean isNearEdgeRight = (DesktopView.this.getWidth() - x) < edgeDetectionSize;

                    // Only auto-scroll near edges
                    if (isNearEdgeLeft || isNearEdgeRight) {
                        if (!isTimerRunning) {
                            // Started once on entering the band; leaving it cancels, so the page
                            // changes only after 500 ms held near the edge.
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
        // Every local event reaches the scale detector; isEventConsumed holds back only the
        // gesture detector.
        if (!isEventConsumed) {
            mGesture.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Full reload: reapplies the grid preset, detaches widget views, recomputes orientation, icon
     * size, spacing and cell count, finds this view's index in the pager adapter (0 when absent),
     * and loads the page's items through getGridData into ItemLoadCallback.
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
        // iconScaledSize becomes pixels here. Example: a 240 px cell and 105 px padding give 135.
        iconScaledSize = mViewSize - mViewPadding;

        ySpacing = (int) (LauncherUtils.convertDpToPixel(14.0F, mContext));
        totalGridSize = getGridSize();

        int currentPage = 0;
        for (int i = 0; i < ((MainActivity) mContext).desktopViewPagerAdapter.views.size(); i++) {
            if (this.equals(((MainActivity) mContext).desktopViewPagerAdapter.views.get(i))) {
                currentPage = i;
                break;
            }
        }

        BitmapUtils.getGridData(((MainActivity) mContext), "Desktop", totalGridSize, currentPage, new ItemLoadCallback(this, currentPage, callback));
    }

    /**
     * Reloads only widgets: detaches their views, removes the widget items under lock, then
     * appends the widgets stored for the pager's current page and creates views for those without
     * one. The load uses the page the pager shows, which is this page only when it is visible.
     */
    public void refreshWidgets() {
        // Immediate cleanup: detach widget views from the view hierarchy
        lock.lock();
        try {
            if (mViews != null) {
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
                // Counts first and removes one item per pass, restarting the scan each time, so
                // removal does not skip items as later indices shift down.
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
        BitmapUtils.getWidgetsData(((MainActivity) mContext), ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new ResultCallback2() {
            @Override
            public void onResult(ArrayList<DesktopItem> dbItems) {
                lock.lock();
                try {
                    mViews.addAll(dbItems);
                } finally {
                    lock.unlock();
                }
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

    /**
     * Builds an item's final icon by type: ad icons copy a shared ad bitmap; system, folder and
     * file-folder icons use a local themed icon, then the theme package or this app's drawable;
     * app icons use a manually chosen local-pack icon, an automatic local themed icon, the system
     * app icon, or a theme package drawable. The result is masked or scaled and drawn into a
     * cell-sized bitmap. Runs under lock and returns the same item.
     */
    public DesktopItem setBitmapAndText(DesktopItem item) {
        lock.lock();
        try {
            if (item.type.equals("AppAdIcon")) {
                if (adsBitmap != null && !adsBitmap.isRecycled()) {
                    // A mutable copy per item, so recycling one item's icon does not touch the
                    // shared source.
                    Bitmap.Config config = adsBitmap.getConfig() != null ? adsBitmap.getConfig() : Bitmap.Config.ARGB_8888;
                    item.icon = adsBitmap.copy(config, true);
                } else {
                    Bitmap sourceBitmap = null;
                    if (mContext instanceof MainActivity) {
                        Bitmap activityAdBitmap = ((MainActivity) mContext).adIconBitmap;
                        if (activityAdBitmap != null && !activityAdBitmap.isRecycled()) {
                            sourceBitmap = activityAdBitmap;
                        }
                    }

                    // Fallback order: the activity's bitmap, then the application-wide cached one;
                    // the first usable one is remembered in adsBitmap.
                    if (sourceBitmap == null) {
                        Bitmap cachedAdIconBitmap = FileExplorerApp.getCachedAdIconBitmap();
                        if (cachedAdIconBitmap != null && !cachedAdIconBitmap.isRecycled()) {
                            sourceBitmap = cachedAdIconBitmap;
                        }
                    }

                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        adsBitmap = sourceBitmap;
                        Bitmap.Config config = sourceBitmap.getConfig() != null ? sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888;
                        item.icon = sourceBitmap.copy(config, true);
                    }
                }
            } else if ("SystemIcon".equals(item.type) || "AppFolderIcon".equals(item.type) || "LockedAppFolderIcon".equals(item.type) || "FileFolderIcon".equals(item.type)) {
                String pkg = item.pkg;
                // All app folders share one themed-icon key instead of their own package.
                if ("AppFolderIcon".equals(item.type)) {
                    pkg = "computer.desktop.newfolder";
                }
                Log.d("DesktopView", "setBitmapAndText: Checking local theme for system icon type=" + item.type + ", pkg=" + pkg);
                Bitmap localThemedIcon = IconPackUtils.loadThemedIconBitmap(mContext, pkg, null);

                if (localThemedIcon != null) {
                    Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED system icon for: " + pkg);
                    item.icon = localThemedIcon;
                    item.useMask = false;
                } else {
                    // getIdentifier gives 0 when resIdName matches nothing, which leaves icon null
                    // in getDesktopItemIcon.
                    int resID = mContext.getResources().getIdentifier(item.resIdName, "drawable", mContext.getPackageName());
                    if (!item.useTheme) {
                        getDesktopItemIcon(resID, item);
                    } else if (item.themeResIdName != null && item.themePackage != null && !item.themePackage.isEmpty()) {
                        try {
                            PackageManager pm = mContext.getPackageManager();
                            Resources themeRes = pm.getResourcesForApplication(LauncherSettings.getPkgName(mContext));
                            int themeResId = themeRes.getIdentifier(item.themeResIdName, "drawable", LauncherSettings.getPkgName(mContext));
                            if (themeResId > 0) {
                                item.icon = BitmapUtils.drawableToBitmap(mContext, BitmapUtils.getBitmapFromPKG(mContext, item.themePackage, themeResId), true);
                            } else {
                                getDesktopItemIcon(resID, item);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            getDesktopItemIcon(resID, item);
                        }
                    } else {
                        getDesktopItemIcon(resID, item);
                    }
                }
            } else if ("AppIcon".equals(item.type)) {
                Log.d("DesktopView", "setBitmapAndText: Checking local theme for pkg=" + item.pkg + ", infoName=" + item.infoName + ", label=" + item.label);
                // A manual pick is recognised by a resource name without a theme package while
                // theming is on; the icon is read from the extracted files of the applied local
                // pack. XML files load as vector drawables, others are decoded as images, and a
                // missing file leaves icon unchanged.
                if (item.themeResIdName != null && !item.themeResIdName.isEmpty() && item.themePackage == null && item.useTheme) {
                    Log.d("DesktopView", "Loading manually selected local theme icon: " + item.themeResIdName);
                    SharedPreferences themePrefs = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
                    String appliedPkg = themePrefs.getString("applied_local_icon_pack_id", null);

                    if (appliedPkg != null) {
                        File iconPackDir = IconPackExtractor.getExtractionDir(mContext, appliedPkg);
                        File iconFile = IconFileFinder.findIconFile(iconPackDir, item.themeResIdName);
                        if (iconFile != null && iconFile.exists()) {
                            if (iconFile.getName().toLowerCase().endsWith(".xml")) {
                                // Vector Icon Support
                                Drawable d = IconPackUtils.loadDrawableFromFile(mContext, iconFile);
                                if (d != null) {
                                    item.icon = BitmapUtils.drawableToBitmap(mContext, d, true);
                                    item.useMask = false;
                                    Log.d("DesktopView", "Successfully loaded manually selected local theme icon (vector): " + item.themeResIdName);
                                }
                            } else {
                                // Raster Icon Support
                                item.icon = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
                                item.useMask = false;
                                Log.d("DesktopView", "Successfully loaded manually selected local theme icon (raster): " + item.themeResIdName);
                            }
                        } else {
                            Log.w("DesktopView", "Manually selected local theme icon not found: " + item.themeResIdName);
                        }
                    }
                } else {
                    // Check LOCAL themed icon first
                    Bitmap localThemeIcon = IconPackUtils.loadThemedIconBitmap(mContext, item.pkg, item.infoName);
                    // Themed icons are used as drawn, without the mask.
                    if (localThemeIcon != null) {
                        Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED icon for: " + item.pkg);
                        item.icon = localThemeIcon;
                        item.useMask = false; // Themed icons are not masked
                    } else if (!item.useTheme) {
                        item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                    } else {
                        int resID = 0;
                        if (item.themeResIdName != null && item.themePackage != null && !item.themePackage.isEmpty()) {
                            try {
                                PackageManager pm = mContext.getPackageManager();
                                Resources themeRes = pm.getResourcesForApplication(LauncherSettings.getPkgName(mContext));
                                resID = themeRes.getIdentifier(item.themeResIdName, "drawable", LauncherSettings.getPkgName(mContext));
                                if (resID > 0) {
                                    item.icon = BitmapUtils.drawableToBitmap(mContext, BitmapUtils.getBitmapFromPKG(mContext, item.themePackage, resID), true);
                                } else {
                                    item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                                    item.useMask = true;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                                item.useMask = true;
                            }
                        } else {
                            // System app icons in theming mode without a theme package get the
                            // mask when an icon background exists.
                            item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                            item.useMask = true;
                        }
                    }
                }
            }

            // --- Final Processing ---
            Bitmap temp = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
            // The cell-sized canvas fixes the icon's place inside the cell, so drawDesktopIcon can
            // draw the result at the cell origin.
            Canvas temp_canvas = new Canvas(temp);
            if (item.icon != null && !item.icon.isRecycled()) {
                Bitmap iconToProcess = item.icon;
                // Masked icons take their size from getMask; others are scaled to iconScaledSize.
                // A failed mask keeps the unmasked icon at its original size.
                if (((MainActivity) mContext).iconBg != null && item.useMask) {
                    Bitmap maskedIcon = getMask(iconToProcess, ((MainActivity) mContext).iconBg);
                    if (maskedIcon != null) {
                        item.icon = maskedIcon;
                    }
                } else {
                    try {
                        item.icon = Bitmap.createScaledBitmap(iconToProcess, iconScaledSize, iconScaledSize, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Example: a 240 px cell, 105 px padding and a 135 px icon give top 35 and left
                // 120 - 67 = 53.
                int top = mViewPadding / 3;

                // Draw the icon horizontally centred, mViewPadding / 3 from the top
                try {
                    temp_canvas.drawBitmap(item.icon, ((mViewSize / 2) - (item.icon.getWidth() / 2)), top, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // IconRecreator turns the composed cell into the stored icon. Without an icon,
                // temp is left unused and icon stays null, so the cell draws nothing.
                item.icon = IconRecreator.getInstance(mContext).recreateIcon(temp);
            }
        } finally {
            lock.unlock();
        }
        return item;
    }


    public void setDrawOutline(boolean val) {
        drawOutline = val;
        invalidate();
    }

    /**
     * Grid presets from settings: 0 gives the largest cells, 2 the smallest. Only size and padding
     * are converted to pixels here; iconScaledSize stays in dp until refreshAppGrid. Example at
     * density 3 with preset 1: 80 dp becomes 240 px, 35 dp becomes 105 px.
     */
    public void setViewParams() {
        switch (LauncherSettings.getGridPos(mContext)) {
            case 0:
                mViewSize = 90;
                mViewPadding = 40;
                iconScaledSize = 50;
                textSize = 12;
                maxTextLength = 14;
                break;
            case 1:
                mViewSize = 80;
                mViewPadding = 35;
                iconScaledSize = 45;
                textSize = 11;
                maxTextLength = 13;
                break;
            case 2:
                mViewSize = 70;
                mViewPadding = 30;
                iconScaledSize = 40;
                textSize = 10;
                maxTextLength = 12;
                break;
        }
        mViewSize = BitmapUtils.convertDpToPixel(mContext, mViewSize);
        mViewPadding = BitmapUtils.convertDpToPixel(mContext, mViewPadding);
    }

    /**
     * Start external drag preview
     */
    public void startExternalDragPreview(Bitmap bitmap) {
        if (bitmap == null) return;

        // The preview is a drop shadow built from an enlarged copy of the bitmap.
        // drawExternalDragPreview shows slot highlights while both flags are set; on failure the
        // shadow is null and the flags keep their previous values.
        try {
            // Create 1.3x scaled bitmap for external drag preview
            int newWidth = (int) (bitmap.getWidth() * 1.3f);
            int newHeight = (int) (bitmap.getWidth() * 1.3f);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            // Create shadow bitmap from scaled icon for external drag
            externalDragShadowBitmap = DropShadowRenderer.getInstance(mContext).createMediumDropShadow(scaledBitmap);

            if (externalDragShadowBitmap != null) {
                // Apply outline to shadow bitmap
                Canvas shadowCanvas = new Canvas(externalDragShadowBitmap);
                DropShadowRenderer.getInstance(mContext).applyExpensiveOutlineWithBlur(externalDragShadowBitmap, shadowCanvas);
            }

            // Recycle the scaled bitmap if it's different from original
            if (scaledBitmap != bitmap) {
                // createScaledBitmap can return the source itself when sizes match; the check
                // keeps the caller's bitmap from being recycled.
                scaledBitmap.recycle();
            }

            isExternalDrag = true;
            isInDragMode = true;

            Log.d("DesktopView", "External drag preview started with 2x scale");

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error starting external drag preview: "), "DesktopView");
            externalDragShadowBitmap = null;
        }
    }

    /**
     * Starts a drop animation from (startX, startY): progress is reset and the frame loop
     * restarted. Removing any pending frame first keeps a single loop however many items start at
     * once.
     */
    public void startIconDropAnimation(DesktopItem tempView, float startX, float startY) {

        if (tempView == null) {
            return;
        } // Guard clause: Don't start animation if tempView is null

        tempView.animStartX = startX;
        tempView.animStartY = startY;
        tempView.animProgress = 0f;
        tempView.isAnimating = true; // Mark as animating

        // Stop the runnable first
        removeCallbacks(animationRunnable);
        // Start animating immediately
        post(animationRunnable);
    }


    /**
     * Touch path for events from a system widget's view. Coordinates become page-relative by
     * adding the container's position. If the pager shows another page, the event goes to that
     * page's onTouch. Down records the point and grab offset, move updates drag mode and the edge
     * timer, and release moves the widget to the pager's page or hands it to
     * removeOrUpdateSystemWidget.
     */
    public void systemWidgetTouch(View lb, MotionEvent event) {
        isSystemWidgetTouch = true;

        int currentPage = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
        DesktopView targetPageView = null;
        boolean isOnDifferentPage = false;

        if (((MainActivity) mContext).desktopViewPagerAdapter != null &&
                ((MainActivity) mContext).desktopViewPagerAdapter.views != null &&
                currentPage >= 0 && currentPage < ((MainActivity) mContext).desktopViewPagerAdapter.views.size()) {
            targetPageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPage);
            if (targetPageView != null && targetPageView != this) {
                isOnDifferentPage = true;
            }
        }
        if (isOnDifferentPage) {

            // Convert coordinates to the target page's coordinate system
            int[] thisViewLocation = new int[2];
            targetPageView.getLocationOnScreen(thisViewLocation);

            // Create a new MotionEvent with adjusted coordinates for the target page
            MotionEvent adjustedEvent = MotionEvent.obtain(event);
            adjustedEvent.setLocation(
                    event.getRawX() - thisViewLocation[0],
                    event.getRawY() - thisViewLocation[1]
            );

            // Forcibly pass to target page's DesktopView
            targetPageView.onTouch(lb, adjustedEvent);

            // Clean up
            adjustedEvent.recycle();
            return;
        }

        // lb must sit in a LinearLayout container whose position on the page offsets the event.
        // Example: a container at (100, 200) and a touch at (30, 40) inside it give the page point
        // (130, 240).
        int targetScrollX = (int) ((LinearLayout) lb.getParent()).getX();
        int targetScrollY = (int) ((LinearLayout) lb.getParent()).getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                try {
                    ((MainActivity) mContext).setFlags();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                lastTouchDownXY[0] = (int) (event.getX() + targetScrollX);
                lastTouchDownXY[1] = (int) (event.getY() + targetScrollY);

                lastTouchMoveXY[0] = lastTouchDownXY[0];
                lastTouchMoveXY[1] = lastTouchDownXY[1];

                // The grab offset is the touch point inside lb itself.
                diff_left = (int) event.getX();
                diff_top = (int) event.getY();

                hideMenu();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (isMenuVisible) {
                    if (Math.abs(lastTouchDownXY[0] - (event.getX() + targetScrollX)) > 30.0f
                            || Math.abs(lastTouchDownXY[1] - (event.getY() + targetScrollY)) > 30.0f) {
                        hideMenu();
                    }
                }
                if (currentView != null) {
                    if (isInDragMode) {
                        if (Math.abs(lastTouchDownXY[0] - (event.getX() + targetScrollX)) > 30.0f
                                || Math.abs(lastTouchDownXY[1] - (event.getY() + targetScrollY)) > 30.0f) {
                            ((MainActivity) mContext).view_pager_desktop.setDragMode(true);
                            currentView.isResizeEnabled = false;
                        }
                    }
                }

                lastTouchMoveXY[0] = (int) (event.getX() + targetScrollX);
                lastTouchMoveXY[1] = (int) (event.getY() + targetScrollY);

                // If no down was recorded, the offset is derived from the first move.
                if (diff_left == 0 && diff_top == 0) {
                    diff_left = lastTouchMoveXY[0] - targetScrollX;
                    diff_top = lastTouchMoveXY[1] - targetScrollY;
                }
                // The edge timer runs only while a system widget is dragged with no resize handle
                // active.
                if (currentView != null && currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    if (isInDragMode)
                    if (resizeRect.isEmpty()) {
                        if (lastTouchMoveXY[0] < LauncherUtils.convertDpToPixel(30.0f, mContext) ||
                                getWidth() - lastTouchMoveXY[0] < LauncherUtils.convertDpToPixel(30.0f, mContext)) {
                            if (!isTimerRunning) {
                                isTimerRunning = true;
                                countDownTimer.start();
                            }
                        } else {
                            if (isTimerRunning) {
                                isTimerRunning = false;
                                countDownTimer.cancel();
                            }
                        }
                    }
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                lastTouchUpXY[0] = (int) (event.getX() + targetScrollX);
                lastTouchUpXY[1] = (int) (event.getY() + targetScrollY);

                ((MainActivity) mContext).view_pager_desktop.setDragMode(false);
                int newPageNo = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                int oldPageNo = currentView != null ? currentView.pageNo : newPageNo;

                // Cross-page release: clamp to the target page, append the item there, save on the
                // executor and reload the old page.
                if (currentView != null && oldPageNo != newPageNo &&
                        currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    DesktopView tempPageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(newPageNo);

                    if (tempPageView != null) {
                        oldPageNo = currentView.pageNo;

                        int tempX, tempY;
                        if (tempPageView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tempX = currentView.xP;
                            tempY = currentView.yP;
                        } else {
                            tempX = currentView.xL;
                            tempY = currentView.yL;
                        }

                        if (currentView.view != null) {
                            int maxX = tempPageView.getWidth() - currentView.view.getWidth();
                            int maxY = tempPageView.getHeight() - currentView.view.getHeight();
                            tempX = ensureRange(tempX, maxX);
                            tempY = ensureRange(tempY, maxY);
                        }

                        if (tempPageView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            currentView.xP = tempX;
                            currentView.yP = tempY;
                        } else {
                            currentView.xL = tempX;
                            currentView.yL = tempY;
                        }
                        currentView.pageNo = newPageNo;
                        tempPageView.mViews.add(currentView);

                        // --- Move DB update to background ---
                        final DesktopItem finalWidget = currentView;
                        final int finalOldPageNo = oldPageNo;
                        final int finalNewPageNo = newPageNo;
                        // The database write and the old page's reload run on the executor;
                        // refreshPreviousDesktop posts its own work to the UI thread.
                        safeExecute(() -> {
                            try {
                                FileExplorerApp.getDatabase().viewItemDao().updateWidgetPage("Widgets", finalWidget.isSystemWidget, finalWidget.widgetId, finalNewPageNo, finalWidget.xP, finalWidget.xL, finalWidget.yP, finalWidget.yL);
                                refreshPreviousDesktop(finalOldPageNo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        // -----------------------------------

                        currentView.isDraging = false;
                        isInDragMode = false;
                        tempPageView.invalidate();

                        isTimerRunning = false;
                        currentView = null;
                    }

                } else {
                    diff_left = 0;
                    diff_top = 0;
                    // Same-page release of a dragged system widget: removal or the widget's task
                    // is decided by removeOrUpdateSystemWidget.
                    if (currentView != null && isInDragMode && currentView.isDraging) {
                        isInDragMode = false;
                        currentView.isDraging = false;
                        removeOrUpdateSystemWidget();
                    }
                }

                diff_left = 0;
                diff_top = 0;

                DropShadowRenderer.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                break;

            default:
                invalidate();
                break;
        }
        // Reached only by local events; forwarded ones returned earlier.
        mGesture.onTouchEvent(event);
    }


    /**
     * Update external drag preview position
     */
    public void updateExternalDragPreview(float x, float y) {
        // Stores screen coordinates; drawExternalDragPreview converts them with this view's screen
        // position. Ignored unless an external drag has started.
        if (!isExternalDrag) {
            Log.d("DesktopView", "updateExternalDragPreview called but isExternalDrag is false");
            return;
        }

        // Store raw pixel coordinates directly.
        externalDragPosition[0] = (int) x;
        externalDragPosition[1] = (int) y;

        Log.d("DesktopView", "Updated drag position to: " + x + ", " + y + ", isInDragMode=" + isInDragMode);
        invalidate(); // Trigger repaint to show the preview at the new position
    }

    /**
     * Layout-inflation constructor with the same setup as the single-argument one.
     */
    public DesktopView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Styled inflation constructor with the same setup.
     */
    public DesktopView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Builds the view for a widget item without attaching it. System widgets get a container sized
     * from their dp size and are created by MainActivity. Built-in widgets are matched by id
     * constants from the BitmapUtils static import, and an unknown id falls back to the clock.
     * Music widgets reuse the activity's existing instance, returned without a wrapper, so callers
     * detach it from its old parent before adding it.
     */
    public static View getWidget(Context mContext, DesktopItem item) {
        int w, h;

        if(item.isSystemWidget){
            LinearLayout container = new LinearLayout(mContext);
            container.setLayoutParams(new LinearLayout.LayoutParams(convertDpToPixel(mContext, item.widgetWidthDp),
                    convertDpToPixel(mContext, item.widgetHeightDp)));

            return ((MainActivity)mContext).createWidget(item.widgetId, container);
        }

        if (item.widgetId == CLOCK_WIDGET_ID) {
            return addWidgetToView(mContext, new ClockWidget(mContext).getViewContainer(), 200, 65);

        } else if (item.widgetId == STORAGE_WIDGET_ID) {
            return addWidgetToView(mContext, new StorageWidget(mContext).getViewContainer(), 200, 65);

        } else if (item.widgetId == BATTERY_WIDGET_ID) {
            return addWidgetToView(mContext, new BatteryWidget(mContext).getViewContainer(), 200, 65);

        }else if (item.widgetId == MATERIAL_BATTERY_WIDGET_ID) {
            // -2 is the value of LayoutParams.WRAP_CONTENT; addWidgetToView treats it as wrap
            // content for both dimensions.
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new MaterialBatteryWidget(mContext).getViewContainer(), w, h);

        }else if (item.widgetId == MATERIAL_BATTERY_TWO_WIDGET_ID) {

            return addWidgetToView(mContext, new MaterialBatteryTwoWidget(mContext).getViewContainer(),
                    -2, -2);

        }else if (item.widgetId == BATTERY_MIX_ONE_WIDGET_ID) {
            return addWidgetToView(mContext, new BatteryMixOneWidget((Activity)mContext).getViewContainer(),
                    -2, -2);

        }else if (item.widgetId == BATTERY_MIX_TWO_WIDGET_ID) {
            return addWidgetToView(mContext, new BatteryMixTwoWidget((Activity)mContext).getViewContainer(),
                    -2, -2);

        }else if (item.widgetId == BATTERY_MIX_THREE_WIDGET_ID) {
            return addWidgetToView(mContext, new BatteryMixThreeWidget((Activity)mContext).getViewContainer(), -2, -2);

        }else if (item.widgetId == RAM_WIDGET_ID) {
            return addWidgetToView(mContext, new RamWidget(mContext).getViewContainer(), 200, 65);

        } else if (item.widgetId == MATERIAL_RAM_WIDGET_ID) {
            return addWidgetToView(mContext, new MaterialRamWidget(mContext).getViewContainer(), -2, -2);

        } else if (item.widgetId == SEARCH_WIDGET_ID) {
            return addWidgetToView(mContext, new SearchWidget(mContext).getViewContainer(), 200, 45);

        } else if (item.widgetId == MUSIC_WIDGET_ID) {
            MusicWidget musicWidget = ((MainActivity) mContext).mMusicWidget;
            if (musicWidget != null) {
                return musicWidget.getViewContainer();
            }
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new MusicWidget((Activity)mContext).getViewContainer(), w, h);

        } else if (item.widgetId == MATERIAL_MUSIC_WIDGET_ID) {
            MaterialMusicWidget musicWidget = ((MainActivity) mContext).materialMusicWidget;
            if (musicWidget != null) {
                return musicWidget.getViewContainer();
            }
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new MaterialMusicWidget(mContext).getViewContainer(), w, h);

        }else if (item.widgetId == ANALOG_CLOCK_WIDGET_ID) {
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new AnalogClockWidget(mContext).getViewContainer(), w, h);

        }else if (item.widgetId == MATERIAL_STORAGE_WIDGET_ID) {
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new MaterialStorageWidget(mContext).getViewContainer(), w, h);

        }else if (item.widgetId == TASK_WIDGET_ID) {
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new TaskWidget(mContext).getViewContainer(), w, h);

        }else if (item.widgetId == MATERIAL_NOTES_WIDGET_ID) {
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new MaterialNotesWidget(mContext).getViewContainer(), w, h);

        } else if (item.widgetId == WEATHER_WIDGET_ID) {
            w = -2;
            h = -2;
            return addWidgetToView(mContext, new WeatherWidget(mContext).getViewContainer(), w, h);

        } else {
            w = 200;
            h = 65;
            return addWidgetToView(mContext, new ClockWidget(mContext).getViewContainer(), w, h);

        }
    }

    /**
     * Wraps a widget in a LinearLayout sized width by height dp, or wrap content when width is -2;
     * only width is checked, and height follows it.
     */
    public static View addWidgetToView(Context mContext, View wrapContentContainer, int width, int height) {
        LinearLayout customContainer = new LinearLayout(mContext);
        if (width != -2) {
            customContainer.setLayoutParams(new LinearLayout.LayoutParams(convertDpToPixel(mContext, width),
                    convertDpToPixel(mContext, height)));
        } else {
            customContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        customContainer.addView(wrapContentContainer);
        return customContainer;

    }
}
