package unnamed;

/**
 * Hands parent to ChildAwareJob unchanged; only the handling of child cancellation differs.
 */
public final class SupervisingJob extends ChildAwareJob {
    public SupervisingJob(JobHandle parent) {
        super(parent);
    }

    // A failing child does not cancel this job.
    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
