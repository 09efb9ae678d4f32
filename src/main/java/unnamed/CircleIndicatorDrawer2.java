/*
 * Draws one page-indicator dot as a filled circle and chooses its color from the indicator's
 * selection state. During an interactive animation, the dot being moved to takes the item's
 * forward color and the still-selected dot takes its reverse color. Otherwise, the selected dot
 * takes the forward color and the previously selected dot takes the reverse. Every other dot keeps
 * the configured selected color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleIndicatorDrawer2 extends IndicatorDrawer {

    public CircleIndicatorDrawer2(Paint paint, IndicatorConfig indicator) {
        super(paint, indicator);
    }

    public void draw(Canvas canvas, IndicatorItem item, int position, int x, int y) {


        // Items without a color state are skipped, so nothing is drawn for them.
        if (!(item instanceof ColorState)) {
            return;
        }

        ColorState colorState = (ColorState) item;

        float radius = indicator.getRadius();
        int selectedColor = indicator.getSelectedColor();
        int selectedPosition = indicator.getSelectedPosition();
        int selectingPosition = indicator.getSelectingPosition();
        int lastSelectedPosition = indicator.getLastSelectedPosition();

        if (indicator.isInteractiveAnimation()) {

            // If the selecting and selected positions are the same, this branch wins and the dot
            // gets the forward color.
            if (position == selectingPosition) {
                selectedColor = colorState.getColor();
            } else if (position == selectedPosition) {
                selectedColor = colorState.getColorReverse();
            }

        } else {

            if (position == selectedPosition) {
                selectedColor = colorState.getColor();
            } else if (position == lastSelectedPosition) {
                selectedColor = colorState.getColorReverse();
            }
        }

        paint.setColor(selectedColor);
        canvas.drawCircle(x, y, radius, paint);
    }
}
