/*
 * Compose content function that draws a stored bitmap: each call passes the captured alpha, draw
 * parameters, color filter and bitmap, with flags from IntUtils.flags(1), to Futures.drawBitmap
 * and returns the unit value.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPainter implements ComposeFunction {
    public final Bitmap bitmap;
    public final float alpha;
    public final Registry drawParams;
    public final Transformer colorFilter;

    public BitmapPainter(float alpha, int n, Registry value, Transformer s, Bitmap image) {
        super();
        this.bitmap = image;
        this.alpha = alpha;
        this.drawParams = value;
        this.colorFilter = s;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        Composer composer = (Composer) o;

        ((Integer) changed).getClass();
        int flags = IntUtils.flags(1);
        Futures.drawBitmap(this.alpha, flags, this.drawParams, this.colorFilter, composer, this.bitmap);

        return UnitValue.INSTANCE;
    }
}
