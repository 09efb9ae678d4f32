package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/**
 * The UI step after a folder rename (DeferredTask 8), by kind: 0 the new name is taken or
 * reserved, so nothing changed; 1 the folder and its items were renamed, so the desktop is
 * redrawn; 2 the folder was no longer there, so the desktop is redrawn to show what is stored.
 */
public final class ActivityRunnable implements Runnable {
    public final DeferredTask task;
    public final byte kind;

    public ActivityRunnable(DeferredTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) ((TypedHolder) this.task.target).primary;
        switch (this.kind) {
            case 0:
                MiscUtils.makeToast(activity, R.string.tile_already_exists, Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.refreshHomeScreens();
                return;
        }
    }
}
