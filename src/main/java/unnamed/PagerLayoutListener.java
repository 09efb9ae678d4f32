package unnamed;

import android.view.ViewTreeObserver;

import com.calroro.w10launcher.activity.ThemesActivity;

/** Kind 0: once laid out, the pages of ThemesActivity get room below their lists for the tab bar. */
public final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ThemesActivity activity;
    public final byte kind;

    public PagerLayoutListener(ThemesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        ThemesActivity.applyBottomInset(activity.pager, activity.tabBar);
    }
}
