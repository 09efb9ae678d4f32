/*
 * Declares a single cancel() operation that stops whatever the implementer runs.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
