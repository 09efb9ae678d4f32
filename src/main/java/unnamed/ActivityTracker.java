package unnamed;

import java.lang.ref.WeakReference;

/**
 * Weak references to activities other code must reach without keeping them alive: the running
 * MainActivity (set in its onCreate, cleared by ActivityRegistry) and the Mobile Ads activity on
 * screen (kept by the app's lifecycle callbacks, LifecycleDispatcher mode 1).
 */
public final class ActivityTracker {
    public static WeakReference activityRef;
    public static WeakReference currentActivity;
}
