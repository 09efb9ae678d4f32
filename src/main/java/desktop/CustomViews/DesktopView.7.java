package desktop.CustomViews;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.DesktopTask;
import unnamed.AnimIds;
import unnamed.LauncherSettings;
import unnamed.LauncherUtils;
import unnamed.ResultCallback2;
import unnamed.StringResources;
import unnamed.DropShadowRenderer;

/**
 * Desktop surface that lays out DesktopItem icons and widgets; each item keeps separate portrait
 * (xP, yP) and landscape (xL, yL) positions, and orientation picks which pair is used.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {
    final Context mContext;
    private final CountDownTimer countDownTimer;
    private final float[] tempPoint;

    int width, height;
    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public final int[] lastTouchMoveXY = new int[2];
    public int mViewSize = 90;
    public int orientation = 0;
    /**
     * Index of the icon being dragged into mViews; -1 means no icon is selected.
     */
    public int currentIndex;
    public Bitmap adsBitmap;

    // Animation fields
    private Runnable animationRunnable; // Runnable for icon movement animations
    private Bitmap local_icon_mask;

    private Runnable removeIconCleanupRunnable;
    int removeTextWidth, removeTextHeight;
    ExecutorService executor; // For background tasks

    // Shadow bitmaps
    public Bitmap tempShadowBitmap;
    private Bitmap externalDragShadowBitmap;

    /**
     * Handles a drop at the last touch point: swaps the selected icon with the icon under it,
     * or, for widgets, removes a widget dropped on the remove zone.
     */
    private synchronized void swapIcons() {
        if (mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }

        // Icon hit boxes are padded by a third of the icon size, e.g. mViewSize 90 gives spacing
        // 30 and a 120 x 120 box from the item's origin.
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
                    // A hit with no selected icon is ignored and the scan moves on to lower items.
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

                    if (width != 0 && height != 0) {
                        // Remove zone is centred horizontally, with its vertical centre 50 px
                        // above the bottom edge. For example, a 1080 x 1920 view with a 200 x 60
                        // remove label gives (440, 1870) to (640, 1930). Rect.intersect changes r
                        // only when it returns true, so the contains check in the else branch
                        // still tests the full widget bounds.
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
                            // Any overlap with the remove zone ends the drop, even when no removal
                            // animation can start.
                            return;
                        } else if (r.contains(lastTouchMoveXY[0], lastTouchMoveXY[1])) {
                            // Widget dropped in place: run the background task for it
                            if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null && executor != null) {
                                // Skipped silently when the database, its DAO or the executor is
                                // missing. There is no return here, so the scan continues and
                                // currentIndex is reset below.
                                safeSubmit(new DesktopTask(this, mView, 9));
                            }
                        }
                    }
                }
            }
        }

        // Reached when nothing matched, or after an in-place widget drop.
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

            // Child's screen origin is the parent's screen position plus the child's layout offset
            // minus the parent's scroll. For example, a parent at (0, 200) with scrollY 30 and a
            // child at left 100, top 50 gives (100, 220). A touch at (150, 300) then becomes (50,
            // 80) before the inverse matrix is applied.
            float currentChildXInParent = parentLocationInWindow[0] + childView.getLeft() - parent.getScrollX();
            float currentChildYInParent = parentLocationInWindow[1] + childView.getTop() - parent.getScrollY();
            float childTranslatedX = screenX - currentChildXInParent;
            float childTranslatedY = screenY - currentChildYInParent;
            float[] pointToTransform = new float[]{childTranslatedX, childTranslatedY};
            Matrix inverseChildMatrix = new Matrix();
            // If the child matrix cannot be inverted (e.g. scale 0), invert returns false and
            // leaves the new identity matrix, so the point comes back only translated.
            childView.getMatrix().invert(inverseChildMatrix);
            inverseChildMatrix.mapPoints(pointToTransform);

            return pointToTransform;
        } else {
            // Without a View parent only the screen offset is removed; rotation and scale are not
            // undone.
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
                    // At 0.08 per frame an animation needs 13 frames to finish (12 steps reach
                    // 0.96), about 208 ms at 16 ms per frame. The overshoot is clamped to 1.0.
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

        // Redraws even when nothing is animating, so the final clamped state is drawn.
        invalidate(); // Request redraw to reflect the current animation state

        // If animations are still active, schedule the next frame for animationRunnable
        if (stillAnimating) {
            // The frame chain stops once no item is animating; starting a new animation requires
            // posting animationRunnable again.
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
                        int heightInPixels = BitmapUtils.convertDpToPixel(mContext, item.widgetHeightDp);
                        // Converted back from pixels and truncated by the int cast, so the dp
                        // passed on may differ slightly from widgetWidthDp and widgetHeightDp.
                        int widthInDp = (int) LauncherUtils.convertPixelsToDp(widthInPixels, mContext);
                        int heightInDp = (int) LauncherUtils.convertPixelsToDp(heightInPixels, mContext);

                        // Inform the AppWidgetHostView about its new size so it renders correctly
                        hostView.updateAppWidgetSize(null, // Newopts: Bundle with size info, can be null if size is given directly
                                widthInDp, heightInDp,   // Min and Max width/height in dp
                                widthInDp, heightInDp);
                    }
                }
                // Runs whenever the view is a LinearLayout, even if no AppWidgetHostView was
                // found.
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

                // Only FrameLayout params get the new size and margins. Margins place the item
                // from this view's top-left for the current orientation. Step 2 still runs for
                // other param types.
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
                        // Host fills the wrapper sized in step 1.
                        hostParams.width = LayoutParams.MATCH_PARENT;
                        hostParams.height = LayoutParams.MATCH_PARENT;
                        potentialHost.setLayoutParams(hostParams);
                    }

                    // Min and max are both the stored dp values, so the provider is told a fixed
                    // size. Unlike updateSystemWidgetSize, there is no pixel round trip here.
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

    public void animateRemoveIcon(DesktopItem removedItem, boolean isCompletelyRemove) {
        // Returning here means no overlay is shown and no cleanup is scheduled.
        if (removedItem == null || removedItem.icon == null || removedItem.icon.isRecycled()) {
            return;
        }
        ((MainActivity) mContext).topViewDrawing.setVisibility(VISIBLE);
        // Make a copy of the icon for the animation
        if (removedItem.icon != null && !removedItem.icon.isRecycled()) {
            // The overlay is given tempBmp rather than the item's icon.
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

            // Item positions are in this view's coordinates; the overlay draws in its own.
            mapCoordinatesToOverlay(currentX, currentY, tempPoint); // Map to overlay coordinates

            // Set parameters for the disintegration animation on the overlay
            ((MainActivity) mContext).topViewDrawing.setParams(removedItem.tempBmp, (int) tempPoint[0], (int) tempPoint[1]);

            // Get selected particle effect from settings
            String effectName = LauncherSettings.getParticleEffect(mContext);
            TopViewDrawing.ParticleEffect effect;
            try {
                // valueOf throws for a null or unknown name; either case falls back to
                // DISINTEGRATE.
                effect = TopViewDrawing.ParticleEffect.valueOf(effectName);
            } catch (Exception e) { // Catch broader exception for valueOf
                effect = TopViewDrawing.ParticleEffect.DISINTEGRATE; // Default effect on error
            }
            // Start the disintegration animation on the overlay
            ((MainActivity) mContext).topViewDrawing.startDisintegration(isCompletelyRemove, effect);
        }

        // Only one cleanup is pending at a time. A quick second removal cancels the earlier timer,
        // so the overlay hides 1200 ms after the latest removal.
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

    public void checkAndUnregisterBatteryReceiver() {
        final MainActivity activity = (MainActivity) mContext;
        // The receiver is unregistered only when all six battery widget references are null and a
        // receiver is still held.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.materialBatteryWidget == null && activity.materialBatteryTwoWidget == null &&
                        activity.batteryMixOneWidget == null && activity.batteryMixTwoWidget == null &&
                        activity.batteryMixThreeWidget == null && activity.batteryWidget == null &&
                        activity.batteryChangerReceiver != null) {
                    try {
                        mContext.unregisterReceiver(activity.batteryChangerReceiver);
                        // Cleared after a successful unregister so a later call does nothing.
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
     * Releases timers, background work, bitmaps and items; the view has no items afterwards. The
     * executor is stopped before bitmaps are recycled, and awaitTermination can block the calling
     * thread for up to 2 seconds.
     */
    public void cleanup() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            try {
                // Wait a bit for tasks to terminate gracefully
                if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                    executor.shutdownNow(); // Force shutdown if tasks don't terminate in time
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that awaitTermination cleared.
                executor.shutdownNow(); // Re-interrupt and exit
                Thread.currentThread().interrupt();
            }
        }

        // Recycle main view bitmaps
        if (local_icon_mask != null && !local_icon_mask.isRecycled()) {
            local_icon_mask.recycle();
            local_icon_mask = null;
        }
        if (adsBitmap != null) {
            adsBitmap = null;
        }
        if (tempShadowBitmap != null && !tempShadowBitmap.isRecycled()) {
            tempShadowBitmap.recycle();
            tempShadowBitmap = null;
        }
        if (externalDragShadowBitmap != null && !externalDragShadowBitmap.isRecycled()) {
            try {
                // The shadow bitmap goes back to the renderer; it is recycled directly only if
                // that call throws.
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
                                // Only AppWidget views are detached here; other item views stay
                                // where they are.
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
            // The list object is kept, emptied, so later code sees no items rather than null.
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
        // label must not be null. The locked-apps folder is recognised by its localized label
        // string, so a folder with exactly that name opens the locked list instead.
        if (label.equals(mContext.getString(StringResources.locked_apps))) {
            BitmapUtils.getAllLockedApps((MainActivity) mContext, new ResultCallback2() {
                @Override
                public void onResult(ArrayList<DesktopItem> lockedApps) {
                    // Retrieve locked apps
                    showFolderContents(lockedApps, label);
                }
            });
        } else {
            // Folder contents are loaded for the desktop page currently shown in
            // view_pager_desktop.
            BitmapUtils.getData(((MainActivity) mContext), label, ((MainActivity) mContext).view_pager_desktop.getCurrentItem(), new ResultCallback2() {
                @Override
                public void onResult(ArrayList<DesktopItem> folderItems) {
                    // Retrieve folder items
                    showFolderContents(folderItems, label);
                }
            });
        }
    }

}
