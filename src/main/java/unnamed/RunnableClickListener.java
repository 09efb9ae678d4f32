package unnamed;

import android.view.View;

/** Runs its action on a click (kind 3: an intro permission row, kind 5: a weather option). */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public RunnableClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
    }
}
