package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.real.launcher.wp.ten.R;

/**
 * Two roles by kind. 3: a task's result (first), or its error key (text), with the status code
 * (value). 9: the prompt for an app that can't be started because it isn't installed (first is
 * the activity, text the package, value the icon drawable): Install opens its store page.
 */
public final class ImageRequest {
    public final Object first;
    public final String text;
    public final int value;
    public final byte kind;

    public ImageRequest(Object first, String text, int value, byte kind) {
        this.first = first;
        this.text = text;
        this.value = value;
        this.kind = kind;
    }

    public final void start() {
        Activity activity = (Activity) this.first;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setIcon(this.value)
                .setTitle(R.string.install_app)
                .setMessage(R.string.install_this_application)
                .setPositiveButton(R.string.install, (dialog, which) -> new AppInstaller(activity, this.text, true, true).showDialog())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
