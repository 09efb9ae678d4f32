/*
 * Draws a bitmap that, unless built with mode 1, fades in over a previous drawable during the 200
 * ms after construction. When that time has passed, draw drops the previous drawable and from then
 * on draws only the bitmap. While the previous drawable is held, bounds, alpha and colour filter
 * changes are passed to it as well, so both layers stay aligned and tinted alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class CrossfadeDrawable extends BitmapDrawable {
    public static final int FLAG_NONE;
    /**
     * Alpha requested by callers; draw overwrites the paint alpha during a fade and restores it
     * from this field afterwards.
     */
    public int alpha = 255;
    /**
     * Drawn beneath the bitmap while fading, then set to null when the fade ends so it is no
     * longer referenced.
     */
    public Drawable previousDrawable;
    public boolean animating;
    public long startTime;

    static {
        new Paint();
        FLAG_NONE = 0;
    }

    public CrossfadeDrawable(Context context, Bitmap bitmap, Drawable drawable, int i) {
        super(context.getResources(), bitmap);
        float density = context.getResources().getDisplayMetrics().density;
        // Any mode but 1 starts a fade from now over the given drawable; mode 1 shows the bitmap
        // at once and ignores that drawable.
        if (i != 1) {
            this.previousDrawable = drawable;
            this.animating = true;
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    // Fades the bitmap in over the previous drawable during 200 ms.
    @Override
    public final void draw(Canvas canvas) {
        if (!this.animating) {
            super.draw(canvas);
            return;
        }
        // Progress as a fraction of 200 ms: 50 ms elapsed gives 0.25.
        float uptimeMillis = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 200.0f;
        if (uptimeMillis >= 1.0f) {
            this.animating = false;
            this.previousDrawable = null;
            super.draw(canvas);
            return;
        }
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
        }
        // With alpha 255 and progress 0.25 the bitmap is drawn at 63; the stored alpha is put back
        // right after.
        super.setAlpha((int) (((float) this.alpha) * uptimeMillis));
        super.draw(canvas);
        super.setAlpha(this.alpha);
    }

    /**
     * Keeps the previous drawable the same size as the bitmap so the two layers overlap.
     */
    @Override
    public final void onBoundsChange(Rect rect) {
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.setBounds(rect);
        }
        super.onBoundsChange(rect);
    }

    @Override
    public final void setAlpha(int i) {
        this.alpha = i;
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.setAlpha(i);
        }
        super.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.previousDrawable;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
        super.setColorFilter(colorFilter);
    }
}
