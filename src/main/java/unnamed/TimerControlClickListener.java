/*
 * Handles the stopwatch buttons; the action byte picks start (0), pause or resume (1), skip ahead
 * (2) or reset (any other value). Timer state lives in preferences: state is 1 after start or
 * resume, 2 after pause and 0 after reset.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class TimerControlClickListener implements View.OnClickListener {
    public final byte action;
    public final WorkoutTimerTool stopwatch;

    public TimerControlClickListener(WorkoutTimerTool stopwatch, byte action) {
        this.action = action;
        this.stopwatch = stopwatch;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        WorkoutTimerTool watch = this.stopwatch;
        switch (action) {
            case 0:
                watch.prefs.edit().putInt("state", 1).putLong("start", System.currentTimeMillis()).apply();
                // Both markers go back to -1 before a fresh run begins.
                watch.lastPhase = -1;
                watch.lastSoundStep = -1;
                watch.updateRunning(true);
                break;
            case 1:
                SharedPreferences prefs = watch.prefs;
                if (watch.getState() == 1) {
                    prefs.edit().putInt("state", 2).putLong("paused", watch.elapsedMillis()).apply();
                    watch.updateRunning(false);
                } else if (watch.getState() == 2) {
                    // Resuming backdates start by the paused elapsed time, so counting continues;
                    // e.g. paused at 30000 and resumed at time now gives start = now - 30000.
                    prefs.edit().putInt("state", 1).putLong("start", System.currentTimeMillis() - prefs.getLong("paused", 0L)).apply();
                    watch.updateRunning(true);
                }
                watch.refreshUi();
                break;
            case 2:
                SharedPreferences prefs2 = watch.prefs;
                long[] info = watch.phaseAt(watch.elapsedMillis());
                // When info[0] is 4 nothing changes; otherwise elapsed time moves forward by
                // info[4], by backdating start while running or by raising the paused value.
                if (info[0] != 4) {
                    long remaining = info[4];
                    if (watch.getState() == 1) {
                        prefs2.edit().putLong("start", prefs2.getLong("start", 0L) - remaining).apply();
                    } else {
                        prefs2.edit().putLong("paused", prefs2.getLong("paused", 0L) + remaining).apply();
                    }
                    watch.refreshUi();
                }
                break;
            default:
                watch.prefs.edit().putInt("state", 0).apply();
                watch.updateRunning(false);
                watch.refreshUi();
                break;
        }
    }
}
