package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Background reload of a start-menu list, run on MainActivity's executor; the list reaches
 * listener on the UI thread. Kind 0 reloads the installed apps (MainActivity.loadStartMenuApps),
 * kind 1 the start-menu rows of the database (MainActivity.loadStartMenuApps2, refreshAppsFromDb).
 */
public final class TransitionRunnable implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final InstallResultCallback listener;

    public TransitionRunnable(MainActivity activity, InstallResultCallback listener, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.loadStartMenuApps(this.listener);
                return;
            default:
                this.activity.loadStartMenuApps2(this.listener);
                return;
        }
    }
}
