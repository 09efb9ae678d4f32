/*
 * ScrollHelper subclass whose horizontal and vertical position clamps return 0 for any input and
 * whose computeInitialPoint always returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/**
 * Slide callback.
 */
public final class SlideCallback extends ScrollHelper {
    public SlideCallback(Context context) { super(context); }
    @Override
    public final int clampViewPositionHorizontal(View child, int left) { return 0; }
    @Override
    public final int clampViewPositionVertical(View child, int top) { return 0; }
    @Override
    public final PointF computeInitialPoint(int position) { return null; }
}
