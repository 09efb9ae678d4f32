/*
 * Shared dialog button listener whose kind byte chooses how the dialog is closed. Kinds 0 to 3, 5,
 * 6 and any other value all call dismiss(). Kind 4 calls cancel() instead, so that dialog's cancel
 * listener also runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.calroro.w10launcher.depth.DepthSettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogDismissListener(byte b) {
        this.kind = b;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        // Only case 4 acts differently. Every other case, including default, ends in the same
        // dismiss() call.
        switch (b) {
            case 0:
                int[] faceLabels = ClockSettingsActivity.FACE_LABELS;
                dialogInterface.dismiss();
                return;
            case 1:
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                // Unlike dismiss(), DialogInterface.cancel() also notifies any OnCancelListener
                // set on the dialog before the dialog is closed.
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
