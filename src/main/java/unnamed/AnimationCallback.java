package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieListener;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Result of loading one action-center Lottie animation: kind 0 on success, kind 1 on failure.
 * Either way the view gets its animation resource and the next one is loaded, so one broken file
 * does not stop the chain.
 */
public final class AnimationCallback implements LottieListener {
    public final MainActivity activity;
    public final int resId;
    public final byte kind;

    public AnimationCallback(MainActivity activity, int resId, byte kind) {
        this.activity = activity;
        this.resId = resId;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        if (kind == 1) {
            Log.w("MainActivity", "animation " + resId + " failed to load", (Throwable) result);
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadNextAnimation(resId);
        }
    }
}
