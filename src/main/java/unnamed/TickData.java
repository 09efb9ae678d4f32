package unnamed;

/**
 * A park-out puzzle built off the main thread and handed to ClockTickingView by MenuIconReady
 * kind 4: the cars (row * 6 + col, length << 6, 1 << 8 when upright) and the shortest way out
 * (car << 4 | (cells + 8) per step).
 */
public final class TickData {
    public final int[] values;
    public final int[] steps;

    public TickData(int[] values, int[] steps) {
        this.values = values;
        this.steps = steps;
    }
}
