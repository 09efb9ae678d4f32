package unnamed;

/**
 * The details of a caught throwable that the report task (MultiTaskRunnable type 3) writes.
 */
public final class ThrowableInfo {
}
