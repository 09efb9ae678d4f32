/*
 * Abstract nanosecond clock whose reading each subclass supplies.
 */
package unnamed;

public abstract class TimeSource {
    public abstract long nanoTime();
}
