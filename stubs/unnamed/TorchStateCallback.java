// Stand-in: torch (flashlight) state callback of the flashlight tile. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.hardware.camera2.CameraManager;

public final class TorchStateCallback extends CameraManager.TorchCallback {
    public TorchStateCallback(Object owner, byte kind) {
    }
}
