/*
 * Copies the chosen preset's three values into settings 1 to 3, saving and redrawing each one,
 * then redraws the whole tool.
 */
package unnamed;

import java.util.function.IntConsumer;

/** Kind 4: a workout preset picked; it sets work, rest and rounds (PRESETS rows). */
public final class WorkoutTimerToolSelectorListener implements IntConsumer {
    public final WorkoutTimerTool tool;
    public final byte kind;

    public WorkoutTimerToolSelectorListener(WorkoutTimerTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        WorkoutTimerTool tool = this.tool;
        // Preset column i goes to setting i + 1, so setting 0 is never touched by a preset.
        for (int i = 0; i < 3; i++) {
            tool.values[i + 1] = WorkoutTimerTool.PRESETS[index][i];
            tool.prefs.edit().putInt(WorkoutTimerTool.PREF_KEYS[i + 1], tool.values[i + 1]).apply();
            tool.refreshValue(i + 1);
        }
        tool.refreshUi();
    }
}
