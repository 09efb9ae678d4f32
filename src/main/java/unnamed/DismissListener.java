package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Dismiss listener of the launcher's dialogs. Kind 9 is the spin wheel (SpinHelper keeps the
 * shown one), 11 the loading dialog of MainActivity, 12 a sheet whose caller passes a Runnable
 * to run when it closes. The other kinds' dialogs keep nothing that must be released on dismiss.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final byte kind;
    public final Object target;

    public DismissListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 9:
                // Clears the field only if it still holds this dialog, so a newer one is kept.
                if (SpinHelper.activeDialog == this.target) {
                    SpinHelper.activeDialog = null;
                }
                return;
            case 11:
                ((MainActivity) this.target).progressDialog = null;
                return;
            case 12:
                if (this.target instanceof Runnable) {
                    ((Runnable) this.target).run();
                }
                return;
            default:
                return;
        }
    }
}
