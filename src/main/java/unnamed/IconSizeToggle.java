/*
 * The grid's colour is read from the customizer theme on every draw, and large picks two cells per
 * side instead of three. The grid is always a square of customizer.dp(20), centred in whatever
 * size the view has.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The header button of the style customizer for small or large home icons: draws a 3x3 or a 2x2 grid. */
public final class IconSizeToggle extends View {
    public final StyleCustomizer customizer;
    public boolean large;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconSizeToggle(StyleCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(customizer.theme.textColor);
        int cells = large ? 2 : 3;
        float size = customizer.dp(20);
        float gap = customizer.dp(2);
        // The gaps come out of the square before it is split, so the grid's width stays the same.
        // With a size of 20 and a gap of 2, three cells are (20 - 4) / 3 ≈ 5.33 each and two cells
        // are 9.
        float cell = (size - gap * (cells - 1)) / cells;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                float x = left + col * (cell + gap);
                float y = top + row * (cell + gap);
                // The corner radius equals the gap.
                canvas.drawRoundRect(x, y, x + cell, y + cell, gap, gap, paint);
            }
        }
    }
}
