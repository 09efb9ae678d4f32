package unnamed;

/** Runs one-time service work off the calling thread, on the shared background executor. */
public class Scheduler {
    public static void schedule(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
