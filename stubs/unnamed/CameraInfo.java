// Stand-in: chosen camera of the sensors tool's camera preview. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.util.Size;

public final class CameraInfo {
    public String cameraId;
    public Size previewSize;
    public Size analysisSize;
}
