package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One round colour swatch of the notification-badge dialog. Swatch 0 is the theme accent; the
 * others are the preset badge colours. A chosen swatch gets a ring around it.
 */
public final class BadgeColorSwatch extends View {
    public boolean chosen;
    public final int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeColorSwatch(Context context, int index, int accent) {
        super(context);
        this.color = index == 0 ? accent : BadgeConfig.colors[index];
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The dot leaves room for the 2 dp ring 3 dp outside it.
        float radius = Math.min(cx, cy) - 6f * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
        if (chosen) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f * density);
            canvas.drawCircle(cx, cy, radius + 3f * density, paint);
        }
    }
}
