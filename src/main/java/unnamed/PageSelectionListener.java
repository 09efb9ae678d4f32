package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.ThemesActivity;
import com.real.launcher.wp.ten.R;

/** Kind 3: the store tab chosen in ThemesActivity: its nav item, the pill, the title, and set-default on the themes tab. */
public final class PageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    public final ThemesActivity activity;
    public final byte kind;

    public PageSelectionListener(ThemesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectTab(position, true);
        int[] titles = {R.string.themes, R.string.lock_screens, R.string.apps, R.string.control_center};
        ((TextView) activity.binding.tvPageTitle).setText(titles[position]);
        activity.binding.setDefaultTheme.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
