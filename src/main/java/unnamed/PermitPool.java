/*
 * Permit pool: continuation-based acquire, non-blocking tryAcquire, release, available count.
 */
package unnamed;

public interface PermitPool {
    Object acquire(Continuation2 continuation);

    int getAvailablePermits();

    void release();

    boolean tryAcquire();
}
