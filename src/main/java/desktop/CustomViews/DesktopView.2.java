package desktop.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import unnamed.bn0;
import unnamed.c02;
import unnamed.di0;
import unnamed.fi3;
import unnamed.hk3;
import unnamed.i60;
import unnamed.j53;
import unnamed.qd2;
import unnamed.wh3;
import unnamed.y4;
import unnamed.y9;

/**
 * Desktop grid of hk3 items in mViews, with widget resizing through edge and corner handles and
 * context menus placed beside the touched item. mContext is cast to Activity in several places, so
 * it must be an Activity or a ClassCastException is thrown.
 */
public class DesktopView extends FrameLayout implements View.OnTouchListener, View.OnLongClickListener {

   public ArrayList<hk3> mViews = new ArrayList<>(20);
    public final int[] lastTouchMoveXY = new int[2];

    private final int[] lastTouchDrawingXY = new int[2];
    /**
     * Cell size in pixels, used for both the width and the height of a grid cell.
     */
    public int mViewSize = 90;
    y4 adAppContextMenu;
   bn0 folderContextMenu;
   public y9 contextMenu;
    private i60 desktopMenu;
    private j53 systemMenu;
    final Context mContext;
    /**
     * Only ORIENTATION_PORTRAIT selects xP/yP; any other value, including UNDEFINED, selects the
     * landscape fields xL/yL.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    hk3 currentView;

    int totalRows;
    di0 fileFolderContextMenu;
    int height, width;
    int totalCol;
    boolean isMenuVisible;
    public int totalGridSize;
    /**
     * Names the active resize handle, such as "top_rect" or "bottom_left_rect"; switching on it
     * while it is null throws NullPointerException.
     */
    String resizeRect;
    /**
     * Edge handles store a signed pixel distance here; corner handles store the larger absolute
     * axis distance, so it is never negative for them.
     */
    int posDifference;
   int screen_height, screen_width;

    // Resizes the current widget according to the resize handle being dragged.
    private void applyMovement() {
        if (this.currentView == null || this.currentView.view == null) {
            return;

        }
        switch (resizeRect) {

            case "top_rect":
                // Drags under 10dp are ignored so small jitter does not resize the widget.
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10)) {
                    // The increase calls always get a positive dp amount and the decrease calls a
                    // negative one; the edge cases below flip the sign to keep this rule.
                    if(posDifference>0)
                        fi3.increaseHeight((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext), screen_height, true);
                    else
                        fi3.decreaseHeight((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext), true);
                }
                break;
            case "right_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0) {
                        // Positive means the touch is inside the right edge, so the widget
                        // shrinks; the sign is flipped to match the rule above.
                        posDifference = posDifference * -1;
                        fi3.decreaseWidth((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext), false);
                    }
                    else
                    {
                        posDifference = posDifference * -1;
                        fi3.increaseWidth((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext),screen_width, false);
                    }
                }

                break;
            case "bottom_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0) {
                        posDifference = posDifference*-1;
                        fi3.decreaseHeight((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext), false);
                    }
                    else
                    {
                        posDifference = posDifference * -1;
                        fi3.increaseHeight((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext),screen_height, false);
                    }
                }

                break;
            case "left_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10)) {
                    if(posDifference>0)
                        fi3.increaseWidth((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext),screen_width,true);
                    else
                        fi3.decreaseWidth((Activity) mContext,currentView, this, (int) wh3.convertPixelsToDp(posDifference, mContext),true);
                }


                break;
            case "top_left_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10) )
                {
                    // Corner cases use lastTouchDrawingXY, while posDifference was computed from
                    // lastTouchMoveXY. Each dp delta is truncated to an int.
                    int xPosDiff = (int) wh3.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                    int yPosDiff = (int) wh3.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);
                    // The resize applies only if both new dimensions stay above 100dp; otherwise
                    // nothing changes.
                    if(wh3.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>wh3.convertDpToPixel(100.0f, mContext) && wh3.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>wh3.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        // Dragging the top-left corner also moves the origin, so both stored
                        // coordinates follow the touch point.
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
            case "bottom_left_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) wh3.convertPixelsToDp(currentView.view.getX() - lastTouchDrawingXY[0], mContext);
                    int yPosDiff = (int) wh3.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);
                    if(wh3.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>wh3.convertDpToPixel(100.0f, mContext) && wh3.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>wh3.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        // Only the left edge moves here, so only x is updated.
                        if(orientation == Configuration.ORIENTATION_PORTRAIT)
                            currentView.xP = lastTouchDrawingXY[0];
                        else
                            currentView.xL = lastTouchDrawingXY[0];
                    }

                }
                break;

            case "bottom_right_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10) )
                {
                    // The origin stays fixed for the bottom-right corner; only the size changes.
                    int xPosDiff = (int) wh3.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX()+currentView.view.getWidth()), mContext);
                    int yPosDiff = (int) wh3.convertPixelsToDp(lastTouchDrawingXY[1] - (currentView.view.getY() + currentView.view.getHeight()), mContext);
                    if(wh3.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>wh3.convertDpToPixel(100.0f, mContext) && wh3.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>wh3.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                    }

                }
                break;

            case "top_right_rect":
                if(Math.abs(posDifference)> fi3.convertDpToPixel(mContext, 10) )
                {
                    int xPosDiff = (int) wh3.convertPixelsToDp(lastTouchDrawingXY[0] - (currentView.view.getX()+currentView.view.getWidth()), mContext);
                    int yPosDiff = (int) wh3.convertPixelsToDp(currentView.view.getY() - lastTouchDrawingXY[1], mContext);
                    if(wh3.convertDpToPixel(currentView.widgetWidthDp+(xPosDiff),mContext)>wh3.convertDpToPixel(100.0f, mContext) && wh3.convertDpToPixel(currentView.widgetHeightDp+yPosDiff,mContext)>wh3.convertDpToPixel(100.0f, mContext))
                    {
                        currentView.widgetWidthDp+=xPosDiff;
                        currentView.widgetHeightDp+=yPosDiff;
                        // Only the top edge moves here, so only y is updated.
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
        // Spare width is split into totalCol+1 gaps, and a single column gets no gap. The gap is
        // the smaller of the horizontal and vertical gaps, so spacing is the same in both
        // directions.
        int w = width;
        int h =  height;
        int horizontal_space = w - totalCol*mViewSize;
        int verticalSpare;
        if(totalCol >1)
            horizontal_space/=totalCol+1;
        else
            horizontal_space = 0;

        if(totalRows>1)
            verticalSpare = h - totalRows*mViewSize;
        else
            verticalSpare = 0;
        int availableSpace;

        if(totalRows>1)
            availableSpace = Math.min(verticalSpare/(totalRows+1),horizontal_space);
        else
            availableSpace = Math.min(verticalSpare, horizontal_space);

        // Example: width 1080, height 1920, 4 columns, 6 rows, cell 90 gives gaps of 144 and 197,
        // so availableSpace is 144. That makes startPaddingLeft (720-432)/2=144 and
        // startPaddingTop (1380-720)/2=330.
        int startPaddingLeft = (width - (totalCol*mViewSize) - (totalCol-1)*availableSpace)/2;
        int startPaddingTop = (height - (totalRows*mViewSize)-(totalRows-1)*availableSpace)/2;
        int col = 0;
        int row = 0;
        // Clamped so a grid larger than the view starts at the edge instead of off-screen.
        startPaddingLeft = Math.max(startPaddingLeft,0);
        startPaddingTop = Math.max(startPaddingTop, 0);

        // Cells are filled column by column: row advances first and wraps into the next column.
        for (int i = 0; i < totalGridSize; i++) {
            int newXL = startPaddingLeft + col * mViewSize + (availableSpace * col);
            int newYL = startPaddingTop + row * mViewSize + (availableSpace * row);

            // Existing items keep any stored position; only an item with both coordinates at -1
            // for the current orientation gets the computed cell.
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
                hk3 newItem = new hk3();
                // Placeholder items are appended until mViews holds totalGridSize entries. Items
                // beyond totalGridSize are left untouched.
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
        // If the view is missing, posDifference keeps its previous value.
        String rect = this.resizeRect;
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
                // Corner handles measure from the matching corner of the view and keep only the
                // larger axis distance.
                case "top_left_rect" :
                    int xDif = (int) (currentView.view.getX() - lastTouchMoveXY[0]);
                    int yDif = (int) (currentView.view.getY() - lastTouchMoveXY[1]);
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
     * In portrait the menu sits at the bottom of the view; otherwise it sits at mid-height. Both
     * are raised by the desktop_menu_margin resource converted from dp.
     */
    private void createDesktopMenu() {
        desktopMenu = new i60((Activity) mContext, this);
        addView(desktopMenu.getMenu());
        desktopMenu.createMenu();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                desktopMenu.showMenu(0, (int) (getHeight() - wh3.convertDpToPixel(mContext.getResources().getInteger(qd2.desktop_menu_margin), mContext)));
            }
            else
        {
                desktopMenu.showMenu(0, (int) ((getHeight() / 2)- wh3.convertDpToPixel(mContext.getResources().getInteger(qd2.desktop_menu_margin), mContext)));
        }
        isMenuVisible = true;
    }

    /**
     * Placement uses the item's position for the current orientation, so it must already be set,
     * for example by calculateGridPositions.
     */
    private void createSystemMenu(hk3 item) {
        systemMenu = new j53((Activity) mContext, this);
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

             // If a 170dp span from xPos would pass the right edge, the menu is moved so its right
             // end lines up with the item's right edge. Otherwise, an item in the right half gets
             // the menu to its left.
             if (xPos + fi3.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - fi3.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - fi3.convertDpToPixel(mContext, 170.0f);
        }

             // Items in the lower half get the menu above them, raised by a quarter cell plus a
             // fixed dp offset; other items get it one cell below.
             if (yPos > this.getHeight() / 2)
             {
                 // The "Recycle Bin" item uses a larger upward offset (190dp instead of 140dp).
                 // label must be non-null here.
                 if(item.label.equals("Recycle Bin"))
                     yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 190.0f));
                 else
                     yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 140.0f));
        }
             else
                 yPos = yPos + mViewSize ;

        systemMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }


    /**
     * The same horizontal and vertical placement rules as createSystemMenu apply, with a 110dp
     * upward offset. position must be a valid index in mViews.
     */
    private void createFolderMenu(int position,int xPos, int yPos) {
        folderContextMenu = new bn0(mContext, mViews.get(position), this);
        addView(folderContextMenu.getMenu());
        folderContextMenu.createMenu();
        if (xPos + fi3.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - fi3.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - fi3.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
            yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize;

        folderContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }




    private void createFileFolderMenu(int position,int xPos, int yPos) {
        // An item click in the menu only triggers a redraw of this view.
        c02 handler  = new c02() {
            @Override
            public void onItemClick(int position, int menuSpacing) {
                invalidate();
            }
        };

        fileFolderContextMenu = new di0(mContext,  false,handler, this);
        addView(fileFolderContextMenu.getMenu());
        fileFolderContextMenu.createMenu(mViews.get(position));

        if (xPos + fi3.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - fi3.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - fi3.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
            yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize ;

        fileFolderContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }



    /**
     * The same placement as createFolderMenu, with a 110dp upward offset.
     */
    private void createAdAppMenu(int position, int xPos, int yPos) {
        adAppContextMenu = new y4(mContext, this);
        addView(adAppContextMenu.getMenu());
         adAppContextMenu.createMenu(mViews.get(position));
        if (xPos + fi3.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - fi3.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - fi3.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
                yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 110.0f));
        else
            yPos = yPos + mViewSize;

        adAppContextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }

    private void createAppMenu(int viewId, int xPos, int yPos) {

        c02 handler  = new c02() {
            @Override
            public void onItemClick(int position, int menuSpacing) {
                invalidate();
            }
        };

        // Placement matches the other item menus but uses a 190dp upward offset in the lower half.
        contextMenu = new y9( false, (Activity) mContext , false, this, handler);
        addView(contextMenu.getMenu());
        contextMenu.createMenu(mViews.get(viewId));
        if (xPos + fi3.convertDpToPixel(mContext, 170.0f) > this.getWidth()) {
            xPos = xPos + mViewSize - fi3.convertDpToPixel(mContext, 170.0f);
        } else if (xPos > this.getWidth() / 2) {
            xPos = xPos - fi3.convertDpToPixel(mContext, 170.0f);
        }

        if (yPos > this.getHeight() / 2)
        {
                yPos = yPos - (mViewSize/4 + fi3.convertDpToPixel(mContext, 190.0f));
        }
        else
            yPos = yPos + mViewSize;


        contextMenu.showMenu(xPos, yPos);
        isMenuVisible = true;
    }



}
