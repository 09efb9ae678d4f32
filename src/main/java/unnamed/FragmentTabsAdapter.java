/*
 * Keeps the pager's fragments in one list that getItem and getCount read directly. addFragment
 * appends to it and notifies the pager, so a tab's position is its insertion index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** The pages of a store screen's pager: one fragment a tab, in the order added. */
public final class FragmentTabsAdapter extends FragmentPagerAdapter {
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is moved up to the resumed state; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addFragment(BaseFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public final BaseFragment getFragment(int position) {
        // An out-of-range position gives null here, whereas getItem would throw.
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }
}
