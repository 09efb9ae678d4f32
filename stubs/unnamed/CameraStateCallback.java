// Stand-in: camera state callback of the sensors tool's camera preview. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    public CameraStateCallback(CameraPreview preview, CameraSession session) {
    }

    @Override
    public void onOpened(CameraDevice camera) {
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
    }

    @Override
    public void onError(CameraDevice camera, int error) {
    }
}
