package desktop.CustomViews;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import unnamed.DesktopItem;
import unnamed.LauncherUtils;

/**
 * Container for desktop items that is its own touch and long-click listener. While an item is
 * resized it draws a frame with handles around it.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener{

    final Context mContext;

    public ArrayList<DesktopItem> mViews = new ArrayList<>(20);
    /**
     * Latest touch point of a resize drag as {x, y} in this view's coordinates. drawWidgetRect
     * only reads it and checks it against the size and edge limits.
     */
    public final int[] lastTouchMoveXY = new int[2];
    /**
     * Which handle is dragged, as one of the switch labels in drawWidgetRect. Null is turned into
     * "" there; "" or any unknown value draws the idle frame with all eight handles.
     */
    String resizeRect;
    /**
     * Last touch point that passed the limits. Until a move is accepted it keeps Java's default
     * {0, 0}. Both coordinates are always copied together, so x and y come from the same touch.
     */
    private final int[] lastTouchDrawingXY = new int[2];
    Paint mRectPaint;
    Paint mCirclePaint;



    /**
     * 1 selects the xP/yP offsets of an item when drawing; any other value selects xL/yL.
     */
    public int orientation = 0;
    /**
     * Used only as the right-hand bound for the plain right handle. The corner handles on the
     * right use this view's own width.
     */
    int screen_width;

    /**
     * The size limits are measured against this item's bounds, while the frame is drawn from the
     * child at the given index.
     */
    DesktopItem currentView;

    // Draws the resize frame and handles of the item at the index. The dragged handle follows the touch
    // while the new size stays within limits, otherwise it stays at the last accepted position.
    private void drawWidgetRect(Canvas canvas, int index){
        // A null canvas or context, an empty list or an index out of range draws nothing and
        // leaves the stored touch points unchanged.
        if(canvas!=null&& mContext!=null)
            if(mViews!=null && !mViews.isEmpty() && index>=0 && index<mViews.size()){
            DesktopItem child = mViews.get(index);
            // Resizing must be enabled on the child and currentView must have a view, or no frame
            // is drawn.
            if(child!=null && child.view!=null &&child.isResizeEnabled&&lastTouchMoveXY.length>=2&&lastTouchDrawingXY.length>=2&&currentView!=null&&currentView.view!=null) {
                // Without both paints nothing is drawn, not even the idle frame.
                if (mRectPaint != null && mCirclePaint != null) {
                    // Any exception while drawing is printed and the rest of this frame is
                    // dropped, so it does not leave the draw pass.
                    try {
                        // Handle radius, and the gap by which the frame and handles sit outside
                        // the item's bounds.
                        float radius = LauncherUtils.convertDpToPixel(7.0f, mContext);
                        float distance = LauncherUtils.convertDpToPixel(10.0f, mContext);
                        float left_point_x = child.view.getX();
                        // Midpoints of the four edges, used to place the side handles.
                        float left_point_y = child.view.getY() + child.view.getHeight() / 2.0f;
                        float right_point_x = child.view.getX() + child.view.getWidth();
                        float right_point_y = child.view.getY() + child.view.getHeight() / 2.0f;
                        float top_point_x = child.view.getX() + child.view.getWidth() / 2.0f;
                        float top_point_y = child.view.getY();
                        float bottom_point_x = child.view.getX() + child.view.getWidth() / 2.0f;
                        float bottom_point_y = child.view.getY() + child.view.getHeight();
                        // Switching on a null String throws NullPointerException. Replacing it
                        // also changes the field, so later reads see "".
                        if(resizeRect==null)resizeRect = "";
                        switch (resizeRect) {
                            case "left_rect":
                                // The left edge may move only while the item stays more than 100
                                // dp wide and the touch stays more than 20 dp from the left. If
                                // 100 dp and 20 dp came to 100 and 20 px, an item spanning x 300
                                // to 700 would accept touch x from 21 to 599.
                                if (((currentView.view.getX() + currentView.view.getWidth()) - lastTouchMoveXY[0]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    // In drawRect the right and bottom edges are width plus xP (or
                                    // xL) and height plus yP (or yL), pushed out by the gap.
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchMoveXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchMoveXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    // The handle sits on the new left edge at the item's vertical
                                    // midpoint, so it moves only horizontally.
                                    canvas.drawCircle(lastTouchMoveXY[0] - distance, left_point_y, radius, mCirclePaint);

                                } else {
                                    // Rejected move: the frame stays at the last accepted edge, so
                                    // the handle stops at the limit instead of jumping back.
                                    if (orientation == 1)
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(lastTouchDrawingXY[0] - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                    canvas.drawCircle(lastTouchDrawingXY[0] - distance, left_point_y, radius, mCirclePaint);
                                }
                                break;
                            case "right_rect":
                                // The width must stay above 100 dp and the touch must stay 20 dp
                                // inside screen_width.
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (screen_width - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    if (orientation == 1)
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                    else
                                        canvas.drawRect(left_point_x - distance, child.view.getY() - distance, lastTouchDrawingXY[0] + distance, child.view.getHeight() + child.yL + distance, mRectPaint);
                                    // The handle is drawn outside the dragged right edge by the
                                    // gap.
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
                                // Same rule as the left handle on the vertical axis: height above
                                // 100 dp and the touch more than 20 dp below the top.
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
                                // The lower bound is this view's height less 20 dp.
                                if ((lastTouchMoveXY[1] - currentView.view.getY()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[1] < (this.getHeight() - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    // lastTouchMoveXY equals lastTouchDrawingXY here because it
                                    // was just copied.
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
                                // A corner is accepted only when both axes pass. If either fails,
                                // both coordinates keep their last accepted values, so a drag
                                // blocked on one axis also freezes the other.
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
                                // The right-hand limit for this corner is this view's width, not
                                // screen_width.
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && ((currentView.view.getY() + currentView.view.getHeight()) - lastTouchMoveXY[1]) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (this.getWidth() - LauncherUtils.convertDpToPixel(20.0f, mContext)) && lastTouchMoveXY[1] > LauncherUtils.convertDpToPixel(20.0f, mContext)) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    // The left edge is xP (or xL) less the gap; the top follows
                                    // the accepted touch.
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
                                // The width must stay above 100 dp with the touch more than 20 dp
                                // from the left. The height must stay above 100 dp with the touch
                                // more than 20 dp above this view's bottom.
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
                                // Both the width and the height must stay above 100 dp. The touch
                                // must stay 20 dp inside this view's right and bottom edges.
                                if ((lastTouchMoveXY[0] - currentView.view.getX()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && (lastTouchMoveXY[1] - currentView.view.getY()) > LauncherUtils.convertDpToPixel(100.0f, mContext) && lastTouchMoveXY[0] < (this.getWidth() - LauncherUtils.convertDpToPixel(20.0f, mContext)) && lastTouchMoveXY[1] < (this.getHeight() - LauncherUtils.convertDpToPixel(20.0f, mContext))) {
                                    lastTouchDrawingXY[0] = lastTouchMoveXY[0];
                                    lastTouchDrawingXY[1] = lastTouchMoveXY[1];
                                    // The top-left corner comes from the xP/yP (or xL/yL) offsets;
                                    // the bottom-right corner follows the accepted touch.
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
                            // No handle is dragged: the frame is drawn around the item's current
                            // bounds, and lastTouchDrawingXY is left unchanged.
                            default:
                                if (orientation == 1)
                                    canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xP + distance, child.view.getHeight() + child.yP + distance, mRectPaint);
                                else
                                    canvas.drawRect(left_point_x - distance, child.view.getY() - distance, child.view.getWidth() + child.xL + distance, child.view.getHeight() + child.yL + distance, mRectPaint);

                                // Four edge handles at the midpoints, each pushed out by the gap.
                                canvas.drawCircle(left_point_x - distance, left_point_y, radius, mCirclePaint);
                                canvas.drawCircle(right_point_x + distance, right_point_y, radius, mCirclePaint);
                                canvas.drawCircle(top_point_x, top_point_y - distance, radius, mCirclePaint);
                                canvas.drawCircle(bottom_point_x, bottom_point_y + distance, radius, mCirclePaint);
                                // Four corner handles, pushed out by the gap on both axes.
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
}
