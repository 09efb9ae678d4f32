package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calroro.w10launcher.activity.ThemesNewActivity;

/** Kind 1: once laid out, the pages of ThemesNewActivity get room below their lists for the tab bar. */
public final class TabBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte kind;
    public final ThemesNewActivity activity;
    public final View tabBar;

    public TabBarLayoutListener(byte kind, ThemesNewActivity activity, View tabBar) {
        this.kind = kind;
        this.activity = activity;
        this.tabBar = tabBar;
    }

    @Override
    public final void onGlobalLayout() {
        ThemesNewActivity.applyBottomInset(activity.pager, tabBar);
    }
}
