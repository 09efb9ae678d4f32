package unnamed;

import android.view.Choreographer;

/** Runs a Runnable as a Choreographer frame callback (kind 0: the animation frame loop). */
public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    public final Runnable runnable;
    public final byte kind;

    public FrameCallbackWrapper(Runnable runnable, byte kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
