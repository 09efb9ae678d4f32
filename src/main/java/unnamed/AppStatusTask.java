package unnamed;

import android.hardware.camera2.CameraManager;

import com.calroro.w10launcher.activity.MainActivity;

/** MainActivity.toggleFlash: switches the camera's torch to the new state off the UI thread. */
public final class AppStatusTask implements Runnable {
    public final MainActivity activity;
    public final CameraManager cameraManager;
    public final String cameraId;
    public final boolean enabled;

    public AppStatusTask(MainActivity activity, CameraManager cameraManager, String cameraId, boolean enabled) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        try {
            this.cameraManager.setTorchMode(this.cameraId, this.enabled);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }
}
