package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Touch guard by kind. Kind 4: a watch-face widget on the desktop takes no touches while the
 * desktop pager is in drag mode, so dragging items over it does not press it.
 */
public final class TapGuardListener implements View.OnTouchListener {
    public final Object target;
    public final byte kind;

    public TapGuardListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 4: {
                MainActivity activity = (MainActivity) this.target;
                return activity.pager != null && activity.pager.dragMode;
            }
            default:
                return false;
        }
    }
}
