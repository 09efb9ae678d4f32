package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * MainActivity's panel tasks, by kind:
 * 1 - posted by handleEdgeSwipe while a dragged item rests at a screen edge: turns the desktop
 *     pager one page forward (flag set: right edge) or back, and lets the next rest switch again.
 */
public final class PanelStateRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean flag;
    public final byte kind;

    public PanelStateRunnable(MainActivity activity, boolean flag, byte kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                MainActivity activity = this.activity;
                if (activity.pager != null) {
                    activity.pager.setCurrentItem(activity.pager.getCurrentItem() + (flag ? 1 : -1), true);
                }
                activity.dragController = null;
                activity.inDrag = false;
                activity.frameCounter = 0;
                return;
            default:
                return;
        }
    }
}
