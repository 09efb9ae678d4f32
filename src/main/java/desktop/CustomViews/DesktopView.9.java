package desktop.CustomViews;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppFolderWindow;
import unnamed.DesktopItemMenu;
import unnamed.ColorShader;
import unnamed.FileFolderContextMenu;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.LongPressMenu;
import unnamed.SystemMenu;
import unnamed.LauncherUtils;
import unnamed.DropShadowRenderer;
import unnamed.AdAppContextMenu;
import unnamed.ContextMenu;
import unnamed.ViewItemEntity;

/**
 * Desktop surface that hit-tests touches against its stored items, drags icons and widgets, and
 * owns the menus shown over them. Item geometry is kept separately per orientation (xP/yP for
 * portrait, xL/yL for landscape), so every hit test picks the pair matching orientation.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Guards the item list while drawing.
     */
    final ReentrantLock lock;
    /**
     * Index order matters: hit tests walk this list front to back, and currentIndex points into
     * it.
     */
    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private boolean isExternalDrag;
    public View currentWindow;
    /**
     * Side length of the square hit box for icon items; with xP 100 the box spans 100 to 189,
     * since Rect.contains excludes the right and bottom edges.
     */
    public int mViewSize = 90;
    int iconScaledSize = 35;
    public int orientation = 0;
    public boolean isFadingOut;
    public boolean isResizeEnabled;
    public boolean isInDragMode;
    public int currentIndex;
    boolean isMenuVisible;
    public Bitmap tempShadowBitmap;
    String resizeRect;

    final Context mContext;
    boolean folderMovable;
    private ColorShader colorShader;
    private Bitmap local_icon_mask;
    private LongPressMenu desktopMenu;
    private Animation scaleDownAnimation;
    private SystemMenu systemMenu;
    FileFolderContextMenu fileFolderContextMenu;
    DesktopItemMenu folderContextMenu;
    DesktopItemMenu subFolderContextMenu;
    AdAppContextMenu adAppContextMenu;
    private Runnable removeIconCleanupRunnable;
    public AppFolderWindow appFolderWindow;
    public ContextMenu contextMenu;
    DesktopItem currentView;
    private int diff_left;
    private int diff_top;

    /**
     * Returns null if either bitmap is null or recycled, or if drawing throws. The result is sized
     * to bg and uses ARGB_4444.
     */
    public Bitmap getMask(Bitmap bmp, Bitmap bg) {
        if (bmp == null || bmp.isRecycled() || bg == null || bg.isRecycled()) {
            return null;
        }
        int sz;
        // A positive icon_size_factor overrides the mask's own width, e.g. 35 * 2.0 gives a 70 px
        // square.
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
            result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bg, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
            Bitmap bmp2;
            if (((MainActivity) mContext).icon_mask != null) {
                bmp2 = colorShader.mask(scaledMask, ((MainActivity) mContext).icon_mask);
            } else {
                bmp2 = colorShader.mask(scaledMask, local_icon_mask);
            }
            // One offset serves both axes, e.g. bg 120 wide and bmp2 80 wide puts the mask 20 px
            // from the left and top.
            float drawLeft = (float) (bg.getWidth() / 2 - bmp2.getWidth() / 2);
            canvas.drawBitmap(bmp2, drawLeft, drawLeft, null);
            // bmp2 is only needed to paint into result, so it is freed right after.
            if (!bmp2.isRecycled()) {
                bmp2.recycle();
            }
            // Drawn last so the front panel overlays the masked icon.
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
     * Each open menu is animated out and its reference cleared, so a repeated call finds nothing
     * and does nothing.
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

    public void isWidgetContained() {
        DesktopItem hk = null;
        for (int i = 0; i < mViews.size(); i++) {
            if (mViews.get(i).view != null) {
                if (mViews.get(i).type.equals("AppWidget")) {
                    // Only system widgets can be picked here; other widgets are never marked.
                    if (!mViews.get(i).isSystemWidget) {
                        continue;
                    }
                    if (mViews.get(i).view == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Left/top come from the view's drawn position, right/bottom from the
                        // stored position plus the view size.
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).xP + mViews.get(i).view.getWidth(), mViews.get(i).yP + mViews.get(i).view.getHeight());
                    } else {
                        rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(),
                                mViews.get(i).xL + mViews.get(i).view.getWidth(), mViews.get(i).yL + mViews.get(i).view.getHeight());
                    }
                    // A later hit replaces an earlier one unless the earlier one is the topmost
                    // child, which ends the search.
                    if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                        hk = mViews.get(i);
                        View child = getChildAt(getChildCount() - 1);
                        if (child != null && child.equals(hk.view)) {
                            break;
                        }
                    } else {
                        // Widgets outside the touch lose resize state, so at most the picked one
                        // stays resizable.
                        mViews.get(i).isResizeEnabled = false;
                    }
                }
            }
        }

        if (hk != null) {
            currentView = hk;
            // Any previous resize session is torn down before the picked widget starts a new one.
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

    @Override
    public void onDetachedFromWindow() {
        // A failure in the superclass must not stop cleanup() from running.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cleanup();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The item list is read under the lock, and super.onDraw runs only after it is released.
        lock.lock();
        try {
            if (mViews != null) {
                // Draw order: page border, swap preview, grid fade, then icons on top.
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

    @Override
    public boolean onLongClick(View v) {
        boolean isContextMenu = true;
        int x;
        int y;

        // --- STATE CLEANUP AND MENU DISMISSAL ---
        if (isResizeEnabled) {
            return true;
        }
        // A pending icon-removal cleanup is cancelled so it cannot run while a new drag starts.
        if (removeIconCleanupRunnable != null) {
            removeCallbacks(removeIconCleanupRunnable);
            removeIconCleanupRunnable = null;
        }
        ((MainActivity) mContext).view_pager_desktop.setPagingEnabled(false);
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);

        // Paging and the top drawing view are already changed when an open window ends the handler
        // here.
        if (currentWindow != null) {
            return true;
        }

        // --- START DRAG MODE ---
        isInDragMode = true;
        // A system widget under the touch blocks icon dragging for this press.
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

                // Widgets are tested against the down position; icons below use the move position.
                if (rect.contains(lastTouchDownXY[0], lastTouchDownXY[1])) {
                    // Every widget hit plays the shrink animation, even if a later one becomes
                    // foundItem.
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

                    // The drag image is the icon grown by 15 dp on each side's total, e.g. 30 px
                    // at density 2 turns a 96 px icon into 126 px.
                    int offset = (int) LauncherUtils.convertDpToPixel(15, mContext);
                    if (mViews.get(i).icon != null) {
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
                                tempShadowBitmap = null;
                            }
                        }
                    }
                    // Only the first icon hit starts a drag.
                    break;
                }
            }
        }

        // --- WIDGET DRAG INITIALIZATION (Run if a widget was found) ---
        if (foundItem != null) {
            foundItem.isDraging = true;
            currentView = foundItem;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Keeps the grab point fixed during the drag, e.g. touch at 250 with xP 200 gives
                // 50.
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

        // currentView is read when the task runs, not when it is submitted.
        safeSubmit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentView != null) {
                        if (currentView.type.equals("AppFolderIcon")) { // Check AppFolderIcon specifically
                            List<ViewItemEntity> Children = FileExplorerApp.getDatabase().viewItemDao().folderHasFolders(
                                    currentView.label, currentView.pageNo, currentView.type);
                            // A folder may move only when the lookup finds no subfolders; null
                            // counts as none. For other item types folderMovable keeps its
                            // previous value.
                            DesktopView.this.folderMovable = (Children == null || Children.isEmpty());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The long press is always consumed.
        return true;
    }
}
