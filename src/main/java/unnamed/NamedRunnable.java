package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/**
 * The UI step after an item rename (TaskRunnable2 8), by kind: 0 another item on the page already
 * has the new name, so nothing changed; 1 the item was renamed, so the desktop is redrawn.
 */
public final class NamedRunnable implements Runnable {
    public final TaskRunnable2 task;
    public final byte kind;

    public NamedRunnable(TaskRunnable2 task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) ((TypedHolder) this.task.first).primary;
        if (this.kind == 0) {
            MiscUtils.makeToast(activity, R.string.tile_already_exists, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.refreshHomeScreens();
    }
}
