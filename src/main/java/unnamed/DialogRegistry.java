/*
 * Records every dialog it shows under the activity that owns it, then shows the dialog. The map
 * holds activities weakly and each list holds its dialogs through WeakReference, so this
 * bookkeeping keeps neither alive. The four other entry points all forward to show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class DialogRegistry {
    public static final WeakHashMap<Activity, List<WeakReference<Dialog>>> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, Dialog dialog) {
        // WeakHashMap is not thread-safe, so lookup, insert and add share one lock; the dialog is
        // shown after the lock is released.
        synchronized (dialogs) {
            List<WeakReference<Dialog>> list = dialogs.get(activity);
            if (list == null) {
                list = new ArrayList<>();
                dialogs.put(activity, list);
            }
            list.add(new WeakReference<>(dialog));
        }
        dialog.show();
    }

    public static void register(Activity activity, Dialog dialog) {
        show(activity, dialog);
    }

    public static void showDialog(Activity activity, Dialog dialog) {
        show(activity, dialog);
    }

    public static void attachDialog(Activity activity, Dialog dialog) {
        show(activity, dialog);
    }

    public static void attachDialogWithTint(Activity activity, Dialog dialog) {
        show(activity, dialog);
    }
}
