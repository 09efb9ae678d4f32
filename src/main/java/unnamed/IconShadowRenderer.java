package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Last step of the home icon pipeline: draws the icon over a soft drop shadow of its own shape,
 * one dp down, in the 25% black the desktop labels use for their shadow. One per application.
 */
public final class IconShadowRenderer {
    public static IconShadowRenderer instance;
    public final float density;
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private IconShadowRenderer(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        shadowPaint.setColor(0x40000000);
        shadowPaint.setMaskFilter(new BlurMaskFilter(3f * density, BlurMaskFilter.Blur.NORMAL));
    }

    public static synchronized IconShadowRenderer get(Context context) {
        if (instance == null) {
            instance = new IconShadowRenderer(context.getApplicationContext());
        }
        return instance;
    }

    /** A new bitmap of the icon's size; the icon itself is left as it is. */
    public Bitmap applyShadow(Bitmap icon) {
        Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Bitmap shape = icon.extractAlpha();
        canvas.drawBitmap(shape, 0f, density, shadowPaint);
        shape.recycle();
        canvas.drawBitmap(icon, 0f, 0f, iconPaint);
        return out;
    }
}
