package unnamed;

// Stand-in: the ramp of an auto-scroll (ActionRunnable kind 5). The tool screen itself is not in
// this tree; only branches that no code constructs name it.
public class ScrollerState {
    public long startTime;
    public long stopTime;
    public long lastDeltaTime;
    public float stopValue;
    public int rampDownDuration;
    public float targetVelocity;

    public float getValueAt(long time) {
        return 0.0f;
    }
}
