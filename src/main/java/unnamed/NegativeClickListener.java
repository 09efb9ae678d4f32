package unnamed;

import android.content.DialogInterface;

/**
 * The "No" / "Cancel" button of the confirmation dialogs (and the plain OK of info dialogs):
 * the kinds carry no target, so each one closes its dialog.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public NegativeClickListener(byte b) {
        this.kind = b;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
