package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Kind 3: draws a greeting-card template on the 1000 by 1250 design grid: the background, then
 * the template's accent frame (template 0 a border, 1 a header band, others a corner wedge).
 */
public final class CardRenderer {
    public final byte kind;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CardRenderer(byte kind) {
        this.kind = kind;
    }

    public final void draw(Canvas canvas, int template, int[] palette) {
        canvas.drawColor(palette[0]);
        paint.setColor(palette[1]);
        switch (template) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(24f);
                canvas.drawRect(40f, 40f, 960f, 1210f, paint);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(0f, 0f, 1000f, 300f, paint);
                break;
            default:
                paint.setStyle(Paint.Style.FILL);
                android.graphics.Path wedge = new android.graphics.Path();
                wedge.moveTo(0f, 0f);
                wedge.lineTo(600f, 0f);
                wedge.lineTo(0f, 600f);
                wedge.close();
                canvas.drawPath(wedge, paint);
                break;
        }
    }
}
