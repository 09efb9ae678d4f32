/*
 * Builds a layered drawable for the intro's weather preview, or falls back to the packaged widget
 * image when the icon cannot be loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import com.real.launcher.wp.ten.R;

/**
 * Preview of the weather widget for the intro: the clear-sky weather icon on a dark rounded card.
 */
public final class WeatherPreview {

    public static Drawable create(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Drawable icon = context.getDrawable(LauncherUtils.getWeatherDrawable("01d"));
        if (icon == null) {
            return context.getDrawable(R.drawable.weather_widget);
        }
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xCC1F1F1F);
        card.setCornerRadius(12f * density);
        // The card is drawn first and the icon over it, inset 16 dp on every side. At density 2
        // that is a 32 px inset with 24 px corners.
        return new LayerDrawable(new Drawable[]{card, new InsetDrawable(icon, Math.round(16f * density))});
    }
}
