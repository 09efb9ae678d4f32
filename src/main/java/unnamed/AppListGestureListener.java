package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Gestures on the start menu's app list (kind 1, set up by BackgroundTask3 kind 5): a downward
 * fling while the list is at its top closes the start menu. touchState[0] keeps the y of the last
 * touch-down, for flings reported without their down event.
 */
public final class AppListGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final byte kind;
    public final MainActivity activity;
    public final float[] touchState;

    public AppListGestureListener(byte kind, MainActivity activity, float[] touchState) {
        this.kind = kind;
        this.activity = activity;
        this.touchState = touchState;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.touchState[0] = e.getY();
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float startY = e1 != null ? e1.getY() : this.touchState[0];
        // At least 50 px down at more than 100 px/s, with the list scrolled to its top.
        if (e2.getY() - startY > 50 && Math.abs(velocityY) > 100 && !this.activity.appsRecycler2.canScrollVertically(-1)) {
            this.activity.hideStartMenu();
            return true;
        }
        return false;
    }
}
