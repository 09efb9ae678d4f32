package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * (activity, a, b, flag, kind) task. Kind 0: the theme reset started by MainActivity.resetThemeColors off the UI thread
 * (a = the default preferences, b = their editor, flag = show the toast); the reset itself is ServerStartTask 7 on the UI thread.
 * Kind 1, on the executor: a notification of an app left the action centre or the app was opened (a = its app name, b = its
 * package): the count stored with the app's items is cleared and DeferredTask 17 clears the badge of its desktop icons.
 */
public final class HomeHolder implements Runnable {
    public final Object activity;
    public final Object prefs;
    public final Object editor;
    public final boolean showToast;
    public final byte kind;

    public HomeHolder(Object activity, Object prefs, Object editor, boolean showToast, byte kind) {
        this.activity = activity;
        this.prefs = prefs;
        this.editor = editor;
        this.showToast = showToast;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((MainActivity) activity).runOnUiThread(new ServerStartTask(this, (byte) 7));
                break;
            case 1:
                // Cleared by package, as NotificationRunnable raises them: the stored counts, then the shown badges.
                DaoQueries.execute(FileExplorerApp.getDatabase(), "UPDATE ViewItemTable SET noti_count = 0 WHERE pkg = ?", editor);
                for (Object item : FileExplorerApp.getDatabase().viewItemDao().getItemByPkg((String) editor)) {
                    ((MainActivity) activity).runOnUiThread(new DeferredTask((byte) 17, this, item, false));
                }
                break;
            default:
                break;
        }
    }
}
