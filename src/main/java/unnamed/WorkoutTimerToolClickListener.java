/*
 * Turns a timer button tap into a change of the run stored in prefs, then redraws. While the timer
 * runs, elapsed time is not stored: it follows from now minus "start". So pausing saves the
 * elapsed time, and resuming rebuilds "start" from it.
 */
package unnamed;

import android.view.View;

/**
 * The workout timer's buttons: kind 0 start, 1 pause/resume, 2 skip the current phase, 3 stop.
 * The run is kept in prefs: "state" (0 idle, 1 running, 2 paused), "start" (wall time of elapsed
 * 0 while running) and "paused" (elapsed ms while paused).
 */
public final class WorkoutTimerToolClickListener implements View.OnClickListener {
    public final WorkoutTimerTool tool;
    public final byte kind;

    public WorkoutTimerToolClickListener(WorkoutTimerTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WorkoutTimerTool tool = this.tool;
        long now = System.currentTimeMillis();
        int state = tool.getState();
        switch (this.kind) {
            case 0:
                tool.lastPhase = -1;
                tool.lastSoundStep = -1;
                tool.lastSecondsLeft = -1;
                tool.prefs.edit().putInt("state", 1).putLong("start", now).apply();
                tool.updateRunning(true);
                break;
            case 1:
                if (state == 1) {
                    tool.prefs.edit().putInt("state", 2).putLong("paused", tool.elapsedMillis()).apply();
                    tool.updateRunning(false);
                } else {
                    // Resume sets start back by the paused elapsed time, so counting continues
                    // where it stopped; e.g. paused at 30000 ms and resumed at time T, start
                    // becomes T − 30000.
                    tool.prefs.edit().putInt("state", 1).putLong("start", now - tool.prefs.getLong("paused", 0)).apply();
                    tool.updateRunning(true);
                }
                break;
            case 2: {
                // Element 3 of phaseAt is pushed into the elapsed time. While running, moving
                // start back by left makes now − start grow by left; while paused, it is added to
                // the stored elapsed value.
                long left = tool.phaseAt(tool.elapsedMillis())[3];
                if (state == 1) {
                    tool.prefs.edit().putLong("start", tool.prefs.getLong("start", now) - left).apply();
                } else {
                    tool.prefs.edit().putLong("paused", tool.prefs.getLong("paused", 0) + left).apply();
                }
                break;
            }
            default:
                // Stop writes only state 0; the old "start" and "paused" stay in prefs, and the
                // next start overwrites "start".
                tool.prefs.edit().putInt("state", 0).apply();
                tool.lastPhase = -1;
                tool.updateRunning(false);
                break;
        }
        // Every kind ends here, so the display follows the new prefs at once.
        tool.refreshUi();
    }
}
