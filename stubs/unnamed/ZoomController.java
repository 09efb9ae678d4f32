// Stand-in: the magnifier tool's camera preview controller (zoom, torch, freeze). The magnifier engine itself is not in this tree; only MagnifierTool, which no code constructs, names it.
package unnamed;

import android.content.Context;
import android.view.TextureView;

public final class ZoomController {
    public float zoom = 1f;
    public float maxZoom = 1f;
    public boolean frozen;
    public boolean torchOn;

    public ZoomController(Context context, TextureView preview, boolean front, float maxZoom, Object listener, int flags, ConfirmCallback callback) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void applyZoom() {
    }

    public boolean post(Runnable task) {
        return false;
    }
}
