package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Small callbacks and holders, by kind. 2: the "Yes" of the grid-size dialog stores the chosen
 * column count and marks the desktop grid for a refresh. 11: the piano's player, told which white
 * keys are on screen (setRange). 16: once a rebuilt desktop page is ready, the page count is
 * stored. 18: one row of the widget picker: a group (key -1) or the app at index key. The drag
 * auto-scroll (FlingAnimator) asks computeScrollAmount how far to scroll.
 */
public final class MidiPlayer implements Runnable, EventListener {
    public final Object owner;
    public final byte kind;
    public Object group;
    public int key;
    public int rangeStart;
    public int rangeCount;

    public MidiPlayer(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public MidiPlayer(Object owner, int key, byte kind) {
        this.owner = owner;
        this.key = key;
        this.kind = kind;
        if (kind == 18) {
            this.group = owner;
        }
    }

    /** The first white key on screen and how many are shown. */
    public final void setRange(int start, int count) {
        this.rangeStart = start;
        this.rangeCount = count;
    }

    @Override
    public final void run() {
        // Kind 2: key holds the chosen column count.
        LauncherSettingsActivity activity = (LauncherSettingsActivity) owner;
        PreferenceStore.getPreferences(activity.getApplicationContext()).edit()
                .putInt("gridColumns" + LauncherPrefs.getScreenSizeSuffix(activity, false), key).apply();
        LauncherSettings.setRefreshGrid(activity, true);
        SettingsCardStyles.updateGridValue(activity);
    }

    @Override
    public final void onDone() {
        // Kind 16: key holds the number of desktop pages.
        LauncherPrefs.setPageCount((Context) owner, key);
    }

    /**
     * Like RecyclerView's drag auto-scroll: the further the dragged item is past the edge and the
     * longer it stays there (up to 2 s), the faster it scrolls, at most 20dp per frame; never 0.
     */
    public final int computeScrollAmount(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStart) {
        int maxScroll = (int) (20.0f * recyclerView.getResources().getDisplayMetrics().density);
        float ratio = Math.min(1.0f, Math.abs(outOfBounds) / (float) viewSize);
        float capped = Math.signum(outOfBounds) * maxScroll * (float) Math.pow(ratio, 5);
        float time = msSinceStart > 2000 ? 1.0f : msSinceStart / 2000.0f;
        int value = (int) (capped * (float) Math.pow(time, 5));
        if (value == 0) {
            return outOfBounds > 0 ? 1 : -1;
        }
        return value;
    }
}
