package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.Locale;

/**
 * Plain (not glass) desktop tile backgrounds: a rounded plate of the tile colour. The colour key
 * (the item's colour slot, or the custom theme's key) only names the plate.
 */
public final class TileDrawables {
    public static String normalize(String key) {
        return key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
    }

    public static Drawable create(int radius, int color, String key) {
        GradientDrawable plate = new GradientDrawable();
        plate.setCornerRadius(radius);
        plate.setColor(color);
        return plate;
    }
}
