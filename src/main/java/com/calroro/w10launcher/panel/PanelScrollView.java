/*
 * Caps the scroll view's measured height at maxHeight by rewriting the height measure spec before
 * ScrollView measures. A value of zero or less turns the cap off, and setMaxHeight asks for a new
 * layout only when the value changes.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Scroll view that supports a maximum height. */
public class PanelScrollView extends ScrollView {

    public int maxHeight;

    public PanelScrollView(Context context) {
        this(context, null);
    }

    public PanelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 500 cap, EXACTLY 800 becomes EXACTLY 500, AT_MOST 300 stays AT_MOST 300, and
        // UNSPECIFIED becomes AT_MOST 500. Only EXACTLY stays exact, so content shorter than the
        // cap can still measure smaller.
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.UNSPECIFIED) height = Math.min(height, maxHeight);
            else height = maxHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    height, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        if (this.maxHeight != maxHeight) {
            this.maxHeight = maxHeight;
            requestLayout();
        }
    }
}
