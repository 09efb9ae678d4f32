/*
 * Exposes BackgroundExecutor's shared pool under another name; it is the same instance.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class AppExecutors {
    public static final ThreadPoolExecutor executor = BackgroundExecutor.executor;
}
