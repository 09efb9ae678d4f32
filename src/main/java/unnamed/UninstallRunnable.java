package unnamed;

import android.app.Activity;

/**
 * Runs a launcher job once it is confirmed. Kind 9 closes the launcher (its task is the
 * activity); the other kinds run the wrapped task.
 */
public final class UninstallRunnable implements Runnable {
    public final Object task;
    public final byte kind;

    public UninstallRunnable(Object task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((Activity) task).finishAffinity();
                return;
            default:
                ((Runnable) task).run();
                return;
        }
    }
}
