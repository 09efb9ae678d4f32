/*
 * Converts dp to pixels: the int form truncates through ViewFactory2, and the float form keeps the
 * fraction of dp times density.
 */
package unnamed;

import android.content.Context;

public final class Utils {
    public static int dp(int dp, Context context) {
        return ViewFactory2.dpToPx(dp, context);
    }

    public static float dp(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
