package unnamed;

import android.hardware.camera2.CameraManager;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.firebase.AppStatusObj;

/**
 * MainActivity.toggleFlash: switches the camera's torch to the new state off the UI thread.
 * Built with an app status (MarketStatusTask), it instead shows that status on the UI thread and
 * records it as shown: per package when ads are hidden, else for this run.
 */
public final class AppStatusTask implements Runnable {
    public final MainActivity activity;
    public final CameraManager cameraManager;
    public final String cameraId;
    public final boolean enabled;
    public AppStatusObj status;
    public String statusPkg;

    public AppStatusTask(MainActivity activity, boolean adsHidden, String statusPkg, AppStatusObj status) {
        this(activity, null, null, adsHidden);
        this.statusPkg = statusPkg;
        this.status = status;
    }

    public AppStatusTask(MainActivity activity, CameraManager cameraManager, String cameraId, boolean enabled) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (this.status != null) {
            if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                return;
            }
            new AppStatusDialog(this.activity, this.status).showDialog();
            if (this.enabled) {
                PreferenceStore.getPreferences(this.activity.getApplicationContext()).edit().putString("app_status_shown_pkg", this.statusPkg).apply();
            } else {
                MainActivity.appStatusShown = true;
            }
            return;
        }
        try {
            this.cameraManager.setTorchMode(this.cameraId, this.enabled);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }
}
