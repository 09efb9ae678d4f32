package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the aurora search panel's width when its parent lays out again (a rotation or window
 * resize): on tablets the screen width less 10dp, at most 920dp; on phones the full width.
 */
public final class CortanaPanelLayoutListener implements View.OnLayoutChangeListener {
    public final Activity activity;
    public final float density;
    public final boolean tablet;
    public final View expandable;

    public CortanaPanelLayoutListener(Activity activity, float density, boolean tablet, View expandable) {
        this.activity = activity;
        this.density = density;
        this.tablet = tablet;
        this.expandable = expandable;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenWidthDp = activity.getResources().getConfiguration().screenWidthDp;
        int width = tablet
                ? Math.round(Math.min(screenWidthDp - 10, 920) * density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams params = expandable.getLayoutParams();
        // Only a changed width is set, so the listener does not request layout on every pass.
        if (params != null && params.width != width) {
            params.width = width;
            expandable.setLayoutParams(params);
        }
    }
}
