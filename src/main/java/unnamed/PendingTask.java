package unnamed;

/** A request a screen may still be waiting for: cancelled drops its late result. */
public final class PendingTask {
    public volatile boolean cancelled;
    public Object listener;
    public Object handle;
}
