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
public final class ImageRequest implements Runnable {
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

    /** Kind 6: the confirmed choice of the settings' status-bar/navigation-keys dialog (value: option index). */
    public Object message;

    public ImageRequest(Object first, int value) {
        this(first, null, value, (byte) 6);
    }

    /** The option labels are the values stored under "StatusBarNavKeysEnabled". */
    @Override
    public final void run() {
        String[] options = {"Hide Nav Keys & Status Bar", "Show Navigation Keys", "Show Status Bar"};
        LauncherPrefs.setStatusBarNavKeys((com.calroro.w10launcher.activity.LauncherSettingsActivity) this.first, options[this.value]);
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
