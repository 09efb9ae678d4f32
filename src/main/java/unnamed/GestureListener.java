package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Kind 2: a tap on the magnifier's preview focuses the camera there and flashes the focus ring. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MagnifierTool tool;
    public final byte kind;

    public GestureListener(MagnifierTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        View ring = tool.focusRing;
        // The preview is scaled by the zoom; the ring beside it is not.
        float[] point = {event.getX(), event.getY()};
        tool.previewTexture.getMatrix().mapPoints(point);
        ring.setTranslationX(point[0] - ring.getWidth() / 2f);
        ring.setTranslationY(point[1] - ring.getHeight() / 2f);
        ring.animate().cancel();
        ring.setAlpha(1f);
        ring.animate().alpha(0f).setStartDelay(400L).setDuration(300L);
        tool.zoomController.focus();
        return true;
    }
}
