package com.calroro.w10launcher.springback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the action center's notification list. When the list is already at its top or bottom, a
 * further vertical pull moves the content a third of the finger's way, and it springs back on
 * release.
 */
public class SpringBackLayout extends FrameLayout {
    public final int touchSlop;
    public float downY;
    public boolean pulling;

    public SpringBackLayout(Context context) {
        this(context, null);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Down past the top edge, or up past the bottom edge.
                pulling = (dy > touchSlop && !target.canScrollVertically(-1))
                        || (dy < -touchSlop && !target.canScrollVertically(1));
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = target();
        if (target == null || !pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                target.setTranslationY((event.getY() - downY) / 3f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                target.animate().translationY(0f).setDuration(250).start();
                return true;
            default:
                return true;
        }
    }
}
