package unnamed;

import android.content.SharedPreferences;

import com.real.launcher.wp.ten.R;

/**
 * UI-thread follow-ups of the "life at a glance" step of MainActivityTask2 kind 1. Kind 0: the
 * default tiles were seeded, so both flags are set and they are not seeded again. Kind 1: the
 * step failed, which is shown in a toast.
 */
public final class UiFollowUpTask implements Runnable {
    public final byte kind;
    public final MainActivityTask2 task;

    public UiFollowUpTask(MainActivityTask2 task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SharedPreferences prefs = PreferenceStore.getPreferences(this.task.activity.activity.getApplicationContext());
                prefs.edit().putBoolean("isLifeAtGlanceSaved", true).putBoolean("isLifeAtGlanceUpdated", true).apply();
                return;
            }
            default:
                LauncherUtils.showToast(this.task.activity.activity, this.task.activity.getString(R.string.start_menu_items_loading_failed));
                return;
        }
    }
}
