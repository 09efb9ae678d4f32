package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * The install-state listener of MainActivity's in-app update (MainActivity.initAppUpdate registers
 * it): once the update has been downloaded it is installed.
 */
public final class UpdateInstallListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public UpdateInstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // DOWNLOADED is 11.
        if (state.installStatus() == 11) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
