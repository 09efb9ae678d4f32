package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

import java.util.ArrayList;

/**
 * The frame loop of the spring animations: the running animations, their delayed start times and
 * the duration scale of the system animator setting. SwitchRunnable kind 6 is one frame.
 */
public final class AnimationFrameHandler {
    public static AnimationFrameHandler instance;

    /** Gives the frame runnable access to the handler it belongs to. */
    public static final class CallbackProvider {
        public Object handler;
    }

    /** Follows the system animator duration scale (API 33 and above). */
    public final class ScaleListener implements ValueAnimator.DurationScaleChangeListener {
        @Override
        public void onChanged(float scale) {
            durationScale = scale;
        }

        public void unregister() {
            if (Build.VERSION.SDK_INT >= 33) {
                ValueAnimator.unregisterDurationScaleChangeListener(this);
            }
        }
    }

    public final ArrayList animations = new ArrayList();
    public final LookupMap delayedStartTimes = new LookupMap();
    public final CallbackProvider callbackProvider = new CallbackProvider();
    public final ChoreographerHolder frameScheduler = new ChoreographerHolder();
    public final SwitchRunnable frameRunnable = new SwitchRunnable(this, (byte) 6);
    public final ScaleListener scaleListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new ScaleListener() : null;
    public float durationScale = 1.0F;
    public boolean listDirty;

    public AnimationFrameHandler() {
        callbackProvider.handler = this;
    }

    public static AnimationFrameHandler getInstance() {
        if (instance == null) {
            instance = new AnimationFrameHandler();
        }
        return instance;
    }
}
