package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * Keeps the intro's dots, buttons and look animation in step with the page shown.
 */
public final class IntroPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final IntroActivity activity;

    public IntroPageListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.showPage(position);
    }
}
