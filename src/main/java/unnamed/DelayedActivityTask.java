package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Posted 5 s after start (kind 1) to users who have the Aurora glass look off and were never
 * offered it: the offer is recorded once and the desktop style dialog, where Aurora can be
 * switched on, is shown.
 */
public final class DelayedActivityTask implements Runnable {
    public final MainActivity activity;
    public final int value;
    public final byte kind;

    public DelayedActivityTask(MainActivity activity, int value, byte kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.hasOpenPanel()) {
            return;
        }
        PreferenceStore.get(activity.getApplicationContext()).edit().putBoolean("isAuroraOffered", true).apply();
        activity.showItemsDialog();
    }
}
