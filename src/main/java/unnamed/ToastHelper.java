/*
 * Builds a toast from a string resource without showing it; make, makeToast and makeText all pass
 * their arguments to Toast.makeText.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static Toast make(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return make(context, resId, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return make(context, resId, duration);
    }
}
