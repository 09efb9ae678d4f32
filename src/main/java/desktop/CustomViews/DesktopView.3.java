package desktop.CustomViews;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.calroro.w10launcher.activity.MainActivity;
import java.util.ArrayList;
import unnamed.BitmapUtils;
import unnamed.ColorIds2;
import unnamed.ContextHelper;
import unnamed.DesktopItem;
import unnamed.DrawableIds;

/**
 * Desktop page that draws icon tiles itself on the canvas and hosts app widgets as child views
 * positioned by their layout margins. Widget and icon coordinates are kept per orientation: the P
 * fields for portrait, the L fields for everything else.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);

    final Context mContext;

    /**
     * Index 0 holds x and index 1 holds y, in this view's coordinates.
     */
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];

    public int mViewSize = 90;
    int maxTextLength = 13;
    int textYOffset;
    int rectOffset;
    int removeTextWidth;
    int removeTextHeight;
    /**
     * Only ORIENTATION_PORTRAIT selects the P coordinates, so the initial 0 and any other value
     * use the landscape ones.
     */
    public int orientation = 0;
    DesktopItem currentView;
    public int currentIndex;
    public boolean isInDragMode;
    Paint mGridPaint;
    Paint slotPaint;
    Paint mNotiPaint;
    Paint mTextPaint;
    Paint shadowPaint;
    private Paint mRemovePaint;
    public View currentWindow;
    private Drawable mDragModeDrawable;

    private int diff_left;
    private int diff_top;
    
    // Smooth dragging variables
    private float smoothDragX;
    private float smoothDragY;
    private boolean drawOutline;
    private float roundRadius;
    float cornerRadius;
    private final float[] tempPoint;
   
    // External drag support
    private final int[] externalDragPosition;
    private Bitmap externalDragShadowBitmap;
    public int nearestDropPostion;

    private void drawDesktopIcon(Canvas canvas, int index) {
        if (canvas == null || mContext == null || mViews == null || index < 0 || index >= mViews.size() || mGridPaint == null || mNotiPaint == null) {
            return;
        }
        
        DesktopItem item = mViews.get(index);
        if (item == null || item.icon == null || item.icon.isRecycled()) {
            return;
        }

        try {
        int tileColor = ContextHelper.getColor(mContext, ColorIds2.tile_color);
            if (item.color != null && !item.color.isEmpty()) {
                try {
                    tileColor = Color.parseColor(item.color);
                } catch (IllegalArgumentException e) {
                }
            }
        mGridPaint.setColor(tileColor);

        // Each orientation keeps its own layout, so dragging in one never moves the item in the
        // other.
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            int x = isPortrait ? item.xP : item.xL;
            int y = isPortrait ? item.yP : item.yL;
        
            // A negative animated coordinate means there is no animation position, so the stored
            // grid slot is used.
            if (item.isAnimating && item.animatedX >= 0 && item.animatedY >= 0) {
            x = (int) item.animatedX;
            y = (int) item.animatedY;
        }

        // The tile background is drawn before the bitmap so the icon sits on top of it.
        if (mContext instanceof MainActivity && ((MainActivity) mContext).isDesktopTileEnabled) {
            canvas.drawRoundRect(x, y, x + mViewSize, y + mViewSize, roundRadius, roundRadius, mGridPaint);
        }
            // The recycle check is repeated under the item's lock so the check and the draw see
            // the same bitmap state for any code that recycles under that lock.
            synchronized (item) {
        if (!item.icon.isRecycled()) {
        canvas.drawBitmap(item.icon, x, y, null);
        }
            }

        drawText(canvas, index, x, y);
        if (item.noti_count > 0) {
            mNotiPaint.setColor(item.notiColor);
            // Notification dot: radius 6dp, centred 55dp right of and 20dp below the tile's
            // top-left corner.
            canvas.drawCircle(x + BitmapUtils.convertDpToPixel(mContext, 55f),
                    y + BitmapUtils.convertDpToPixel(mContext, 20f),
                    BitmapUtils.convertDpToPixel(mContext, 6f), mNotiPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawIcons(Canvas canvas) {
        if (canvas == null || mViews == null || mViews.isEmpty() || mContext == null) {
            return;
        }
        
        if (lastTouchMoveXY.length < 2) {
            return;
        }
        
        if (lastTouchMoveXY != null && currentWindow != null) {
            // The window is centred horizontally on the finger and sits 30dp above it.
            currentWindow.setX(lastTouchMoveXY[0] - currentWindow.getWidth() / 2f);
            currentWindow.setY(lastTouchMoveXY[1] - BitmapUtils.convertDpToPixel(mContext, 30f));
        }
        boolean requestDraw = false;
        
        int viewsSize = mViews.size();
        // The size is read once, but the list can shrink while drawing, so each pass checks it
        // again before get().
        for (int i = 0; i < viewsSize; i++) {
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
            // The stored position is the finger minus the offset between finger and widget corner,
            // so the widget keeps its grip point instead of jumping to the finger.
            if (isInDragMode && item.isDraging) {
                int leftMargin = lastTouchMoveXY[0] - diff_left;
                int topMargin = lastTouchMoveXY[1] - diff_top;
                        
                // The upper bound is this view's width minus the widget's width, so its right edge
                // stays inside the page.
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
                drawRemove(canvas);
            } else {
                        drawWidgetRect(canvas, i);
                    }
                } else if (item.type.equals("AppIcon") || item.type.equals("AppFolderIcon") || item.type.equals("FileFolderIcon") || item.type.equals("AppAdIcon") || item.type.equals("SystemIcon") || item.type.equals("LockedAppFolderIcon") || item.type.equals("AppEmpty")) {
        if (isInDragMode) {
            // Icons being dragged are not drawn in the grid; they are painted on the overlay
            // instead.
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
        // The floating icon appears only after the finger moves more than 30 px on either axis, so
        // a plain long press does not lift it.
        if (requestDraw && lastTouchDownXY != null && lastTouchDownXY.length >= 2 &&
            (Math.abs(lastTouchMoveXY[0] - lastTouchDownXY[0]) > 30 ||
             Math.abs(lastTouchMoveXY[1] - lastTouchDownXY[1]) > 30)) {
            // Centres the icon under the finger: touch 300, mViewSize 90, rectOffset 5 gives 300 -
            // 45 - 5 = 250.
            int left = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int top = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            
            // Apply smooth dragging
            if (smoothDragX == 0f && smoothDragY == 0f) {
                smoothDragX = left;
                smoothDragY = top;
            }
            
            // Smooth interpolation for fluid dragging
            float lerpFactor = 0.25f;
            // Moves a quarter of the remaining distance per frame: from 100 towards 200 gives 125,
            // then 143.75, then 157.8.
            smoothDragX = lerp(smoothDragX, left, lerpFactor);
            smoothDragY = lerp(smoothDragY, top, lerpFactor);
            
            // Ensure smooth coordinates are within bounds
            int topX = (int) smoothDragX;
            int topY = (int) smoothDragY;
            topX = ensureRange(topX, getWidth() - mViewSize);
            topY = ensureRange(topY, getHeight() - mViewSize);
            
            drawDesktopIconTopSmooth(currentIndex, topX, topY, 1);
            
            // Request continuous drawing for smooth animation if not finished
            if (Math.abs(smoothDragX - left) > 1f || Math.abs(smoothDragY - top) > 1f) {
                postInvalidateOnAnimation();
            }
        }
        if (!requestDraw && isInDragMode && currentView != null && currentView.isDraging && currentView.tempBmp != null) {
            // Copied into locals so the posted runnable uses this frame's position, not a later
            // touch value.
            int tmpXCopy = lastTouchMoveXY[0] - mViewSize / 2 - rectOffset;
            int tmpYCopy = lastTouchMoveXY[1] - mViewSize / 2 - rectOffset;
            if (mContext instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) mContext;
                if (mainActivity.topViewDrawing != null) {
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The bitmap may be cleared or recycled before the runnable runs, so
                            // it is checked again here.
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

        if (isInDragMode && currentView != null && currentView.isDraging && currentView.type.equals("AppWidget") && currentView.view != null) {
            boolean isWidgetInThisView = false;
            for (int i = 0; i < mViews.size(); i++) {
                if (mViews.get(i) == currentView) {
                    isWidgetInThisView = true;
                    break;
                }
            }
            
            // The dragged widget belongs to another page. Only the page the pager is showing moves
            // it, so it follows the finger across pages.
            if (!isWidgetInThisView) {
                int currentPageIndex = ((MainActivity) mContext).view_pager_desktop.getCurrentItem();
                DesktopView currentPageView = null;
                if (((MainActivity) mContext).desktopViewPagerAdapter != null && 
                    ((MainActivity) mContext).desktopViewPagerAdapter.views != null) {
                    if (currentPageIndex >= 0 && currentPageIndex < ((MainActivity) mContext).desktopViewPagerAdapter.views.size()) {
                        currentPageView = (DesktopView) ((MainActivity) mContext).desktopViewPagerAdapter.views.get(currentPageIndex);
                    }
                }
                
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

                // Drawn whenever the dragged widget comes from another page, even if this page is
                // not the one shown.
                drawRemove(canvas);
            }
        }
    }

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
        
        // Titles of 13 or more characters become 11 trimmed characters plus "..". "Calculator Pro"
        // becomes "Calculator..".
        if (title.length() >= maxTextLength) {
            title = title.substring(0, maxTextLength - 2).trim() + "..";
        }
        float textwidth = mTextPaint.measureText(title);
        // Centres the text horizontally within the tile.
        float textX = ((mViewSize - (int) textwidth) / 2) + x;
        canvas.drawText(title, textX, (y + mViewSize) - textYOffset, shadowPaint);

    }

    private void drawRemove(Canvas canvas) {
        // Centred horizontally, with the baseline 50 px above the bottom edge.
        canvas.drawText("X Remove", getWidth() / 2 - removeTextWidth / 2, getHeight() - 50, mRemovePaint);
        Rect bounds = new Rect();
        mRemovePaint.getTextBounds("X Remove", 0, "X Remove".length(), bounds);
        // Stored for reading elsewhere. Drawing uses only removeTextWidth.
        removeTextHeight = bounds.height();
    }

    private void drawPageBorder(Canvas canvas) {
        if (drawOutline) {
        Drawable drawable = mDragModeDrawable;
        // The drawable is loaded once and cached, then stretched over the whole page on every
        // draw.
        if (drawable == null) {
            drawable = ContextHelper.getDrawable(mContext, DrawableIds.drag_mode_bg);
            mDragModeDrawable = drawable;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            }
        }
    }

    private void drawExternalDragPreview(Canvas canvas) {
        if (canvas == null || externalDragShadowBitmap == null) {
            Log.d("DesktopView", "drawExternalDragPreview: canvas=" + (canvas != null) + ", bitmap=" + (externalDragShadowBitmap != null));
            return;
        }

        Log.d("DesktopView", "Drawing external drag preview at position: " + externalDragPosition[0] + ", " + externalDragPosition[1]);

        // Convert the screen position to local coordinates
        int[] location = new int[2];
        // The drag position arrives in screen coordinates. Subtracting this view's screen origin
        // gives local ones.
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

                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearestX = slotX;
                    nearestY = slotY;
                    // Records the list index of the closest empty slot so the drop can target it.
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
}
