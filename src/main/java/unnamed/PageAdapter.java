package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import java.util.HashMap;

/**
 * The desktop pager's pages: one HomeScreenView a page, MainActivity.pageCount of them. pages maps
 * each built page number to its view; the pager keeps every page alive (its offscreen limit is the
 * page count), so an entry goes only with its page.
 */
public final class PageAdapter extends PagerAdapter {
    public final MainActivity activity;
    public final HashMap pages = new HashMap();

    public PageAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeScreenView view = new HomeScreenView(activity);
        view.setPage(position);
        view.setCallbacks(new PageCallbacks(view));
        view.setMenuController(new DropTarget(view));
        view.dragController.pagerHelper = new PageDragHelper(this, view);
        pages.put(position, view);
        container.addView(view);
        // A new page loads its stored items once its grid has a size.
        view.runWithCallback(null);
        return view;
    }

    /** The page the pager shows is the desktop page the activity works on (MainActivity.homeScreen), as onPageSelected keeps it. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        activity.homeScreen = (HomeScreenView) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (pages.get(position) == object) {
            pages.remove(position);
        }
    }
}
