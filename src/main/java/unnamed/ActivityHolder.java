package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Holds the activity a posted job works on; value is the slot a visitor fills. */
public final class ActivityHolder {
    public final MainActivity activity;
    public Object value;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
