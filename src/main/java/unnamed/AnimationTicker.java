package unnamed;

import desktop.CustomViews.TopViewDrawing;

/**
 * Frame ticks of an overlay animation. Kind 11: redraws TopViewDrawing's removal particles every
 * 16 ms until the effect is finished.
 */
public final class AnimationTicker implements Runnable {
    public final Object target;
    public final byte kind;

    public AnimationTicker(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                TopViewDrawing drawing = (TopViewDrawing) target;
                if (drawing.particlesMode && !drawing.finished) {
                    drawing.invalidate();
                    drawing.mainHandler.postDelayed(this, 16L);
                }
                return;
            }
            default:
                return;
        }
    }
}
