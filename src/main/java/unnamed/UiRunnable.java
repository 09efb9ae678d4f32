package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * UI-thread steps, by kind. Kind 1 has two forms: (MainActivity, Runnable), from
 * MainActivity.runOnUi, runs the step while the activity is alive; (InstallResultCallback, list),
 * from DispatchRunnable kind 16, hands the loaded "life at a glance" list to the callback.
 * MainActivity also keeps kinds 0 and 1 built on itself alone, which nothing runs.
 */
public final class UiRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public UiRunnable(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
    }

    public UiRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                if (this.first instanceof InstallResultCallback) {
                    ((InstallResultCallback) this.first).onListUpdated((ArrayList) this.second);
                    return;
                }
                MainActivity activity = (MainActivity) this.first;
                if (this.second != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ((Runnable) this.second).run();
                }
                return;
            default:
                return;
        }
    }
}
