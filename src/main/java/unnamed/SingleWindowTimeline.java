/*
 * Describes a timeline with exactly one window and one period. The same data is returned for any
 * index asked for, and the window is a placeholder around the held media item.
 */
package unnamed;

public final class SingleWindowTimeline extends Timeline {
    public final MediaItemHolder window;

    public SingleWindowTimeline(MediaItemHolder window) {
        this.window = window;
    }

    @Override // unnamed.Timeline
    public int getIndexOfPeriod(Object uid) {
        // Matches by identity, so only the PERIOD_UID object itself maps to period 0; any other
        // object gives -1, even an equal one.
        return uid == SinglePeriodSource.PERIOD_UID ? 0 : -1;
    }

    @Override // unnamed.Timeline
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Object obj;
        // The index and uid are filled in only when setIds is true; otherwise both are null.
        Integer num = setIds ? 0 : null;
        if (setIds) {
            obj = SinglePeriodSource.PERIOD_UID;
        } else {
            obj = null;
        }
        AdPlaybackInfo adInfo = AdPlaybackInfo.NONE;
        period.set(num, obj, 0, -9223372036854775807L, true);
        return period;
    }

    @Override // unnamed.Timeline
    public int getPeriodCount() {
        return 1;
    }

    @Override // unnamed.Timeline
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        Object uid = TimelineWindow.DEFAULT_UID;
        window.set(this.window, false, true, null, -9223372036854775807L);
        window.isPlaceholder = true;
        return window;
    }

    @Override // unnamed.Timeline
    public int getWindowCount() {
        return 1;
    }

    @Override // unnamed.Timeline
    public Object getUidOfPeriod(int periodIndex) {
        return SinglePeriodSource.PERIOD_UID;
    }
}
