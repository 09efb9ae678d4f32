package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import java.util.ArrayList;
import unnamed.ViewIds;
import unnamed.SettingsBackup;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.ErrorLogger;
import unnamed.DrawableIds;
import unnamed.LauncherUtils;
import unnamed.LauncherItem;
import unnamed.DropShadowRenderer;

/**
 * Desktop surface that hit-tests its items by stored grid coordinates, one pair per orientation,
 * and routes taps, widget resize handles and drag feedback.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    public final int[] lastTouchDownXY = new int[2];
    public final int[] lastTouchMoveXY = new int[2];
    private final int[] lastTouchUpXY = new int[2];
    public int mViewSize = 90;
    public int orientation = 0;
    int ySpacing = 0;
    int xSpacing = 0;
    int totalRows;
    int totalCol;
    int width;
    int height;
    public int totalGridSize;
    public boolean isInDragMode;
    private Paint mRedTintPaint;
    private int diff_top;
    private int diff_left;

    final Context mContext;
    int removeTextWidth;
    int removeTextHeight;
    boolean isMenuVisible;
    DesktopItem currentView;

    /**
     * Whether an external drag is in progress
     */
    private boolean isExternalDrag;
    
    /**
     * Position of the external drag preview
     */
    private final int[] externalDragPosition;
    
    /**
     * Bitmap for rendering external drag shadow preview
     */
    private Bitmap externalDragShadowBitmap;

    public void desktopOnClick(View view) {
        ((MainActivity) mContext).hideCortana();
        LauncherUtils.hideKeyboard((Activity) mContext);
        boolean isHideMenu = true;
        try {
            for (int i = 0; i < mViews.size(); i++) {
                // A tap while the menu is visible only clears the flag and stops. No item is
                // opened, and hideMenu still runs below. With an empty mViews the loop body never
                // runs, so the flag stays set.
                if (isMenuVisible) {
                    isMenuVisible = false;
                    break;
                }
                if (mViews.get(i).type.equals("AppWidget")) {
                    if (mViews.get(i).view != null) {
                        final Rect rect = new Rect();
                        if (orientation == 1) {
                            // Left/top come from the live view position, while right/bottom add
                            // the view size to the stored portrait (xP/yP) or landscape (xL/yL)
                            // coordinates. Orientation 1 selects the portrait pair.
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xP, mViews.get(i).view.getHeight() + mViews.get(i).yP);
                        } else {
                            rect.set((int) mViews.get(i).view.getX(), (int) mViews.get(i).view.getY(), mViews.get(i).view.getWidth() + mViews.get(i).xL, mViews.get(i).view.getHeight() + mViews.get(i).yL);
                        }
                        if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {

                            if (mViews.get(i).widgetId == 10001) {
                                try {
                                    mContext.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mViews.get(i).widgetId == 10006) {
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
                        // Non-widget items are hit-tested as an mViewSize square at their stored
                        // position for the current orientation.
                        rect.set(mViews.get(i).xP, mViews.get(i).yP, mViews.get(i).xP + mViewSize, mViews.get(i).yP + mViewSize);
                    } else {
                        rect.set(mViews.get(i).xL, mViews.get(i).yL, mViews.get(i).xL + mViewSize, mViews.get(i).yL + mViewSize);
                    }
                    if (rect.contains(lastTouchUpXY[0], lastTouchUpXY[1]) && !isInDragMode) {
                        // A recycled bitmap cannot be drawn, so the tap animation is skipped for
                        // it.
                        if (mViews.get(i).icon != null && !mViews.get(i).icon.isRecycled()) {
                            animateIcon(mViews.get(i));
                        }

                        switch (mViews.get(i).type) {
                            case "AppIcon":

                                ((MainActivity) mContext).onItemClickListener(new LauncherItem(mViews.get(i).userId, mViews.get(i).label, true, mViews.get(i).pkg,
                                        mViews.get(i).infoName, false, mViews.get(i).isLocked, mViews.get(i).isCurrentUser), "");
                                break;
                            case "FileFolderIcon":
                                ((MainActivity) mContext).onItemClickListener(new LauncherItem(mViews.get(i).label, false,
                                        DrawableIds.dir_icon, mViews.get(i).pkg, false), "");
                                break;

                            case "AppAdIcon":
                                ((MainActivity) mContext).onItemClickListener(new LauncherItem(mViews.get(i).userId, mViews.get(i).label, true, mViews.get(i).pkg,
                                        mViews.get(i).url, mViews.get(i).time, mViews.get(i).isCurrentUser), mViews.get(i).time);
                                break;

                            case "LockedAppFolderIcon":
                            case "AppFolderIcon":
                                createFolderWindow(mViews.get(i).label);
                                // Folders open a window, so the menu is left as it is for this
                                // tap.
                                isHideMenu = false;
                                break;
                            case "SystemIcon":
                                ((MainActivity) mContext).onItemClickListener(new LauncherItem(mViews.get(i).label,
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
     * Updates the in-memory flags and redraws first, so the UI changes at once. The stored rows
     * are updated on a background thread, and a failure there is only printed, which can leave the
     * stored state out of step until the next load.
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


    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the red tint lands on top of the dragged widget.
        super.dispatchDraw(canvas);
        // Tint a dragged widget red while it overlaps the remove area
        if (isInDragMode && currentView != null && currentView.type.equals("AppWidget") && currentView.isDraging) {
            if (currentView.view != null) {
                // The drag offset keeps the widget at the same spot under the finger. The upper
                // bound is the largest left/top that still keeps the widget inside this view.
                int leftPos = ensureRange(lastTouchMoveXY[0] - diff_left, getWidth() - currentView.view.getWidth());
                int topPos = ensureRange(lastTouchMoveXY[1] - diff_top, getHeight() - currentView.view.getHeight());
                final Rect r2 = new Rect(leftPos, topPos, currentView.view.getWidth() + leftPos, currentView.view.getHeight() + topPos);
                int w = getWidth();
                int h = getHeight();
                // Before layout the size is zero, and the remove area cannot be placed.
                if (w > 0 && h > 0) {
                    final Rect rect = new Rect();
                    // The remove area is a box of removeTextWidth x removeTextHeight, centred
                    // horizontally and 50 px above the bottom. For example, w 1080, h 1920, 200 x
                    // 60 gives (440, 1840, 640, 1900).
                    rect.set((w / 2) - (removeTextWidth / 2), (h - 50) - (removeTextHeight / 2), (w / 2) + (removeTextWidth / 2), (h - 50) + (removeTextHeight / 2));
                    if (Rect.intersects(r2, rect)) {
                        canvas.drawRect(r2, mRedTintPaint);
                    }
                }
            }
        }
    }

    /**
     * Returns the name of the resize handle under the last touch-down point, or "" when no
     * resizable system widget is hit.
     */
    public String drawResizeWidgetRect() {
        if (mContext == null || mViews == null || lastTouchDownXY.length < 2) {
            return "";
        }
        // Touch tolerance of 45dp around each widget edge, so a handle can be grabbed without
        // hitting the exact border.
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
                // Corner zones are squares twice the finger allowance wide, centred on the stored
                // xP/yP corner. The edge zones above start from view.getX()/getY() instead, so the
                // two can differ if the view is not at its stored position. With a 90 px
                // allowance, the top-left square spans xP - 90 to xP + 90.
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

            // Corner zones are tested before edge zones, so a touch where a corner and an edge
            // overlap resolves to the corner. The first enabled widget that is hit decides the
            // result.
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
        // Flags are cleared first, so any redraw from here on no longer treats the view as
        // dragging.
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
            // Nulled after recycling, so a second call does not hand the same bitmap back to the
            // renderer.
            externalDragShadowBitmap = null;
        }
        
        externalDragPosition[0] = 0;
        externalDragPosition[1] = 0;
        // Redraws so the preview disappears at once.
        invalidate();
        Log.d("DesktopView", "External drag preview ended");
    }

    public int getGridSize() {
        // Before layout the view reports 0, so the size falls back to the screen height minus
        // 50dp. After layout the measured size wins.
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

        // Both divisions are integer divisions, so Math.ceil gets a whole number and partial rows
        // or columns are dropped. For example, height 1700 with mViewSize 90 and ySpacing 0 gives
        // 18 rows, not 19. A zero divisor throws ArithmeticException.
        totalRows = (int) Math.ceil(height / (mViewSize + ySpacing));
        // Horizontal padding is removed from both sides before counting columns. For example,
        // width 1080 with a 26 px padding gives (1080 - 52) / 90 = 11 columns, so 18 x 11 = 198
        // cells.
        totalCol = (int) Math.ceil((width - (CONTENT_PADDING_RIGHT * 2)) / (mViewSize + xSpacing));

        totalGridSize = (totalRows * totalCol);
        return totalGridSize;
    }
}
