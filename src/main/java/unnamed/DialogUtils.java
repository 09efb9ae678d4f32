package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/** Shows dialogs only while their activity is alive, and dismisses them. */
public final class DialogUtils {

    /** False, and nothing shown, when the activity is finishing or destroyed. */
    public static boolean showIfActive(Activity activity, Dialog dialog) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        DialogRegistry.show(activity, dialog);
        return true;
    }

    public static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }
}
