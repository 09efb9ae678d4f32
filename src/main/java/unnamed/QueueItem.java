package unnamed;

/** One attempt at a challenge: solved or not, time taken (ms), moves and points. */
public final class QueueItem {
    public final boolean solved;
    public final long elapsed;
    public final int moves;
    public final long points;

    public QueueItem(boolean solved, long elapsed, int moves, long points) {
        this.solved = solved;
        this.elapsed = elapsed;
        this.moves = moves;
        this.points = points;
    }
}
