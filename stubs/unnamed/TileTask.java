package unnamed;

// Stand-in: the job run once a tile widget is shown. The tile widget screen itself is not in this
// tree; only branches that no code constructs name it (ActionDispatcher.onDone default).
public final class TileTask implements Runnable {
    public TileTask(TileWidgetView view, byte kind) {
    }

    @Override
    public void run() {
    }
}
