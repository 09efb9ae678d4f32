package unnamed;

/** Holds the ExecutorHolder whose executor background fetches run on. */
public final class ExecutorProvider {
    public Object executorHolder;

    public ExecutorProvider(Object executorHolder) {
        this.executorHolder = executorHolder;
    }
}
