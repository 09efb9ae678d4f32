package unnamed;

import com.calroro.w10launcher.util.CustomViewPager;

/**
 * Kind 11: an icon held at a pager edge for a second turns the page towards that edge (-1 left, 1
 * right) and, while the finger stays there, keeps turning every second.
 */
public final class EdgeScroll implements Runnable {
    public final Object target;
    public final int direction;
    public final byte kind;

    public EdgeScroll(Object target, int direction, byte kind) {
        this.target = target;
        this.direction = direction;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                PageDragHelper helper = (PageDragHelper) target;
                if (helper.edgeScroll != this || helper.edge != direction) {
                    return;
                }
                CustomViewPager pager = helper.getPager();
                if (pager == null || pager.getAdapter() == null) {
                    return;
                }
                int next = pager.getCurrentItem() + direction;
                if (next >= 0 && next < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(next, true);
                    ((android.os.Handler) helper.handler).postDelayed(this, 1000L);
                }
                return;
            }
            default:
                return;
        }
    }
}
