/*
 * A releasable job that exposes its parent and reacts to child cancellation.
 */
package unnamed;

public interface CoroutineJob extends ReleasableHandle {

    ParentJob getParent();

    @Override
    void dispose();

    boolean childCancelled(Throwable cause);
}
