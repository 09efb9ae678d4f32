package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Started when airplane mode is switched on (kind 0): once the radios had a second to go down,
 * the network tiles are refreshed on the main thread.
 */
public final class ActionCenterThread extends Thread {
    public final MainActivity activity;
    public final byte kind;

    public ActionCenterThread(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new MainActivityTask(activity, (byte) 29));
        }
    }
}
