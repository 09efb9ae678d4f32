package desktop.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.SlidePanel;

/**
 * A panel (start menu, action center, hidden icons, calendar, search) that the user drags down to
 * close. While the finger moves the panel follows it; on release past a third of the drag range,
 * or after a downward fling, the listener is told and closes the panel, else the panel springs
 * back.
 */
public class DragDismissLayout extends LinearLayout {

    public interface OnDragDismissListener {
        void onDragDismiss();
    }

    public OnDragDismissListener dismissListener;
    /** Only drags that start on this view count, and a tap outside it clicks the panel; null means anywhere on the panel. */
    public View content;
    public SlidePanel shade;
    public boolean dismissEnabled = true;
    public float downY;
    public float downX;
    public boolean dragging;
    public VelocityTracker velocityTracker;
    public final int touchSlop;
    public final int minFlingVelocity;

    public DragDismissLayout(Context context) {
        this(context, null);
    }

    public DragDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnDragDismissListener(OnDragDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setContent(View content) {
        this.content = content;
    }

    public void setShade(SlidePanel shade) {
        this.shade = shade;
    }

    public void setDismissEnabled(boolean enabled) {
        this.dismissEnabled = enabled;
    }

    /** How far the panel travels to leave the screen: its height, or the screen height before layout. */
    public float getDragRange() {
        int height = getHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isOnContent(MotionEvent event) {
        if (content == null) {
            return true;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return event.getRawX() >= location[0] && event.getRawX() < location[0] + content.getWidth()
                && event.getRawY() >= location[1] && event.getRawY() < location[1] + content.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!dismissEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                // Only a downward drag that is more vertical than horizontal is taken from the
                // children; taps and list scrolls stay with them.
                if (!dragging && dy > touchSlop && dy > Math.abs(event.getRawX() - downX) && isOnContent(event)) {
                    dragging = true;
                    velocityTracker = VelocityTracker.obtain();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dismissEnabled) {
            return super.onTouchEvent(event);
        }
        // A drag may also start on the panel's own empty area, where no child takes the touch.
        if (!dragging) {
            onInterceptTouchEvent(event);
            if (!dragging) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !isOnContent(event)) {
                    performClick();
                }
                return true;
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        float dy = Math.max(0f, event.getRawY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocityY = 0f;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityY = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (dy > getDragRange() / 3f || velocityY > minFlingVelocity * 8);
                if (dismiss && dismissListener != null) {
                    // The listener animates the rest of the way from the current translation.
                    dismissListener.onDragDismiss();
                } else {
                    animate().translationY(0f).setDuration(200).start();
                }
                return true;
            default:
                return true;
        }
    }
}
