/*
 * Draws a badge medal into its bounds with one shared Paint: a filled disc, a white ring stroked
 * inside it, then the badge id's first letter upper-cased and centred. Style, colour and alpha are
 * set again at each step, so every draw starts from the same paint state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A badge medal: a ring and disc in the badge's colour with its initial; grey when locked. */
public final class RewardDrawable extends Drawable {
    public final RewardItem badge;
    public final boolean locked;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RewardDrawable(RewardItem badge, boolean locked) {
        this.badge = badge;
        this.locked = locked;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        // All sizes scale with r: bounds of 100 × 80 give r = 40, a disc of radius 36.8, a ring of
        // radius 29.6 drawn 3.2 wide, and letters 32 tall.
        float r = Math.min(b.width(), b.height()) / 2f;
        int color = locked ? 0xFF9E9E9E : badge.color;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(locked ? 110 : 255);
        canvas.drawCircle(cx, cy, r * 0.92f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.08f);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(locked ? 110 : 200);
        canvas.drawCircle(cx, cy, r * 0.74f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r * 0.8f);
        paint.setFakeBoldText(true);
        String initial = badge.id.substring(0, 1).toUpperCase();
        // Ascent is negative, so subtracting half of descent + ascent lowers the baseline just
        // enough to centre the glyph on cy.
        canvas.drawText(initial, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
