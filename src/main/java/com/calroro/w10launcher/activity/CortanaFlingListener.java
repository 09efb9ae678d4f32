/*
 * Gesture listener that closes the search overlay on a downward fling, but only while the list is
 * scrolled to its very top. In every other case, and on any exception, onFling returns false and
 * the fling is not consumed.
 */
package com.calroro.w10launcher.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * GestureDetector listener for Cortana list fling gestures. Detects a downward
 * fling while the list is at its top and dismisses the Cortana overlay.
 */
public class CortanaFlingListener extends GestureDetector.SimpleOnGestureListener {
    final byte kind;
    final MainActivity mainActivity;
    final ListView cortanaList;

    public CortanaFlingListener(byte kind, MainActivity mainActivity, ListView cortanaList) {
        this.kind = kind;
        this.mainActivity = mainActivity;
        this.cortanaList = cortanaList;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            int SWIPE_THRESHOLD = 50;
            int SWIPE_VELOCITY_THRESHOLD = 100;
            if (e1 != null && e2 != null) {
                // A positive diffY means the finger moved down. A drag from y 100 to y 180 gives
                // 80, which passes the 50-pixel threshold. The vertical speed must also exceed 100
                // pixels per second.
                float diffY = e2.getY() - e1.getY();
                if (diffY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // The list counts as at its top when the first adapter item is shown and its
                    // view starts at the list's top edge; a list with no child views also counts.
                    if (cortanaList.getFirstVisiblePosition() == 0) {
                        View firstChild = cortanaList.getChildAt(0);
                        if (firstChild == null || firstChild.getTop() == 0) {
                            mainActivity.collapseSearch();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
