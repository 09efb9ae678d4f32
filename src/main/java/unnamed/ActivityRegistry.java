package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Forgets a destroyed activity: ActivityTracker's reference is cleared when it still points at it.
 */
public abstract class ActivityRegistry {
    public static void remove(Activity activity) {
        WeakReference ref = ActivityTracker.activityRef;
        if (ref != null && ref.get() == activity) {
            ActivityTracker.activityRef = null;
        }
    }
}
