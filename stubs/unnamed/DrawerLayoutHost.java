package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// Stand-in: a view group with side drawers (ActionRunnable kind 25). The tool screen itself is not
// in this tree; only branches that no code constructs name it.
public abstract class DrawerLayoutHost extends ViewGroup {
    public boolean childrenCanceledTouch;

    public DrawerLayoutHost(Context context) {
        super(context);
    }

    public View findDrawerWithGravity(int gravity) {
        return null;
    }

    public int getDrawerLockMode(View drawer) {
        return 0;
    }

    public void closeDrawer(View drawer) {
    }
}
