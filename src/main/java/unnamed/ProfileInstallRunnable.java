/*
 * Runnable that chooses one of four context-bound tasks by its mode. Modes 0 and 1 run
 * ContextTasks entries, and mode 2 and every other value call profile installer initializer
 * helpers.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallRunnable implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallRunnable(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                ContextTasks.runFirstTask(context);
                return;
            case 1:
                ContextTasks.runSecondTask(context);
                return;
            case 2:
                ProfileInstallerInitializer.b(context);
                return;
            // Any mode other than 0, 1 or 2, negative values included, ends up here.
            default:
                ProfileInstallerInitializer.a(context);
                return;
        }
    }
}
