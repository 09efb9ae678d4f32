/*
 * Draws one page-indicator dot for a DotItem: the unselected circle at the given offset, then the
 * selected dot at the item's own coordinates. Colors and radius come from the config held by the
 * base class, and any other item type is ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleIndicatorDrawer extends IndicatorDrawer {

    public CircleIndicatorDrawer(Paint paint, IndicatorConfig config) {
        super(paint, config);
    }

    public void draw(Canvas canvas, IndicatorItem item, int offsetX, int offsetY) {
        if (!(item instanceof DotItem)) {
            return;
        }
        DotItem dotItem = (DotItem) item;
        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        float radius = indicator.getRadius();

        paint.setColor(unselectedColor);
        canvas.drawCircle(offsetX, offsetY, radius, paint);

        paint.setColor(selectedColor);
        // The item's width and height serve as the selected dot's center, swapped when the
        // orientation is vertical. For example, width 40 and height 10 give (40, 10) horizontally
        // and (10, 40) vertically, without adding the offsets.
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(dotItem.getWidth(), dotItem.getHeight(), dotItem.getRadius(), paint);
        } else {
            canvas.drawCircle(dotItem.getHeight(), dotItem.getWidth(), dotItem.getRadius(), paint);
        }
    }
}
