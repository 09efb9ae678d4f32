package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;

/** The sample icon the style customizer previews its looks on. */
public final class IconRenderer {

    /** A blue adaptive icon with a white rounded square in its safe zone. */
    public static AdaptiveIconDrawable createTemplate() {
        GradientDrawable mark = new GradientDrawable();
        mark.setColor(0xFFFFFFFF);
        mark.setCornerRadius(12f);
        return new AdaptiveIconDrawable(new ColorDrawable(0xFF0078D7), new InsetDrawable(mark, 0.34f));
    }

    public static Bitmap toBitmap(AdaptiveIconDrawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}
