package unnamed;

/** Holds one task to run once (SwitchRunnable kind 18 runs and clears it). */
public class PendingTaskHolder {
    public Runnable pendingTask;
}
