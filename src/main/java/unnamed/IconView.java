/*
 * Draws a filled circle with the diameter of the view's shorter side and a white sign centred on
 * it. The gradient is rebuilt from colors on each draw, so it follows the current size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

/**
 * The round badge of the online menu's sheets and rows: the sheet's gradient with a white sign
 * by type: 0 host, 1 join, 2 error, 3 resume / waiting, 6 resign, 7 draw, 8 leave.
 */
public final class IconView extends View {
    public static final String[] SIGNS = {"\u21C5", "\u2192", "!", "\u21BB", "", "", "\u2691", "=", "\u2190"};
    public final int type;
    public final int[] colors;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconView(Context context, int type, int[] colors) {
        super(context);
        this.type = type;
        this.colors = colors;
        signPaint.setColor(0xFFFFFFFF);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The gradient runs top to bottom across the circle's height, with colors spread evenly.
        // LinearGradient needs at least two colours.
        circlePaint.setShader(new LinearGradient(0, cy - size / 2f, 0, cy + size / 2f, colors, null, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, size / 2f, circlePaint);
        // Types 4 and 5 have empty signs, and a type outside 0 to 8 also gets no sign instead of
        // an index error.
        String sign = type >= 0 && type < SIGNS.length ? SIGNS[type] : "";
        signPaint.setTextSize(size * 0.5f);
        // Ascent is negative and descent positive, so subtracting their average centres the glyph
        // on cy. With ascent -40 and descent 10, the baseline sits at cy + 15.
        canvas.drawText(sign, cx, cy - (signPaint.ascent() + signPaint.descent()) / 2f, signPaint);
    }
}
