/*
 * Converts a dp value to pixels for the context by delegating to ViewFactory2.dpToPx.
 */
package unnamed;

import android.content.Context;

public final class DisplayUtils {
    public static int dpToPx(float dp, Context context) {
        return ViewFactory2.dpToPx(dp, context);
    }
}
