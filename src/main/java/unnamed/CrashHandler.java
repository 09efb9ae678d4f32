/*
 * Sends uncaught thread exceptions to the app's error log under this handler's tag. The handler
 * method is synchronized, so crashes that arrive together on several threads are logged one at a
 * time.
 */
package unnamed;

/** Uncaught exception handler that logs the throwable under a tag. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final TaskRunner3 owner;
    public final String tag;

    public CrashHandler(TaskRunner3 owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread t, Throwable e) {
        Logger2 logger = ((AppComponents) owner.app).logger;
        AppComponents.ensureInitialized(logger);
        logger.errorLog.log(e, tag);
    }
}
