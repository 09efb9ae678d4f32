package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/** (a, b, kind) touch listener. Kind 1: the magnifier preview feeds every touch to its pinch detector (a) and gesture detector (b). */
public final class ScrimTouchListener implements View.OnTouchListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ScrimTouchListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 1:
                ((ScaleGestureDetector) first).onTouchEvent(event);
                ((GestureDetector) second).onTouchEvent(event);
                return true;
            default:
                return false;
        }
    }
}
