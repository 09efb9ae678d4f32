// Stand-in: the magnifier tool's tap gestures on the preview. The magnifier engine itself is not in this tree; only MagnifierTool, which no code constructs, names it.
package unnamed;

import android.view.GestureDetector;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public GestureListener(MagnifierTool tool, byte kind) {
    }
}
