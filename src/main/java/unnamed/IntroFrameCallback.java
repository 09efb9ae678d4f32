/*
 * Fades the intro's root view from transparent to opaque over 300 ms on the frame it is posted
 * for.
 */
package unnamed;

import android.view.Choreographer;
import android.view.View;

import com.calroro.w10launcher.activity.IntroActivity;

/**
 * Fades the intro in once its first frame is ready.
 */
public final class IntroFrameCallback implements Choreographer.FrameCallback {
    public final IntroActivity activity;
    public final View root;

    public IntroFrameCallback(IntroActivity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The frame may arrive after the activity has begun closing, and then nothing is animated.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(300L).start();
    }
}
