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

    /** Fills the placement with an ad of the format ("native" or "banner"). */
    public static void loadAd(Context context, AdPlacement placement, String format) {
        placement.load(context, format);
    }

    /** Opens the tool's screen (ToolActivity reads the tool's name from "tool"); source names the opener. */
    public static void launchTool(android.app.Activity activity, ReminderType tool, String source) {
        activity.startActivity(new android.content.Intent(activity, com.calroro.w10launcher.tools.ToolActivity.class).putExtra("tool", tool.name()));
    }

    /** Start-up is over: the kept callback is told. */
    public static void onInitialized(Context context) {
        if (callback != null) {
            callback.run();
        }
    }
}
