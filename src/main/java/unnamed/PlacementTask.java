package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Adds a watch face once room was made for it: kind 0 after the picker's result, kind 1 when
 * automatic placement found no spot. The room is already made, so it is not placed again.
 */
public final class PlacementTask implements Runnable {
    public final MainActivity activity;
    public final String url;
    public final int[] size;
    public final byte kind;

    public PlacementTask(MainActivity activity, String url, int[] size, byte kind) {
        this.activity = activity;
        this.url = url;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.addWatchFaceWidget(url, size, false);
    }
}
