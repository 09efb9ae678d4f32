/*
 * Base holder whose close() just calls onRelease(). Subclasses override onRelease to free what
 * they hold, and try-with-resources triggers it.
 */
package unnamed;

public abstract class ResourceHolder2
implements AutoCloseable {
    public final LockState lock;
    public final Owner owner;
    public Object payload;

    public ResourceHolder2(Owner owner, long handle) {
        this.owner = owner;
        this.lock = new LockState((byte)23);
    }

    public void onRelease() {
    }

    @Override
    public final void close() {
        this.onRelease();
    }
}
