package unnamed;

/**
 * The step run once a desktop refresh is done: 5 after a newly stored item is shown
 * (DispatchRunnable 25), 7 after a moved tile is placed (TaskChainCallback), 16 MainActivity's
 * background run on resume. None of them has further work of its own: the refresh that runs
 * them has already shown the change. HomeRefreshCallback is the step after a look change
 * (StyleCustomizer.refreshHome, kind 13).
 */
public class RefreshTask implements Runnable {
    public final Object owner;
    public final byte kind;

    public RefreshTask(byte kind) {
        this(null, kind);
    }

    public RefreshTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
