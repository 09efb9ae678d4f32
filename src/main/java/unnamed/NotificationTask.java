package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.real.launcher.wp.ten.R;

/**
 * Kind 0: the clock face picture was saved (or not); the widgets are told, or a failure toast
 * is shown.
 */
public final class NotificationTask implements Runnable {
    public final byte kind;
    public final ClockSettingsActivity activity;
    public final Context context;
    public final boolean saved;

    public NotificationTask(byte kind, ClockSettingsActivity activity, Context context, boolean saved) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
        this.saved = saved;
    }

    @Override
    public final void run() {
        if (saved) {
            activity.notifyWidgetsChanged();
        } else {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
