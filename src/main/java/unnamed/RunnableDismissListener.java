package unnamed;

import android.content.DialogInterface;

/** Runs a Runnable when a dialog is dismissed (kind 3: a picker closed). */
public final class RunnableDismissListener implements DialogInterface.OnDismissListener {
    public final Runnable runnable;
    public final byte kind;

    public RunnableDismissListener(Runnable runnable, byte kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        runnable.run();
    }
}
