package unnamed;

import android.content.Context;

/**
 * Holds the context a start-up task works with; it is dropped once the task has finished, so the
 * context is not kept alive by this class.
 */
public final class ContextCleaner {
    public static Context held;

    public static void clear(Context context) {
        if (held == context) {
            held = null;
        }
    }
}
