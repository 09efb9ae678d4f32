/*
 * Thin static forwards for building linear rows: addWeighted and addWithParams pass identical
 * arguments to ColumnFactory.addWeighted, and createRow returns Interpolation.row's result.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class LayoutUtils {
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, View child) {
        ColumnFactory.addWeighted(width, height, weight, parent, child);
    }

    public static void addWithParams(int width, int height, float weight, LinearLayout parent, View child) {
        ColumnFactory.addWeighted(width, height, weight, parent, child);
    }

    public static LinearLayout createRow(Context context, int gravity) {
        return Interpolation.row(context, gravity);
    }
}
