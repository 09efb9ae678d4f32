package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Layout listener of a MainActivity view. Kind 3 is on the action center: its drag range follows
 * the panel's laid-out height, kept at 1 or more.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final byte kind;

    public LayoutChangeHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (activity.actionCenterShade != null) {
            activity.actionCenterShade.dragRange = Math.max(1.0f, activity.actionCenterLayout.getDragRange());
        }
    }
}
