package unnamed;

import android.view.View;

// Stand-in: a side drawer's peek step (ActionRunnable kind 25): the drawer host, its drag helper
// and the drawer's gravity. The tool screen itself is not in this tree; only branches that no code
// constructs name it.
public class DrawerPeekState {
    public DrawerLayoutHost host;
    public DragHelper dragHelper;
    public byte gravity;

    public static class DragHelper {
        public int edgeSize;

        public boolean smoothSlideViewTo(View child, int left, int top) {
            return false;
        }
    }
}
