/*
 * Gives ad code the shared background executor under its own name.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor shared = BackgroundExecutor.executor;
}
