/*
 * Static pass-throughs that set an inset type's bounding rectangles on a WindowInsets.Builder,
 * either respecting visibility or ignoring it.
 */
package unnamed;

import android.view.WindowInsets;

import java.util.List;

public abstract class BoundingRectsHelper {
    public static void setBoundingRects(WindowInsets.Builder builder, int i, List list) {
        builder.setBoundingRects(i, list);
    }

    public static void setBoundingRectsIgnoringVisibility(WindowInsets.Builder builder, int i, List list) {
        builder.setBoundingRectsIgnoringVisibility(i, list);
    }
}
