package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Hands the touches of the start menu's app list (kind 1) to MainActivity's gesture detector,
 * without consuming them, so the list still scrolls.
 */
public final class AppListTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final MainActivity activity;

    public AppListTouchListener(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.activity.gestureDetector != null) {
            this.activity.gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
