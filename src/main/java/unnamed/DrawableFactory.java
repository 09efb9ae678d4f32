package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * The glass backgrounds of the aurora style. kind 1 is a panel or card, 3 a control on it, 4 a
 * selected or switched-on control, tinted with the wallpaper palette's primary color. Radii are in
 * dp; angle turns the sheen gradient (NaN: top-left to bottom-right).
 */
public abstract class DrawableFactory {

    public static GradientDrawable shape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    public static Drawable createGlassDrawable(Context context, int kind, float radiusDp, float angle) {
        float density = context.getResources().getDisplayMetrics().density;
        int top;
        int bottom;
        int edge;
        if (kind == 4) {
            int accent = WallpaperPalette.primaryColor() & 0xFFFFFF;
            top = 0xB3000000 | accent;
            bottom = 0x80000000 | accent;
            edge = 0x4DFFFFFF;
        } else if (kind == 1) {
            top = 0x24FFFFFF;
            bottom = 0x0FFFFFFF;
            edge = 0x33FFFFFF;
        } else {
            top = 0x2EFFFFFF;
            bottom = 0x14FFFFFF;
            edge = 0x29FFFFFF;
        }
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        if (!Float.isNaN(angle)) {
            // GradientDrawable turns in steps of 45 degrees, counter-clockwise from left-to-right.
            GradientDrawable.Orientation[] steps = {GradientDrawable.Orientation.LEFT_RIGHT,
                    GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.BOTTOM_TOP,
                    GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT,
                    GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM,
                    GradientDrawable.Orientation.TL_BR};
            orientation = steps[Math.floorMod(Math.round(angle / 45f), 8)];
        }
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{top, bottom});
        drawable.setCornerRadius(radiusDp * density);
        drawable.setStroke(Math.max(1, Math.round(density)), edge);
        return drawable;
    }

    /** base (may be null) under the glass of the given kind. */
    public static Drawable wrap(Drawable base, Context context, int kind, float radiusDp) {
        Drawable glass = createGlassDrawable(context, kind, radiusDp, Float.NaN);
        return base == null ? glass : new LayerDrawable(new Drawable[]{base, glass});
    }
}
