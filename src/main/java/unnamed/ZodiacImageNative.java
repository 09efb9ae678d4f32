package unnamed;

/** Kind 5: the second, higher note of the workout timer's finish chime (the first is 988 Hz). */
public final class ZodiacImageNative implements Runnable {
    public final WorkoutTimerTool tool;
    public final byte kind;

    public ZodiacImageNative(WorkoutTimerTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.tool.tone.playTone(1319, 320);
    }
}
