package unnamed;

import android.app.Activity;

/**
 * Delivers a result to a callback on the UI thread. Kind 6: a desktop page's widgets were changed
 * in the database; the page's RefreshCallback (kind 0) reloads them.
 */
public final class SubmitTask implements Runnable {
    public final Activity activity;
    public final Object callback;
    public final byte kind;

    public SubmitTask(Activity activity, Object callback, byte kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((Refreshable) callback).refresh();
                return;
            default:
                return;
        }
    }
}
