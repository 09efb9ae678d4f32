package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/** Shared drawing of the boards: background, rounded panels, glows, dots and player marks. */
public final class BoardPainter {
    public final DesktopView view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF shadowRect = new RectF();

    public BoardPainter(DesktopView view) {
        this.view = view;
    }

    public void drawBackground(Canvas canvas, int width, int height, boolean dark) {
        canvas.drawColor(dark ? 0xFF15181F : 0xFFF4F6FA);
    }

    /** A rounded rectangle, with a soft shadow under it when {@code shadow}. */
    public void drawRoundRect(Canvas canvas, RectF rect, float radius, int color, boolean shadow) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        if (shadow) {
            paint.setColor(0x22000000);
            shadowRect.set(rect);
            shadowRect.offset(0, view.dp(2));
            canvas.drawRoundRect(shadowRect, radius, radius, paint);
        }
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /** The soft shadow of a rounded panel, offset down by {@code offset}. */
    public void drawShadow(Canvas canvas, RectF rect, float radius, float offset) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33000000);
        shadowRect.set(rect);
        shadowRect.offset(0, offset);
        canvas.drawRoundRect(shadowRect, radius, radius, paint);
    }

    /** A radial glow of the colour fading out at radius r. */
    public void drawGlow(float x, float y, float r, float alpha, int color, Canvas canvas) {
        int a = Math.round(alpha * 255) << 24;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new RadialGradient(x, y, r, (color & 0xFFFFFF) | a, color & 0xFFFFFF, Shader.TileMode.CLAMP));
        canvas.drawCircle(x, y, r, paint);
        paint.setShader(null);
    }

    /** A player mark: a filled dot of radius r in a white ring of the given stroke. */
    public void drawIcon(float x, float y, float r, float stroke, int color, Canvas canvas) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, y, r + stroke, paint);
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
    }

    /** A dot, with a small highlight when {@code highlight}. */
    public void drawDot(Canvas canvas, float x, float y, float r, int color, boolean highlight) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, r, paint);
        if (highlight) {
            paint.setColor(0x88FFFFFF);
            canvas.drawCircle(x - r * 0.3f, y - r * 0.3f, r * 0.35f, paint);
        }
    }
}
