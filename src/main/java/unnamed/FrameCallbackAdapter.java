package unnamed;

import android.view.Choreographer;

/**
 * Runs a task on the next frame. Only kind 1 is used, by MainActivity.onCreate.
 */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable task;
    public final byte kind;

    public FrameCallbackAdapter(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }
}
