// Stand-in: executor of the online-match tasks. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class OnlineTasks {
    public static ExecutorService EXECUTOR;

    public static void submit(Runnable task, Runnable work) {
    }
}
