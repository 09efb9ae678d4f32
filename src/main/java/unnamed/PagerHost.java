package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The desktop pager together with the page view that hosts a drag, so a drop can check that its
 * page is still the one shown.
 */
public final class PagerHost {
    public final Object host;
    public final ViewPager pager;

    public PagerHost(Object host, ViewPager pager) {
        this.host = host;
        this.pager = pager;
    }

    public final ViewPager getPager() {
        return pager;
    }
}
