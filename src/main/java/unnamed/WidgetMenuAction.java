package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * The entries of a desktop widget's menu (WidgetContextMenu switches on the ordinal): configure an
 * app widget, pick or buy a watch face, the clock settings, reset the size, remove.
 */
public enum WidgetMenuAction {
    CONFIGURE(R.string.customize, R.drawable.ic_customise_widgets),
    WATCH_FACES(R.string.watch_faces, R.drawable.ic_customise_watch),
    WATCH_STORE(R.string.wf_watch_store, R.drawable.ic_customise_watch),
    CLOCK_SETTINGS(R.string.clock, R.drawable.icon_clock),
    RESET_SIZE(R.string.reset_size, R.drawable.reset_size),
    REMOVE(R.string.remove, R.drawable.remove);

    public final int label;
    public final int icon;

    WidgetMenuAction(int label, int icon) {
        this.label = label;
        this.icon = icon;
    }
}
