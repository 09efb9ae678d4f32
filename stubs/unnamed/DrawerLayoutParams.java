package unnamed;

import android.view.ViewGroup;

// Stand-in: the layout params of a side drawer (ActionRunnable kind 25). The tool screen itself is
// not in this tree; only branches that no code constructs name it.
public class DrawerLayoutParams extends ViewGroup.LayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
