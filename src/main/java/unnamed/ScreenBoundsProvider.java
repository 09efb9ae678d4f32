package unnamed;

import android.graphics.RectF;

/** Gives a view's bounds on the screen (where a dragged tile settles back to). */
public interface ScreenBoundsProvider {
    void getScreenBounds(RectF bounds);
}
