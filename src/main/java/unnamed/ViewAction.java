package unnamed;

import android.view.View;

/** Kind 2: taps the view again (the action it stands for runs once the item is unlocked). */
public final class ViewAction implements Runnable {
    public final View view;
    public final byte kind;

    public ViewAction(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                view.performClick();
        }
    }
}
