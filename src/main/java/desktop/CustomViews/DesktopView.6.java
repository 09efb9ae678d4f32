package desktop.CustomViews;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.AppFolderWindow;
import unnamed.OnViewItemClickListener;
import unnamed.DesktopItem;
import unnamed.AnimIds;
import unnamed.ErrorLogger;
import unnamed.ResultCallback2;
import unnamed.DispatchCallback;

/**
 * Desktop page that lays out DesktopItems by absolute per-orientation coordinates and handles
 * drag, swap, folder drop and removal. mViews is shared with background threads; writers take
 * lock.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener{

    //Data
    final ReentrantLock lock;
    public ArrayList<DesktopItem> mViews = new ArrayList<DesktopItem>(20);
    ExecutorService executor;

    final Context mContext;
    public AppFolderWindow appFolderWindow;
    final public int[] lastTouchMoveXY = new int[2];
    DesktopItem currentView;
    int rectOffset;
    /**
     * Volatile because the flag is written on a worker thread and read on the UI thread.
     */
    private volatile boolean isSwapInProgress = false;
    int removeTextWidth, removeTextHeight;

    public int orientation = Configuration.ORIENTATION_UNDEFINED, mViewSize = 90;
    /**
     * currentIndex is -1 when no internal drag is active.
     */
    public int currentIndex, nearestDropPostion;
    boolean isMenuVisible;
    float  cornerRadius;
    private Bitmap externalDragShadowBitmap;
    private final int[] externalDragPosition;
    private boolean isExternalDrag = false;
    private float smoothDragX, smoothDragY;
    Paint slotPaint;
    int width, height;
    private boolean drawOutline;





    private void previewSwap(Canvas canvas){
        if (canvas == null || mViews == null || lastTouchMoveXY.length < 2) {
            return;
        }


        // An external drag owns the preview: internal hover tint and slot outlines are skipped
        // while it has a bitmap to draw.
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

            // Any orientation other than portrait, including undefined, uses the landscape
            // coordinates.
            if(orientation == Configuration.ORIENTATION_PORTRAIT)
                rectView.set(item.xP, item.yP, item.xP + mViewSize, item.yP + mViewSize);
            else
                rectView.set(item.xL, item.yL, item.xL + mViewSize, item.yL + mViewSize);

            // Check if current touch is over this item
            if(rectView.contains(lastTouchMoveXY[0], lastTouchMoveXY[1]) ){
                // If item rectangles overlap, the last matching index wins as the drop target.
                nearestDropPostion = i; // Update the drag target

                // Only draw drag tint if we have an active drag operation
                if(currentIndex != -1){
                    // Draw translucent white tint overlay
                    Paint tint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // Alpha 60 of 255 gives a white overlay at roughly 24% opacity.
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



    private synchronized void playSwap(final int i, final int j) {
        // If i == j, nothing to swap — just return without any DB work or animation
        if (i == j)
            return;

        // Check if we're dropping onto an app folder
        if (mViews.get(j).type.equals("AppFolderIcon") &&
                !mViews.get(i).type.equals("AppAdIcon") &&
                !mViews.get(i).type.equals("LockedAppFolderIcon") &&
                !mViews.get(i).type.equals("SystemIcon")) {

            Thread thread = new Thread(new FolderMergeTask(this, i, j));
            thread.start();

        } else {
            if(isSwapInProgress){
               return;
            }

            // Set before the background thread starts and cleared in its finally block, so a
            // second non-folder drop arriving meanwhile is ignored rather than queued. The
            // folder-merge branch above is not gated by this flag.
            isSwapInProgress = true;

            // The dragged icon animates from where the finger released it, not from its old slot.
            // Example: touch (300, 500), mViewSize 90, rectOffset 10 gives dropX 255, dropY 445,
            // and the animation starts at (245, 445).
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
               // The other item animates out of its own slot, so its start point is read before
               // the swap below overwrites it.
               animStartX2 = xP2;
               animStartY2 = yP2;
            }else{
               animStartX2 = xL2;
               animStartY2 = yL2;
            }

            // Only the current orientation's coordinates are swapped; the other orientation's
            // layout keeps both items where they were. The in-memory swap happens before the
            // database write, so the next draw already shows the new slots.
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
                                // The swap changes only coordinates, never list order, so finalI
                                // and finalJ still index the same two items.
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
                        // Runs once the UI update has been posted, which can be before the drop
                        // animations actually start.
                        isSwapInProgress = false;
                    }
                }
            });
            thread.start();
        }
    }









    private void refreshPreviousDesktop(int previous_index){
        ((MainActivity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshAppGrid(null) runs on the UI thread against whichever page currently sits
                // at previous_index; a null page is skipped.
                DesktopView desktop = ((MainActivity)mContext).desktopViewPagerAdapter.views.get(previous_index);
                if(desktop != null)
                    desktop.refreshAppGrid(null);
            }
        });
    }

    private void showRemoveAnimation(final View v) {
        AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeAnim.setInterpolator(new AccelerateInterpolator());
        fadeAnim.setDuration(200);
        // setAnimation only attaches the fade; the view is removed in onAnimationEnd, not here.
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
     * Expects currentView to be non-null. Widget bounds use the view's measured size, not
     * mViewSize.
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
            
            // The remove target is centred horizontally with its centre 50 px above the bottom
            // edge. Example: 1080 x 1920 view with a 200 x 60 label gives (440, 1840) to (640,
            // 1900).
            final int centerX = width / 2;
            final int bottomMargin = 50; // distance of the remove label's center from the bottom
            final int centerY = height - bottomMargin;

            rectView2.set(centerX - removeTextWidth/2,
                    centerY - removeTextHeight/2,
                    centerX + removeTextWidth/2,
                    centerY + removeTextHeight/2);


            // Rect.intersect shrinks rectView to the overlap only when it returns true, so the
            // else branch below still tests the widget's full, unchanged bounds.
            if(rectView.intersect(rectView2)){
                if (mContext != null && mContext instanceof MainActivity) {
                    final MainActivity activity = (MainActivity) mContext;
                    Animation animation = AnimationUtils.loadAnimation(mContext, AnimIds.fade_out_scale_down);

                    // Cleared before the fade starts so the drag preview stops tinting a target
                    // for an item being removed.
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
     * The synchronized modifier covers only starting the thread; the list work runs later and
     * guards mViews with lock instead.
     */
    private synchronized void removeWidgetsFromList(final ResultCallback2 callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<DesktopItem> tempViewItems = new ArrayList<>();
                // The database query runs before taking the lock so the list is not held during
                // I/O.
                int totalNewWidgets = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", ((MainActivity) mContext).view_pager_desktop.getCurrentItem()).size();
                lock.lock();
                ArrayList<DesktopItem> tempViews = null;
                try {
                    tempViews = new ArrayList<>(mViews);
                } finally {
                    lock.unlock();
                }
                // Removes up to totalNewWidgets AppWidget items, scanning from the end each time,
                // so the last widgets in the list go first and come out in reverse order.
                for(int i = 0; i < totalNewWidgets; i++){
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
                    // mViews is replaced wholesale by the snapshot minus the taken widgets.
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
        smoothDragX = 0;
        smoothDragY = 0;
    }
   /**
    * Tasks are dropped silently when the executor is null, shut down or rejects them.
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
    final void safeRemoveView(final View view) {
        if (view == null) return;

        // Focus is cleared and focusability suspended during removal, then restored so the view
        // can be reused.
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
                                // The parent is read again when the posted runnable runs, since it
                                // may have changed or become null by then.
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





    final void safeSubmit(Runnable task) {
        if (executor != null && !executor.isShutdown() && !executor.isTerminated()) {
            try {
                // Unlike execute, submit captures any exception thrown by the task in the returned
                // Future, which is discarded here, so task failures go unreported.
                executor.submit(task);
            } catch (RejectedExecutionException e) {
                // Handle rejection (e.g., thread pool full or shut down)
                e.printStackTrace();
            }
        }
    }






    private void setWidgetParams(DesktopItem newWidgetView) {

        // Assumes the widget's view already holds FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) newWidgetView.view.getLayoutParams();

        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A coordinate of 0 or less on either axis leaves the existing margins in place.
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





    private void showFolderContents(ArrayList<DesktopItem> viewItems, String text) {
        if (viewItems.isEmpty()) {
            // The toast is skipped once the activity is finishing or destroyed. mContext must be a
            // MainActivity.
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

}
