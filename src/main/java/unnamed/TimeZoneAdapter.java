package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The entries of the widget picker (WorldClockView): a long press on an entry's preview starts
 * dragging that widget onto the desktop (TaskChainCallback.startWidgetDrag).
 */
public final class TimeZoneAdapter {
    public final WorldClockView clockView;
    public final MainActivity activity;

    public TimeZoneAdapter(WorldClockView clockView) {
        this.clockView = clockView;
        this.activity = clockView.activity;
    }
}
