package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/** Colours, stroke and type of the style customizer panel, dark or light as the launcher's appearance. */
public final class PanelTheme {
    public final int panelColor;
    public final int strokeColor;
    public final int textColor;
    public final int secondaryTextColor;
    public final int trackColor;
    public final int rippleColor;
    /** One dp in pixels: the panel's border width, and the unit of its corner radii. */
    public final float strokeWidth;
    public final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    public PanelTheme(Context context) {
        boolean dark = AppearanceUtils.isDarkTheme(context);
        strokeWidth = context.getResources().getDisplayMetrics().density;
        panelColor = dark ? 0xEB202020 : 0xF2F3F3F3;
        strokeColor = dark ? 0x33FFFFFF : 0x1F000000;
        textColor = dark ? 0xFFFFFFFF : 0xFF1B1B1B;
        secondaryTextColor = dark ? 0xB3FFFFFF : 0x99000000;
        trackColor = dark ? 0x26FFFFFF : 0x14000000;
        rippleColor = dark ? 0x33FFFFFF : 0x1F000000;
    }

    public final GradientDrawable roundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(strokeWidth * 14);
        return drawable;
    }

    /** The pressed ripple of the panel's tappable items, clipped to the rounded shape. */
    public final Drawable selectableBackground() {
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), null, roundedBackground(0xFFFFFFFF));
    }
}
