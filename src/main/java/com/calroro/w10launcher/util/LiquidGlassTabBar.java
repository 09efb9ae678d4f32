/*
 * Draws a rounded pill behind one item of its single child row, placed by a fractional index named
 * position. A ViewPager registered through setSource updates position while pages scroll, and
 * setSelectedTab either jumps or animates it and scrolls the bar to center that item. dispatchDraw
 * turns position into pill bounds by blending the two neighboring items.
 */
package com.calroro.w10launcher.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * The store's bottom tab bar: a row of tab items (its one child) that scrolls sideways, with a
 * translucent "glass" pill behind the selected item that follows the pager while it is dragged.
 */
public class LiquidGlassTabBar extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public final Paint pillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF pill = new RectF();
    /** The pill's place as a fractional tab index. */
    public float position;
    public ValueAnimator animator;

    public LiquidGlassTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the row to the bar's width when the tabs together are narrower than the bar.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        pillPaint.setColor(0x33808080);
    }

    public final void setSource(ViewPager pager) {
        pager.addOnPageChangeListener(this);
    }

    public final void setSelectedTab(int index, boolean animate) {
        // Cancelling first keeps two animators from writing position at the same time.
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            // Starting from the current position lets a pill that is already moving continue from
            // where it is instead of jumping.
            animator = ValueAnimator.ofFloat(position, index);
            animator.setDuration(250L);
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            position = index;
            invalidate();
        }
        View item = item(index);
        if (item != null) {
            View row = getChildAt(0);
            // This centers the item. For example, with a 400px bar, row left 0, item left 500 and
            // item width 100, it scrolls to 500 - 150 = 350; HorizontalScrollView limits the value
            // to its scroll range.
            smoothScrollTo(row.getLeft() + item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
        }
    }

    public final View item(int index) {
        // Returns null when there is no row yet or the child is not a ViewGroup, so drawing and
        // scrolling skip that case.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup row = (ViewGroup) getChildAt(0);
        return index >= 0 && index < row.getChildCount() ? row.getChildAt(index) : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // For example, a position of 1.25 gives first 1 and fraction 0.25, so each pill edge moves
        // a quarter of the way from item 1 toward item 2.
        int first = (int) Math.floor(position);
        float fraction = position - first;
        View from = item(first);
        if (from != null) {
            View to = item(first + 1);
            View row = getChildAt(0);
            float left = from.getLeft();
            float right = from.getRight();
            // At the last item, to is null, so the pill stays on that item whatever the fraction
            // is.
            if (to != null && fraction > 0F) {
                left += (to.getLeft() - left) * fraction;
                right += (to.getRight() - right) * fraction;
            }
            // Item bounds are relative to the row, so the row's offset is added to place the pill
            // in the bar's content coordinates, where it scrolls along with the tabs.
            pill.set(row.getLeft() + left, row.getTop() + from.getTop(), row.getLeft() + right, row.getTop() + from.getBottom());
            float radius = pill.height() / 2F;
            canvas.drawRoundRect(pill, radius, radius, pillPaint);
        }
        // The pill is drawn before the children, so the tabs are painted over it.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {
        // While a setSelectedTab animation runs, pager callbacks are ignored so that they do not
        // fight the animation.
        if (animator == null || !animator.isRunning()) {
            position = page + offset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int page) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
