package unnamed;

import android.view.ViewTreeObserver;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Pre-draw listener that MainActivity puts on its decor view. Nothing in the tree says more of
 * kind 3 than that it sees every draw of the window, so it lets every draw proceed.
 */
public final class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    public final MainActivity activity;
    public final byte kind;

    public PreDrawHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreDraw() {
        return true;
    }
}
