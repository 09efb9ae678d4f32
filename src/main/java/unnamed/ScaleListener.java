/*
 * Routes scale-gesture callbacks and slider values to one target chosen by kind: the resize
 * panel's percent, the home page's gesture handler, or the magnifier's zoom. For the home page, it
 * resets a running factor when a pinch begins and multiplies in each step's factor. When the
 * fingers lift, it compares the total with two thresholds to start the pinch-out or pinch-in
 * action.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import java.util.function.IntConsumer;

/**
 * Scale input: kind 2 the home page's pinch gestures (GestureHandler), kind 3 the magnifier's
 * pinch zoom; the one-argument form is the image resizer's scale slider (percent).
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements IntConsumer {
    public final byte kind;
    public final Object target;

    public ScaleListener(ImageResizePanel panel) {
        this.kind = 0;
        this.target = panel;
    }

    public ScaleListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int value) {
        // The cast does not check kind, so only instances from the one-argument constructor may be
        // used as a slider listener.
        ImageResizePanel panel = (ImageResizePanel) this.target;
        panel.percent = value;
        panel.saveSettings();
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each pinch starts at a neutral factor of 1, so the product built in onScale measures
        // only this gesture.
        if (this.kind == 2) {
            GestureHandler handler = (GestureHandler) this.target;
            handler.scaling = true;
            handler.scaleFactor = 1.0f;
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector detector) {
        // Per-event factors multiply: 1.2 then 1.3 give 1.56, which passes the 1.5 pinch-out
        // threshold in onScaleEnd.
        if (this.kind == 2) {
            ((GestureHandler) this.target).scaleFactor *= detector.getScaleFactor();
        } else {
            // Any kind other than 2 is treated as the magnifier; the new zoom scales the current
            // zoom level.
            MagnifierTool tool = (MagnifierTool) this.target;
            tool.setZoom(tool.zoomController.zoom * detector.getScaleFactor());
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Only the home page acts when the fingers lift.
        if (this.kind != 2) {
            return;
        }
        GestureHandler handler = (GestureHandler) this.target;
        // A pinch counts once the fingers spread or close by half.
        if (handler.scaleFactor > 1.5f) {
            handler.startBackgroundTask(LauncherConstants.GESTURE_PINCH_OUT, false);
        } else if (handler.scaleFactor < 0.67f) {
            handler.startBackgroundTask(LauncherConstants.GESTURE_PINCH_IN, false);
        }
    }
}
