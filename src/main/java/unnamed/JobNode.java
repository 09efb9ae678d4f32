/*
 * Base for a job-bound list node that reports itself active with no item list of its own. setJob
 * must run before getJob, dispose or toString, or getJob reports an uninitialized "job" property.
 */
package unnamed;

abstract public class JobNode extends LinkedNode implements Disposable, ListSource {
    public JobHandle job;

    public abstract boolean getOnCancelling();

    @Override public boolean isActive() { return true; }
    @Override public ItemList getList() { return null; }
    /**
     * Disposal removes nothing itself; it asks the owning job to unlink this node.
     */
    @Override public void dispose() { getJob().removeNode$kotlinx_coroutines_core(this); }

    public abstract void invoke(Throwable throwable);


    public final JobHandle getJob() {
        JobHandle result = this.job;
        if (result != null) {
            return result;
        } else {
            EqualityUtils.throwUninitializedPropertyAccessException("job");
            return null;
        }
    }
    public final void setJob(JobHandle jobHandle) {
        this.job = jobHandle;
    }

    @Override
    public String toString() {
        return DebugUtils.getClassSimpleName(this) + '@' + DebugUtils.getHexAddress(this) + "[job@" + DebugUtils.getHexAddress(getJob()) + ']';
    }
}
