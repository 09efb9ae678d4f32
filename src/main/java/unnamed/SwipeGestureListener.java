/*
 * Every boolean callback returns false, and only onFling does any work. onFling takes the axis
 * with the larger absolute velocity as the direction and derives the fling's duration. It then
 * reads the handler's expected direction under the handler's own lock and calls onSwipe with the
 * target's key only on a match.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects flings in four directions and passes them to the swipe handler
 * when the fling matches the direction it currently expects.
 */
public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    public final SwipeHandler handler;
    public final SwipeTarget target;

    public SwipeGestureListener(SwipeHandler handler, SwipeTarget target) {
        this.handler = handler;
        this.target = target;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final synchronized boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final synchronized boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        SwipeHandler swipeHandler = this.handler;
        if (swipeHandler != null) {
            float absX = Math.abs(velocityX);
            float absY = Math.abs(velocityY);
            // Direction: 1 right, 2 left, 8 down, 4 up; -1 when there is no movement
            int direction = -1;
            // Duration of the fling in milliseconds
            int durationMs;
            // Equal speeds on both axes fall to the vertical branch.
            if (absX > absY) {
                if (velocityX > 0.0f) {
                    // Distance over velocity gives seconds, scaled to milliseconds: a 300 px move
                    // at 1500 px/s takes 0.2 s, so 200 ms.
                    durationMs = (int) (((motionEvent2.getX() - motionEvent.getX()) / velocityX) * 1000.0f);
                    direction = 1;
                } else if (velocityX < 0.0f) {
                    // The same formula serves leftward flings, where a leftward move over a
                    // negative velocity also gives a positive time.
                    durationMs = (int) (((motionEvent2.getX() - motionEvent.getX()) / velocityX) * 1000.0f);
                    direction = 2;
                } else {
                    durationMs = 0;
                }
            } else if (velocityY > 0.0f) {
                durationMs = (int) (((motionEvent2.getY() - motionEvent.getY()) / velocityY) * 1000.0f);
                direction = 8;
            } else if (velocityY < 0.0f) {
                durationMs = (int) (((motionEvent2.getY() - motionEvent.getY()) / velocityY) * 1000.0f);
                direction = 4;
            } else {
                // Both velocities zero leave direction -1 and duration 0.
                durationMs = 0;
            }
            int expected;
            // The expected direction is read while holding the handler's monitor.
            synchronized (swipeHandler) {
                expected = swipeHandler.state.getDirection();
            }
            if (direction == expected) {
                // Matching flings pass the target's key and duration; the result is still false,
                // so the fling is never reported as consumed.
                swipeHandler.onSwipe(target.key, durationMs);
                return false;
            }
        }
        return false;
    }
}
