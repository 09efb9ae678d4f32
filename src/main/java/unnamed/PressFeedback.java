package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch feedback by kind; kind 0 shrinks the view a little while pressed. The click still goes through. */
public final class PressFeedback implements View.OnTouchListener {
    public final byte kind;

    public PressFeedback(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start();
                break;
        }
        return false;
    }
}
