/*
 * Finds a camera with a flash unit and keeps torchOn in step with the system's torch state for
 * that camera. init is synchronized and sets registered only after the callback is registered. A
 * call that returns early, because there is no camera service or reading the cameras threw,
 * therefore leaves registered false, and a later call tries again. The torch callback runs on the
 * main-thread handler, which is created on first use.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The flashlight: cameraId is the first camera with a flash unit, torchOn follows the torch
 * callbacks. Toggles run on executor; results are posted to the main thread through handler.
 */
public final class TorchController {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Lazy<Handler> handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public static String cameraId;
    public static volatile boolean torchOn;
    private static boolean registered;

    public static synchronized void init(Context context) {
        if (registered) {
            return;
        }
        CameraManager manager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            return;
        }
        manager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                // With no flash camera, cameraId stays null, so no event matches and torchOn stays
                // false.
                if (id.equals(cameraId)) {
                    torchOn = enabled;
                }
            }
        }, handler.getValue());
        registered = true;
    }
}
