// Stand-in: camera preview of the sensors tool. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.ImageReader;
import android.os.Handler;

public final class CameraPreview {
    public Context context;
    public Handler mainHandler;
    public CameraSession session;
    public CameraInfo cameraInfo;
    public ImageReader.OnImageAvailableListener imageListener;

    public CameraInfo pickCamera(CameraManager manager) throws CameraAccessException {
        return null;
    }

    public void onCameraReady() {
    }

    public void showError(CameraSession session, int messageId) {
    }
}
