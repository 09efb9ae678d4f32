package unnamed;

/** State of one scroll-driven job: its listener, its attached callback and whether it still runs. */
public final class ScrollState {
    public Object listener;
    public ScrollCallback callback;
    public boolean busy;
    public boolean finished;
    public boolean disposed;
}
