/*
 * A pager with a fixed count of 1, so getItem builds only a new AppListFragment, titled with the
 * apps string from the context passed in.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.real.launcher.wp.ten.R;

/** The tab pages of the choose-action screen (ActionRunnable kind 13): the app list. */
public final class ChooseActionPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public ChooseActionPagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the shown fragment reaches RESUMED; any others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Fragment getItem(int position) {
        return new AppListFragment();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return context.getString(R.string.apps);
    }
}
