package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The entries of the widget picker (WorldClockView): a long press on an entry's preview starts
 * dragging that widget onto the desktop (TaskChainCallback.startWidgetDrag).
 */
public final class TimeZoneAdapter {
    public final WorldClockView clockView;
    public final MainActivity activity;
    public final android.content.Context context;
    /** The apps' widget models (WidgetModel) the search also looks through. */
    public final java.util.ArrayList models = new java.util.ArrayList();
    /** The search text (lower case) and the zones of clockView.zones that contain it. */
    public String query = "";
    public final java.util.ArrayList shown = new java.util.ArrayList();

    public TimeZoneAdapter(WorldClockView clockView) {
        this.clockView = clockView;
        this.activity = clockView.activity;
        this.context = clockView.activity;
    }

    public final boolean matchesQuery(String text) {
        return text != null && text.toLowerCase(java.util.Locale.getDefault()).contains(query);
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
