// Stand-in: one open session of the sensors tool's camera preview. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

public final class CameraSession {
    public boolean cancelled;
    public boolean opening;
    public CameraInfo camera;
    public Surface surface;
    public ImageReader imageReader;
    public Handler handler;

    public void close() {
    }
}
