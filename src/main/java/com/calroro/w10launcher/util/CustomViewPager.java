package com.calroro.w10launcher.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The desktop pager. While an icon is dragged (drag mode) the finger moves the icon, not the
 * pages, so swipes are not taken; the pages then change only through setCurrentItem.
 */
public class CustomViewPager extends ViewPager {
    public boolean dragMode;
    /** A running programmatic page scroll, cancelled when the activity stops. */
    public ValueAnimator scrollAnimator;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !dragMode && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !dragMode && super.onTouchEvent(event);
    }
}
