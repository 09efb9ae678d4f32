// Stand-in: a lock released once the task it guards has run. The code that holds it is not in this tree; only branches that no
// code constructs name it.
package unnamed;

public final class ReleasableLock {
    public final void release() {
    }
}
