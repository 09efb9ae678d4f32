package unnamed;

import android.view.View;

/** The workout settings' − (kind 0) and + (kind 1) buttons: one STEP_SIZES step of setting index. */
public final class WorkoutTimerToolAdjustClickListener implements View.OnClickListener {
    public final WorkoutTimerTool tool;
    public final int index;
    public final byte kind;

    public WorkoutTimerToolAdjustClickListener(WorkoutTimerTool tool, int index, byte kind) {
        this.tool = tool;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int step = WorkoutTimerTool.STEP_SIZES[this.index];
        this.tool.adjustValue(this.index, this.kind == 0 ? -step : step);
    }
}
