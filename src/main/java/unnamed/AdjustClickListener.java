/*
 * Click handler that steps one value of a WorkoutTimerTool by that value's own step size, taking
 * the direction from the action byte it was built with.
 */
package unnamed;

import android.view.View;

public final class AdjustClickListener implements View.OnClickListener {
    public final byte action;
    public final WorkoutTimerTool target;
    /**
     * Picks both the value to adjust and its entry in STEP_SIZES, so it must be a valid index into
     * that array.
     */
    public final int index;

    public AdjustClickListener(WorkoutTimerTool workoutTimerTool, int i, byte b) {
        this.action = b;
        this.target = workoutTimerTool;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        int index = this.index;
        WorkoutTimerTool target = this.target;
        // action 0 steps the value down, any other action steps it up
        switch (action) {
            case 0:
                target.adjustValue(index, -WorkoutTimerTool.STEP_SIZES[index]);
                return;
            default:
                target.adjustValue(index, WorkoutTimerTool.STEP_SIZES[index]);
                return;
        }
    }
}
