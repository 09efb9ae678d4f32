/*
 * On each page change, marks only the matching nav item as selected, moves the tab bar's
 * selection, sets the title from a six-entry table, and shows the action button only on pages 0, 3
 * and 5.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.util.LiquidGlassTabBar;
import com.google.android.material.button.MaterialButton;
import com.real.launcher.wp.ten.R;

/**
 * The store tab chosen in ThemesNewActivity: its nav item, the pill, the title, and the action
 * button (set default on themes and fonts, more apps on profile).
 */
public final class TabBarPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ThemesNewActivity activity;
    public final LiquidGlassTabBar tabBar;

    public TabBarPageListener(ThemesNewActivity activity, LiquidGlassTabBar tabBar) {
        this.activity = activity;
        this.tabBar = tabBar;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < activity.navItems.length; i++) {
            activity.navItems[i].setSelected(i == position);
        }
        tabBar.setSelectedTab(position, true);
        // Titles are indexed by position, so a position of 6 or more throws
        // ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.themes, R.string.wallpapers, R.string.ringtones, R.string.fonts, R.string.stickers, R.string.profile};
        ((TextView) activity.binding.tvPageTitle).setText(titles[position]);
        MaterialButton action = (MaterialButton) activity.binding.actionButton;
        action.setVisibility(position == 0 || position == 3 || position == 5 ? View.VISIBLE : View.GONE);
        // The label is set even while the button is hidden.
        action.setText(position == 5 ? R.string.more_apps : R.string.set_default);
    }
}
