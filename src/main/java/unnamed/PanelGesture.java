package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The pull-up on the taskbar that opens the action center. MainActivity hands it every touch
 * first; once a pull has started the whole stream belongs to the shade, which follows the finger
 * and on release springs open or closed.
 */
public final class PanelGesture {
    public final int touchSlop;
    public final int minFlingVelocity;
    public boolean tracking;
    public float downY;
    public VelocityTracker velocityTracker;

    public PanelGesture(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Returns true while the gesture owns the touch stream. A pull may only start on a down event
     * for which mayStart is true (on the taskbar, no other panel open).
     */
    public final boolean handleTouch(MotionEvent event, SlidePanel shade, boolean mayStart) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = mayStart;
                downY = event.getRawY();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = tracking ? VelocityTracker.obtain() : null;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float pulled = downY - event.getRawY();
                if (!shade.pulling) {
                    // Only an upward move past the touch slop starts the pull; a tap stays a tap.
                    if (pulled <= touchSlop) {
                        return false;
                    }
                    shade.pulling = true;
                }
                shade.setOffset(Math.max(0f, Math.min(1f, pulled / shade.dragRange)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!shade.pulling) {
                    return false;
                }
                shade.pulling = false;
                // Velocity is handed on in panel heights per second, upward positive.
                float velocity = -velocityY / shade.dragRange;
                boolean open = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (velocityY < -minFlingVelocity * 8 || (velocityY <= minFlingVelocity * 8 && shade.offset > 0.35f));
                shade.animateTo(open ? 1f : 0f, velocity);
                return true;
            default:
                return tracking && shade.pulling;
        }
    }
}
