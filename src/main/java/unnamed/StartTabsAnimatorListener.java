package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * End of the one-time pulse of the Aurora start menu's "All" tab (kind 0): the tab is back at full
 * size and the tabs forget the finished animation.
 */
public final class StartTabsAnimatorListener extends AnimatorListenerAdapter {
    public final AuroraSearchTabs tabs;
    public final AnimatorSet animator;
    public final byte kind;

    public StartTabsAnimatorListener(AuroraSearchTabs tabs, AnimatorSet animator, byte kind) {
        this.tabs = tabs;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        tabs.allTab.setScaleX(1f);
        tabs.allTab.setScaleY(1f);
        if (tabs.animator == animator) {
            tabs.animator = null;
        }
    }
}
