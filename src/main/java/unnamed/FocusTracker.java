package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The desktop tile that last showed its item while the window had focus, and that item's key.
 * A long press on that tile releases it.
 */
public final class FocusTracker {
    public static String trackedKey;
    public static WeakReference<View> trackedView = new WeakReference<>(null);

    public static void track(View view, String key, boolean hasFocus) {
        if (key != null && hasFocus) {
            trackedKey = key;
            trackedView = new WeakReference<>(view);
        } else if (trackedView.get() == view) {
            trackedView = new WeakReference<>(null);
        }
    }

    public static void release(View view) {
        if (trackedView.get() == view) {
            trackedView = new WeakReference<>(null);
        }
    }
}
