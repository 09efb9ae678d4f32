package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the home-screen GestureHandler: a double tap and the one- and two-finger
 * vertical flings become the named gestures of LauncherConstants, which the handler runs.
 */
public final class HomeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final byte kind;
    public final GestureHandler handler;

    public HomeGestureListener(GestureHandler handler, byte kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        handler.startBackgroundTask(LauncherConstants.GESTURE_DOUBLE_TAP, false);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling during a pinch belongs to the pinch.
        if (e1 == null || handler.scaling) {
            return false;
        }
        // A start in the right half opens the settings panel for "Expand status bar".
        boolean rightHalf = e1.getRawX() > handler.halfScreenWidth;
        if (velocityY > handler.maxFlingPx) {
            handler.startBackgroundTask(handler.multiTouch
                    ? LauncherConstants.GESTURE_TWO_FINGERS_SWIPE_DOWN : LauncherConstants.GESTURE_SWIPE_DOWN, rightHalf);
        } else if (velocityY < -handler.maxFlingPx) {
            handler.startBackgroundTask(handler.multiTouch
                    ? LauncherConstants.GESTURE_TWO_FINGERS_SWIPE_UP : LauncherConstants.GESTURE_SWIPE_UP, rightHalf);
        }
        return true;
    }
}
