package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

/**
 * The metronome screen: its click source (AudioSynth), the beat light and the beat dots, which
 * TaskRunner4 10 keeps in step with the step being heard. count is the beats per bar, option the
 * steps per beat (one of OPTIONS); both are kept in the "app_metronome" preferences.
 */
public final class PoolGameView extends LinearLayout {
    public static final int[] OPTIONS = {1, 2, 3, 4};
    public final SharedPreferences prefs;
    public final Object synth = new AudioSynth();
    public final Object tableView;
    public final Object scoreView;
    public Object tabs;
    public long lastTick = -1;
    public int count;
    public int option;

    public PoolGameView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        prefs = context.getSharedPreferences("app_metronome", 0);
        count = prefs.getInt("count", 4);
        option = prefs.getInt("option", 1);
        tableView = new PoolTableView(context);
        scoreView = new PoolScoreView(context);
        ((PoolScoreView) scoreView).count = count;
        applySettings();
    }

    public final void applySettings() {
        AudioSynth audioSynth = (AudioSynth) synth;
        audioSynth.beatsPerBar = count;
        audioSynth.stepsPerBeat = option;
    }

    /** The tabs list the bar lengths 1, 2, 3, ...: the tab of the current one. */
    public final int currentTab() {
        return Math.max(0, count - 1);
    }

    public final void save() {
        prefs.edit().putInt("count", count).putInt("option", option).putInt("bpm", ((AudioSynth) synth).bpm).apply();
    }

    /** The click loop ended: no beat is lit any more. */
    public final void onStopped() {
        lastTick = -1;
        ((PoolScoreView) scoreView).currentBeat = -1;
        ((PoolScoreView) scoreView).invalidate();
        ((PoolTableView) tableView).invalidate();
    }
}
