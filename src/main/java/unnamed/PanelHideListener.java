package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * End of a panel's slide-out: kind 1 the hidden icons panel, kind 2 the calendar panel; each is
 * hidden and reset for its next show.
 */
public final class PanelHideListener extends AnimatorListenerAdapter {
    public final MainActivity activity;
    public final byte kind;

    public PanelHideListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            activity.hideRecentAppsPanel();
        } else {
            activity.hideCalendarBlur();
        }
    }
}
