/*
 * Reads one representative solid color out of a drawable and judges whether that color is light or
 * visibly present. The judgements build on one color reader: the layer, gradient and plain-color
 * cases it handles are the only ones that can yield true. It also builds a ripple with a rounded
 * mask and tints the text and Lottie children of a panel tile.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.panel.PanelTileView;

public abstract class DrawableUtils {

    /**
     * Gives a color only for a ColorDrawable, a GradientDrawable with a fill set, or a
     * LayerDrawable whose first layer resolves to one of these. Later layers are ignored, and
     * null, an empty layer list or any other type gives null.
     */
    public static Integer getSolidColor(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            if (layerDrawable.getNumberOfLayers() > 0) {
                return getSolidColor(layerDrawable.getDrawable(0));
            }
            return null;
        } else if (drawable instanceof GradientDrawable) {
            ColorStateList color = ((GradientDrawable) drawable).getColor();
            if (color != null) {
                // A stateful fill reports only its default-state color.
                return Integer.valueOf(color.getDefaultColor());
            }
            return null;
        } else if (drawable instanceof ColorDrawable) {
            return Integer.valueOf(((ColorDrawable) drawable).getColor());
        } else {
            return null;
        }
    }

    /** ResourcesCompat.getDrawable, as the callers name it here. */
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }

    public static boolean isLightDrawable(Drawable drawable) {
        Integer solidColor = getSolidColor(drawable);
        // Alpha must exceed 128, and the color made opaque by ORing in a full alpha byte must have
        // luminance above 0.5. For example, opaque white (luminance 1.0) is light, but white at
        // alpha 128 is not.
        if (solidColor == null || Color.alpha(solidColor.intValue()) <= 128 || ColorUtils.calculateLuminance(solidColor.intValue() | -16777216) <= 0.5d) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only direct children are tinted, so views nested inside child groups keep their color.
     */
    public static void setChildrenTextColor(PanelTileView root, int color) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof LottieAnimationView) {
                LauncherUtils.tintLottieView((LottieAnimationView) child, color);
            }
        }
    }

    public static RippleDrawable createRippleDrawable(Context context, Drawable drawable, float radiusDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The mask's opaque fill only marks where the ripple may draw; its color never shows.
        gradientDrawable.setColor(-16777216);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is given in dp and scaled to pixels, e.g. 4dp at density 2.0 gives 8px.
        gradientDrawable.setCornerRadius(radiusDp * density);
        return new RippleDrawable(ColorStateList.valueOf(1090519039), drawable, gradientDrawable);
    }

    public static boolean hasVisibleColor(Drawable drawable) {
        Integer solidColor = getSolidColor(drawable);
        // False for no color, full transparency, or one fixed opaque color. That color is compared
        // after alpha is forced to full, so it also fails at any nonzero alpha.
        return (solidColor == null || Color.alpha(solidColor.intValue()) <= 0 || (solidColor.intValue() | -16777216) == -12632257) ? false : true;
    }
}
