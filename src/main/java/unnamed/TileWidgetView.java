package unnamed;

/**
 * A tile task chosen by kind. holder is the task it serves; host is the tile group that shows the
 * widget. Kind 6: the time of a scheduled task (ScheduledFutureTask) has come, so it completes.
 */
public final class TileWidgetView implements Runnable {
    public final Object holder;
    public final byte kind;
    public Object host;

    public TileWidgetView(Object holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((BaseFutureTask) this.holder).set(null);
                return;
        }
    }
}
