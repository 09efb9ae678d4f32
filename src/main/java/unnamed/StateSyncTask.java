package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * MainActivity's app-list sync, by kind:
 * 0 - on the UI thread when the apps are loaded for the first time: shows the loading dialog that
 *     showLoadingDialog built, while FirstLoadTask reads the apps.
 */
public final class StateSyncTask implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public StateSyncTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (activity.progressDialog != null) {
                    activity.progressDialog.show();
                }
                return;
            default:
                return;
        }
    }
}
