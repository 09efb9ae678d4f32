/*
 * Small float and color helpers for drawing.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class MathUtil {
    public static int withAlpha(float alpha, int color) {
        // The float alpha maps onto 0–255 with rounding; 0.5 gives Math.round(127.5) = 128.
        return ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
    }

    public static float weightedSum(float first, float second, float factor, float base) {
        return (first + second) * factor + base;
    }

    public static float clamp01(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
