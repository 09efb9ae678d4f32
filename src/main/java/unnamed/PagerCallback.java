package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/** Pager callback. */
public final class PagerCallback extends PageChangeCallback {
    public final byte variant;
    public final ViewPager2 viewPager;
    public PagerCallback(ViewPager2 owner, byte variant) {
        this.variant = variant;
        this.viewPager = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (variant != 0) return;
        // Only variant 0 reacts. State 0 is ViewPager2.SCROLL_STATE_IDLE.
        if (state == 0) viewPager.d();
    }

    @Override
    public final void onPageSelected(int position) {
        ViewPager2 viewPager = this.viewPager;
        if (variant == 0) {
            // Primary: commit to current only if it's changed.
            if (viewPager.C != position) {
                // Compared first so that reselecting the same page does not call S.Q() again.
                viewPager.C = position;
                viewPager.S.Q();
            }
        } else {
            // Otherwise: clear focus; if it is still held, hand it to the inner view.
            viewPager.clearFocus();
            // 2 is View.FOCUS_FORWARD.
            if (viewPager.hasFocus()) viewPager.I.requestFocus(2);
        }
    }
}
