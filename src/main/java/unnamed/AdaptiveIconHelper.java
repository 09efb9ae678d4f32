package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;

/**
 * The stand-in app icon of the intro's look previews: a plain adaptive icon, and its rendering at
 * a given size.
 */
public final class AdaptiveIconHelper {

    public static AdaptiveIconDrawable createDefaultAdaptiveIcon() {
        return new AdaptiveIconDrawable(new ColorDrawable(0xFF0078D7), new ColorDrawable(0x00000000));
    }

    public static Bitmap renderToBitmap(AdaptiveIconDrawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
