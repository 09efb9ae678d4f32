package unnamed;

/**
 * Kind 7: the second, higher note of the seven-minute workout's finish chime.
 */
public final class FallbackRunnable implements Runnable {
    public final SevenMinuteWorkout workout;
    public final byte kind;

    public FallbackRunnable(SevenMinuteWorkout workout, byte kind) {
        this.workout = workout;
        this.kind = kind;
    }

    @Override
    public final void run() {
        workout.soundPlayer.beep(1319, 320);
    }
}
