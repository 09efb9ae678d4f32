package unnamed;

import android.widget.ListView;

// Stand-in: the auto-scroll of a drop-down list (ActionRunnable kind 5). The tool screen itself is
// not in this tree; only branches that no code constructs name it.
public class ScrollFlingAnimator {
    public ScrollableListView listView;
    public ListView scrollList;
    public ScrollerState scroller;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public boolean shouldAnimate() {
        return false;
    }
}
