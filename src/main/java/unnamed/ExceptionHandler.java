/*
 * Strategy for handling a caught Throwable, with three shared instances; DEFAULT is the same
 * object as LOG.
 */
package unnamed;

public interface ExceptionHandler {
    public static final ExceptionHandler IGNORE = new IgnoreExceptionHandler();
    public static final ExceptionHandler LOG = new LogExceptionHandler();
    public static final ExceptionHandler THROW = new ThrowExceptionHandler();
    public static final ExceptionHandler DEFAULT = LOG;

    void handle(Throwable th);
}
