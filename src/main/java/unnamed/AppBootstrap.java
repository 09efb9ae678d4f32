package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.games.GameReminder;

/**
 * Kind 0, once per process when the home screen is first ready (MainActivity.runPendingUiUpdates,
 * on its executor): the games reminder alarm, which a reboot or an update drops, is booked again.
 */
public final class AppBootstrap implements Runnable {
    public final MainActivity activity;
    public final Context context;
    public final byte kind;

    public AppBootstrap(MainActivity activity, Context context, byte kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            GameReminder.scheduleReminder(context);
        }
    }
}
