package desktop.CustomViews;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.DropShadowRenderer;
import unnamed.ErrorLogger;
import unnamed.IconFileFinder;
import unnamed.IconPackExtractor;
import unnamed.IconPackUtils;
import unnamed.IconRecreator;
import unnamed.LauncherSettings;
import unnamed.LauncherUtils;

public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    public int orientation = 0;
    boolean isTimerRunning;

    public boolean isSystemWidgetTouch; // this property is used to determine if system widget is being touched or not

    final Context mContext;

    // View size and padding
    public int mViewSize = 90, mViewPadding = 55;
    int iconScaledSize = 35, textSize = 11, maxTextLength = 13;
    public boolean isResizeEnabled;

    // Animation related fields
    private Runnable animationRunnable;
    public Bitmap adsBitmap;
    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public Bitmap tempShadowBitmap;

    /**
     * These arrays hold desktop coordinates, which are the event position plus the parent offset.
     */
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];

    boolean isMenuVisible;
    // for desktop drag
    public boolean isInDragMode;
    private boolean drawOutline, isExternalDrag;
    private Bitmap externalDragShadowBitmap;
    private final int[] externalDragPosition; // Current position for external drag preview
    private int diff_left, diff_top;
    private final CountDownTimer countDownTimer;
    String resizeRect;

    DesktopItem currentView; // to store current view for copy, drag, delete, open etc
    private GestureDetector mGesture;
    /**
     * This lock guards icon building in setBitmapAndText.
     */
    final ReentrantLock lock;

    /**
     * Resolves the icon for the item's type, then draws it onto an mViewSize square tile. The
     * whole method runs under lock, and the same item is returned with icon and useMask updated.
     */
    public DesktopItem setBitmapAndText(DesktopItem item) {
        lock.lock();
        try {
            if (item.type.equals("AppAdIcon")) {
                if (adsBitmap != null && !adsBitmap.isRecycled()) {
                    Bitmap.Config config = adsBitmap.getConfig() != null ? adsBitmap.getConfig() : Bitmap.Config.ARGB_8888;
                    // The item gets its own mutable copy, so later reassignments of item.icon
                    // never replace adsBitmap itself. getConfig can return null, hence the
                    // ARGB_8888 fallback.
                    item.icon = adsBitmap.copy(config, true);
                } else {
                    Bitmap sourceBitmap = null;
                    if (mContext instanceof MainActivity) {
                        Bitmap activityAdBitmap = ((MainActivity) mContext).adIconBitmap;
                        if (activityAdBitmap != null && !activityAdBitmap.isRecycled()) {
                            sourceBitmap = activityAdBitmap;
                        }
                    }

                    if (sourceBitmap == null) {
                        Bitmap cachedAdIconBitmap = FileExplorerApp.getCachedAdIconBitmap();
                        if (cachedAdIconBitmap != null && !cachedAdIconBitmap.isRecycled()) {
                            sourceBitmap = cachedAdIconBitmap;
                        }
                    }

                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        // The activity's bitmap is tried before the app-wide cache. The winner is
                        // kept in adsBitmap so later ad items take the first branch. If neither
                        // exists, item.icon is left as it was.
                        adsBitmap = sourceBitmap;
                        Bitmap.Config config = sourceBitmap.getConfig() != null ? sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888;
                        item.icon = sourceBitmap.copy(config, true);
                    }
                }
            } else if ("SystemIcon".equals(item.type) || "AppFolderIcon".equals(item.type) || "LockedAppFolderIcon".equals(item.type) || "FileFolderIcon".equals(item.type)) {
                String pkg = item.pkg;
                if ("AppFolderIcon".equals(item.type)) {
                    // Every app folder looks up the same fixed key, so they all share one themed
                    // icon.
                    pkg = "computer.desktop.newfolder";
                }
                Log.d("DesktopView", "setBitmapAndText: Checking local theme for system icon type=" + item.type + ", pkg=" + pkg);
                Bitmap localThemedIcon = IconPackUtils.loadThemedIconBitmap(mContext, pkg, null);

                // A local themed icon takes priority over the resource and the theme package. With
                // useMask false it is scaled, not masked, during final processing.
                if (localThemedIcon != null) {
                    Log.d("DesktopView", "setBitmapAndText: Using LOCAL THEMED system icon for: " + pkg);
                    item.icon = localThemedIcon;
                    item.useMask = false;
                } else {
                    // getIdentifier returns 0 when no drawable has this name. It is resolved once
                    // so every fallback below uses the same ID.
                    int resID = mContext.getResources().getIdentifier(item.resIdName, "drawable", mContext.getPackageName());
                    if (!item.useTheme) {
                        getDesktopItemIcon(resID, item);
                    } else if (item.themeResIdName != null && item.themePackage != null && !item.themePackage.isEmpty()) {
                        try {
                            PackageManager pm = mContext.getPackageManager();
                            Resources themeRes = pm.getResourcesForApplication(LauncherSettings.getPkgName(mContext));
                            int themeResId = themeRes.getIdentifier(item.themeResIdName, "drawable", LauncherSettings.getPkgName(mContext));
                            // An ID of 0 means the theme has no such drawable, so the bundled icon
                            // is used.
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
                // This is the manually chosen icon path: a name is set, there is no theme package,
                // and useTheme is on. If no pack is applied or the file is missing, there is no
                // fallback and item.icon keeps its previous value.
                if (item.themeResIdName != null && !item.themeResIdName.isEmpty() && item.themePackage == null && item.useTheme) {
                    Log.d("DesktopView", "Loading manually selected local theme icon: " + item.themeResIdName);
                    SharedPreferences themePrefs = mContext.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
                    String appliedPkg = themePrefs.getString("applied_local_icon_pack_id", null);

                    if (appliedPkg != null) {
                        File iconPackDir = IconPackExtractor.getExtractionDir(mContext, appliedPkg);
                        File iconFile = IconFileFinder.findIconFile(iconPackDir, item.themeResIdName);
                        if (iconFile != null && iconFile.exists()) {
                            // The extension check ignores case. Only .xml is loaded as a vector
                            // drawable, and every other file is decoded as a raster image.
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
                                    // The app's own icon is used and masked so it matches iconBg
                                    // like unthemed icons.
                                    item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                                    item.useMask = true;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                                item.useMask = true;
                            }
                        } else {
                            item.icon = LauncherUtils.getAppsBitmap(mContext, item);
                            item.useMask = true;
                        }
                    }
                }
            }

            // --- Final Processing ---
            Bitmap temp = Bitmap.createBitmap(mViewSize, mViewSize, Bitmap.Config.ARGB_4444);
            Canvas temp_canvas = new Canvas(temp);
            // If the icon is null or recycled, the tile is discarded and item.icon stays
            // unchanged.
            if (item.icon != null && !item.icon.isRecycled()) {
                Bitmap iconToProcess = item.icon;
                // Masking applies only when the activity has iconBg and the item asks for it. If
                // masking returns null, the icon is kept unscaled.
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

                // Example: with mViewSize 160 px and a 45 px icon, the left edge is 80 - 22 = 58.
                // With mViewPadding 70 px, top is 23.
                int top = mViewPadding / 3;

                // Draw the icon horizontally centred, mViewPadding / 3 from the top
                try {
                    // A failed draw is swallowed, so the tile is still recreated, just without the
                    // icon.
                    temp_canvas.drawBitmap(item.icon, ((mViewSize / 2) - (item.icon.getWidth() / 2)), top, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * Grid positions 0 to 2 run from largest to smallest. Only mViewSize and mViewPadding are
     * converted from dp to pixels, while iconScaledSize and textSize stay as raw numbers. Any
     * other position keeps the previous sizes, which are then converted again.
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
        // A null bitmap leaves the drag state untouched.
        if (bitmap == null) return;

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
                scaledBitmap.recycle();
            }

            // The flags are set only after the shadow is built. On an exception they stay unset
            // and the shadow is cleared.
            isExternalDrag = true;
            isInDragMode = true;

            Log.d("DesktopView", "External drag preview started with 2x scale");

        } catch (Exception e) {
            ErrorLogger.logError(e, new StringBuilder("Error starting external drag preview: "), "DesktopView");
            externalDragShadowBitmap = null;
        }
    }

    /**
     * The item restarts at progress 0 from the given start point. Removing callbacks before
     * posting keeps only one runnable queued, however often this is called.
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
     * Touch positions are stored in desktop coordinates, which are the event position plus the
     * offset of the widget's parent. If the pager shows a different page, the event goes there
     * instead.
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
            // Subtracting the target page's screen position from the raw event position gives
            // coordinates local to that page. The copy from obtain leaves the original event
            // untouched and is recycled after use.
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
            // Returning here means this view neither handles the forwarded event nor feeds it to
            // its own gesture detector.
            return;
        }

        // The parent must be a LinearLayout, or this cast throws.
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

                // The grab offset inside the widget is kept without the parent offset.
                diff_left = (int) event.getX();
                diff_top = (int) event.getY();

                hideMenu();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (isMenuVisible) {
                    // The menu hides and dragging starts only after the finger moves more than 30
                    // px from the DOWN point on either axis.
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

                // Both offsets are zeroed on every UP, so a MOVE that arrives without a DOWN takes
                // its grab offset from this first move instead.
                if (diff_left == 0 && diff_top == 0) {
                    diff_left = lastTouchMoveXY[0] - targetScrollX;
                    diff_top = lastTouchMoveXY[1] - targetScrollY;
                }
                if (currentView != null && currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    if (isInDragMode)
                    if (resizeRect.isEmpty()) {
                        // The edge zone is 30 dp, while the drag thresholds above are 30 raw
                        // pixels. The isTimerRunning flag keeps a repeated MOVE inside the zone
                        // from restarting the countdown, and leaving the zone cancels it.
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

                // Only a system AppWidget can be moved to another page on release. Any other item
                // just ends its drag on this page.
                if (currentView != null && oldPageNo != newPageNo &&
                        currentView.type.equals("AppWidget") && currentView.isSystemWidget) {
                    DesktopView tempPageView = ((MainActivity) mContext).desktopViewPagerAdapter.views.get(newPageNo);

                    if (tempPageView != null) {
                        oldPageNo = currentView.pageNo;

                        int tempX, tempY;
                        // The target page's orientation decides which coordinate pair is clamped
                        // and updated. The other pair is written to the database unchanged.
                        if (tempPageView.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            tempX = currentView.xP;
                            tempY = currentView.yP;
                        } else {
                            tempX = currentView.xL;
                            tempY = currentView.yL;
                        }

                        if (currentView.view != null) {
                            // This is the largest left edge that keeps the widget on the target
                            // page, e.g. 1080 - 400 = 680 px.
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
                        // The widget joins the new page's list in memory before the background
                        // database write.
                        tempPageView.mViews.add(currentView);

                        // --- Move DB update to background ---
                        final DesktopItem finalWidget = currentView;
                        final int finalOldPageNo = oldPageNo;
                        final int finalNewPageNo = newPageNo;
                        // The database write runs off the UI thread. A failure is only printed,
                        // and the in-memory move to the new page stays in place.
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
                    if (currentView != null && isInDragMode && currentView.isDraging) {
                        isInDragMode = false;
                        currentView.isDraging = false;
                        removeOrUpdateSystemWidget();
                    }
                }

                diff_left = 0;
                diff_top = 0;

                // The temporary shadow is released on every UP.
                DropShadowRenderer.getInstance(mContext).recycleShadowBitmap(tempShadowBitmap);
                invalidate();
                break;

            default:
                invalidate();
                break;
        }
        // Every event handled on this page reaches the gesture detector after the switch.
        mGesture.onTouchEvent(event);
    }


    /**
     * Update external drag preview position
     */
    public void updateExternalDragPreview(float x, float y) {
        // This does nothing unless startExternalDragPreview has succeeded.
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

}
