package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The entries of the widget picker (WorldClockView): a long press on an entry's preview starts
 * dragging that widget onto the desktop (TaskChainCallback.startWidgetDrag).
 */
public final class TimeZoneAdapter {
    public final WorldClockView clockView;
    public final MainActivity activity;
    /** The search text (lower case) and the zones of clockView.zones that contain it. */
    public String query = "";
    public final java.util.ArrayList shown = new java.util.ArrayList();

    public TimeZoneAdapter(WorldClockView clockView) {
        this.clockView = clockView;
        this.activity = clockView.activity;
    }

    public final void applyFilter() {
        shown.clear();
        for (Object zone : clockView.zones) {
            if (String.valueOf(zone).toLowerCase(java.util.Locale.getDefault()).contains(query)) {
                shown.add(zone);
            }
        }
    }
}
