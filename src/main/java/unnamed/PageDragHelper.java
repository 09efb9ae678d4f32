package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.util.CustomViewPager;

/**
 * Links one desktop page's icon drag to the pager: the adapter that holds the pages, the page the
 * drag started on, and the state of the edge flip (which edge the finger holds, the pending
 * EdgeScroll and the pager's screen location).
 */
public final class PageDragHelper {
    public final Object adapter;
    public final Object page;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Object location = new int[2];
    public int edge;
    public Object edgeScroll;

    public PageDragHelper(PageAdapter adapter, Object page) {
        this.adapter = adapter;
        this.page = page;
    }

    public final CustomViewPager getPager() {
        return ((PageAdapter) adapter).activity.pager;
    }
}
