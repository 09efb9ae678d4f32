/*
 * Lets a ViewPager's swiping be switched off: while swipeEnabled is false, both touch hooks return
 * false before the pager sees the event, so no drag can start and touches pass on to other views.
 */
package com.calroro.w10launcher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping can be turned off (single-section screens); the pages then change only
 * through setCurrentItem.
 */
public class ViewPagerFixed extends ViewPager {
    public boolean swipeEnabled = true;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so with swiping off the pager's own handling is never called for
        // the gesture.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
