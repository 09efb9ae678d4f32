package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * (activity, a, b, flag, kind) task. Kind 0: the theme reset started by MainActivity.resetThemeColors off the UI thread
 * (a = the default preferences, b = their editor, flag = show the toast); the reset itself is ServerStartTask 7 on the UI thread.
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
            default:
                break;
        }
    }
}
