/*
 * Collects PendingJob entries built from one JobConfig; enqueue creates a job with the given local
 * priority and the config's scheduler, or does nothing when the config has no holder.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingJobs {
    public final JobConfig config;
    public final ArrayList jobs;
    public final int priority;

    public PendingJobs(JobConfig config, int priority) {
        this.config = config;
        this.priority = priority;
        this.jobs = new ArrayList<>();
    }

    public final void enqueue(int localPriority) {
        JobConfig config = this.config;
        TypedHolder owner = config.holder;
        if (owner == null) {
            return;
        }
        PendingJob job = new PendingJob(owner, localPriority, config.scheduler, null);
        this.jobs.add(job);
    }
}
