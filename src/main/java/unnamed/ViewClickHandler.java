package unnamed;

import android.view.View;

/** Passes a click on to another view (kind 0: the profile picture clicks its label). */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ViewClickHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ((View) this.target).performClick();
    }
}
