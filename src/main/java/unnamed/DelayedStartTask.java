package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The two steps MainActivity's setup (BackgroundTask3 kind 5) posts once its listeners are wired.
 * Kind 0 runs the start-up jobs of MainActivityStartupTask: mode 0 (Firebase and remote config)
 * in the background, then the deferred main-screen setup here on the UI thread. Kind 1, posted
 * 2 s later, fetches the remote config, the app configs and the app status.
 */
public final class DelayedStartTask implements Runnable {
    public final byte kind;
    public final BackgroundTask3 task;

    public DelayedStartTask(BackgroundTask3 task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) this.task.owner;
        switch (this.kind) {
            case 0:
                activity.runInBackground(new MainActivityStartupTask(this.task, (byte) 0));
                new MainActivityStartupTask(this.task, (byte) 1).run();
                return;
            default:
                activity.fetchRemoteConfig();
                activity.fetchAppConfigs();
                activity.checkAppStatus();
                return;
        }
    }
}
