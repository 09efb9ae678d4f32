package unnamed;

import android.app.Dialog;

/**
 * Closes a menu sheet once one of its rows has run (kind 28).
 */
public final class DialogDismissTask implements Runnable {
    public final Dialog dialog;
    public final byte kind;

    public DialogDismissTask(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
