/*
 * Handles taps for two tool screens by kind, casting owner to the type that kind needs. The
 * workout kinds edit a timer kept in preferences: elapsed time lives in "start" while running and
 * in "paused" while paused, so each handler writes the key that matches the state, then calls
 * refreshUi.
 */
package unnamed;

import android.view.View;

/**
 * Seven-minute workout: 0 pause/resume, 1 skip to the next phase, 2 stop, 3 start (the run's
 * state, start and paused time are kept under "state", "start", "paused"). Image resize: 4 and
 * 5 choose photos, 6 share and 7 save the resized set.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * A SevenMinuteWorkout for kinds 0 to 3, an ImageResizePanel otherwise; a mismatch throws
     * ClassCastException when tapped.
     */
    public final Object owner;
    public final byte kind;

    public ButtonClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                SevenMinuteWorkout workout = (SevenMinuteWorkout) owner;
                long elapsed = workout.elapsedMillis();
                // State 1 is running, so this pauses by saving the elapsed time; from any other
                // state it resumes by back-dating start, e.g. paused at 30000 ms gives start = now
                // − 30000, so elapsedMillis continues from there.
                if (workout.getState() == 1) {
                    workout.prefs.edit().putInt("state", 2).putLong("paused", elapsed).apply();
                    workout.setRunning(false);
                } else {
                    workout.prefs.edit().putInt("state", 1).putLong("start", System.currentTimeMillis() - elapsed).apply();
                    workout.setRunning(true);
                }
                workout.refreshUi();
                return;
            }
            case 1: {
                // Moves the clock to the end of the current phase.
                SevenMinuteWorkout workout = (SevenMinuteWorkout) owner;
                // The new elapsed time is stored as a shifted start when running, or as the paused
                // time otherwise, so elapsedMillis reads it in either state.
                long elapsed = workout.elapsedMillis() + SevenMinuteWorkout.computePhase(workout.elapsedMillis())[1];
                if (workout.getState() == 1) {
                    workout.prefs.edit().putLong("start", System.currentTimeMillis() - elapsed).apply();
                } else {
                    workout.prefs.edit().putLong("paused", elapsed).apply();
                }
                workout.refreshUi();
                return;
            }
            case 2: {
                SevenMinuteWorkout workout = (SevenMinuteWorkout) owner;
                // Stopping removes both time keys, so the next start counts from zero.
                workout.prefs.edit().putInt("state", 0).remove("start").remove("paused").apply();
                workout.setRunning(false);
                workout.refreshUi();
                return;
            }
            case 3: {
                SevenMinuteWorkout workout = (SevenMinuteWorkout) owner;
                workout.prefs.edit().putInt("state", 1).putLong("start", System.currentTimeMillis()).apply();
                workout.lastSecond = -1;
                workout.setRunning(true);
                workout.refreshUi();
                return;
            }
            case 4:
            case 5:
                ((com.calroro.w10launcher.tools.ToolActivity) ((ImageResizePanel) owner).getContext()).pickImage(3501);
                return;
            case 6:
                ((ImageResizePanel) owner).processUri(true, null);
                return;
            // The default takes kind 7 and any other kind, saving rather than sharing.
            default:
                ((ImageResizePanel) owner).processUri(false, null);
                return;
        }
    }
}
