package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Replays a recreate() that MainActivity received before it was resumed (kind 4): on the next
 * resume the observer removes itself and recreates the activity.
 */
public final class ActivityLifecycleObserver implements DefaultLifecycleObserver {
    public final MainActivity activity;
    public final byte kind;

    public ActivityLifecycleObserver(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        activity.customiseOpen = false;
        activity.recreate();
    }
}
