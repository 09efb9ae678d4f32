package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Start-up state shared by the tasks that wait for it: the first start-up callback, whether
 * start-up has finished (TaskDispatcher kind 3), and the tasks queued until then.
 */
public final class StartupManager {
    public static Runnable callback;
    public static volatile boolean initialized;
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public static final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Start-up is over: the kept callback is told. */
    public static void onInitialized(Context context) {
        if (callback != null) {
            callback.run();
        }
    }
}
