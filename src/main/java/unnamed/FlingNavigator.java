/*
 * Turns fling gestures into focus moves on the activity's current focus owner. The AppIconLoader's
 * index picks the axis: 1 follows horizontal flings and 2 follows vertical ones. Every other
 * gesture is accepted and does nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingNavigator implements GestureDetector.OnGestureListener {
    public final AppIconLoader navigator;

    public FlingNavigator(final AppIconLoader navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        final AppIconLoader navigator = this.navigator;
        final AppContainer container = (AppContainer) navigator.data;
        // Nothing moves while navigator.posted is true. A fling along the axis the index does not
        // follow is ignored, and so is any index other than 1 or 2.
        if (!navigator.posted) {
            final int index = navigator.index;
            if (index == 1) {
                // Only a fling whose velocity is mainly horizontal counts. Positive velocity moves
                // in direction 1 and negative velocity in direction 2, so velocityX 1200 with
                // velocityY -300 gives move(1, false); the vertical branch applies the same rule
                // to velocityY.
                if (Math.abs(n) > Math.abs(n2)) {
                    int n3;
                    if (n > 0.0f) {
                        n3 = 1;
                    } else {
                        n3 = 2;
                    }
                    ((FocusMover) container.activity.getFocusOwner()).move(n3, false);
                }
            } else if (index == 2 && Math.abs(n2) > Math.abs(n)) {
                int n4;
                if (n2 > 0.0f) {
                    n4 = 1;
                } else {
                    n4 = 2;
                }
                ((FocusMover) container.activity.getFocusOwner()).move(n4, false);
            }
        }
        // Every fling is reported as consumed, whether or not focus moved.
        return true;
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        return true;
    }

    @Override
    public void onShowPress(final MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        return true;
    }
}
