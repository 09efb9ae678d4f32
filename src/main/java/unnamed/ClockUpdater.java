package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

/**
 * A clock line that ticks on each whole second (TaskRunner4 kind 23 re-posts itself on handler);
 * update takes the snapshot a load with the current token produced.
 */
public final class ClockUpdater extends TextView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int loadToken;
    public Object snapshot;

    public ClockUpdater(Context context) {
        super(context);
    }

    public final void updateTime() {
        setText(DateFormat.getTimeFormat(getContext()).format(new java.util.Date()));
    }

    public final void update(int tag, Object snapshot, boolean tick) {
        if (tag != loadToken) {
            return;
        }
        this.snapshot = snapshot;
        updateTime();
        if (tick) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new TaskRunner4(this, (byte) 23));
        }
    }
}
