package unnamed;

/**
 * Hands the outcome of a page write (BackgroundTask2 kind 17) to its callback on the UI thread.
 * Kind 2 is success; the other kinds name where the write failed.
 */
public final class ItemsCallbackTask implements Runnable {
    public final BooleanCallback callback;
    public final byte kind;

    public ItemsCallbackTask(BooleanCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onResult(this.kind == 2);
    }
}
