/*
 * Wraps its first inflated child as the content view and finds the seek bar inside it. onMeasure
 * rewrites that child's layout params from fullHeight, the insets and rightOffset. When fullHeight
 * is false and the parent is a PanelGridView, onLayout then re-measures and re-lays the child so
 * it reaches further right. The frame is hidden from accessibility after inflation until
 * setInteractive(true), and its node never offers a click action.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;

/** Hosts a slider and stretches it toward the right edge of the parent grid. */
public class PanelSliderView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    public int topInset;
    public int bottomInset;
    public int rightOffset;
    public boolean fullHeight;
    public AbsSeekBar seekBar;
    public int verticalMargin;
    public View contentView;
    /**
     * Height from the content's inflated layout params, kept so onMeasure can restore it after
     * full-height mode has set MATCH_PARENT; WRAP_CONTENT if the child had no params.
     */
    public int originalHeight = LayoutParams.WRAP_CONTENT;

    public PanelSliderView(Context context) {
        this(context, null);
    }

    public PanelSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Depth-first search in child order that returns the first AbsSeekBar found, the view itself
     * included. Returns null for a null view, for a non-group view, or when no descendant matches.
     */
    public static AbsSeekBar findSeekBar(View view) {
        if (view instanceof AbsSeekBar) return (AbsSeekBar) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            AbsSeekBar found = findSeekBar(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // Cancels any touch still held on the slider when it becomes interactive.
    public final void setInteractive(boolean interactive) {
        // Non-interactive sliders drop out of the accessibility tree; AUTO lets the system decide
        // again.
        setImportantForAccessibility(interactive
                ? IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : IMPORTANT_FOR_ACCESSIBILITY_NO);

        if (interactive && seekBar != null && seekBar.isPressed()) {
            long time = SystemClock.uptimeMillis();
            // The synthetic ACTION_CANCEL ends a drag the seek bar still thinks is in progress, so
            // it stops tracking the old touch.
            MotionEvent cancel = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            seekBar.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    public final int getTotalHeight() {
        // With no content, only the insets count.
        if (contentView == null) return topInset + bottomInset;
        // UNSPECIFIED in both directions gives the content's natural height rather than one
        // limited by the current bounds. This also overwrites the content's measured size until
        // the next layout pass.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        return topInset + contentView.getMeasuredHeight() + bottomInset;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is treated as content; any later children are not tracked.
        contentView = getChildAt(0);
        if (contentView != null && contentView.getLayoutParams() != null)
            originalHeight = contentView.getLayoutParams().height;
        seekBar = findSeekBar(contentView);
        // Starts non-interactive, matching setInteractive(false).
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        info.setClickable(false);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Full-height mode sets rightMargin to 0 in onMeasure and is not widened here; views
        // outside a PanelGridView are left as measured.
        if (contentView == null || fullHeight) return;
        if (!(getParent() instanceof PanelGridView)) return;
        PanelGridView gridView = (PanelGridView) getParent();
        // Space between this view's right edge and the grid's padded right edge. Example: grid
        // width 1000, paddingRight 20, right 950 gives 30; with cellGap 40 the content grows by
        // 30, but a gap of 50 (at least cellGap) or one of 0 or less adds nothing.
        int available = gridView.getWidth() - gridView.getPaddingRight() - right;
        int extra = available <= 0 || available >= gridView.getStyle().cellGap ? 0 : available;
        // targetRight is in this view's own coordinates: its width plus rightOffset plus the extra
        // gap.
        int targetRight = right - left + rightOffset + extra;
        // Skipping when the edge is already in place avoids a re-measure on every layout pass.
        if (contentView.getRight() == targetRight) return;
        contentView.measure(
                MeasureSpec.makeMeasureSpec(targetRight - contentView.getLeft(),
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(),
                        MeasureSpec.EXACTLY));
        contentView.layout(
                contentView.getLeft(), contentView.getTop(),
                targetRight, contentView.getBottom());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Params are rewritten on every measure, so changes to fullHeight, the insets, rightOffset
        // or verticalMargin take effect at the next measure.
        if (contentView != null && contentView.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.gravity = Gravity.TOP;
            if (fullHeight) {
                params.topMargin = params.bottomMargin = verticalMargin;
                params.rightMargin = 0;
                params.height = LayoutParams.MATCH_PARENT;
            } else {
                params.topMargin = topInset;
                params.bottomMargin = 0;
                // The negative margin lets the content reach past the frame's right edge by
                // rightOffset.
                params.rightMargin = -rightOffset;
                params.height = originalHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
