package unnamed;

/** The metronome step being heard: its beat in the bar, its step in the beat and its entry number. */
public final class AudioPosition {
    public final int beat;
    public final int step;
    public final long tick;

    public AudioPosition(int beat, int step, long tick) {
        this.beat = beat;
        this.step = step;
        this.tick = tick;
    }
}
