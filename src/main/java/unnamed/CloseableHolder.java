/*
 * Holds a non-null TaskContext as the scope context and cancels it through ContextCancellation on
 * close, so try-with-resources ends that scope.
 */
package unnamed;

public final class CloseableHolder implements AutoCloseable, ScopeProvider {
    public final TaskContext context;

    public CloseableHolder(TaskContext context) {
        context.getClass();
        this.context = context;
    }

    @Override
    public final void close() {
        ContextCancellation.cancel(this.context, null);
    }

    @Override
    public final TaskContext scopeContext() {
        return this.context;
    }
}
