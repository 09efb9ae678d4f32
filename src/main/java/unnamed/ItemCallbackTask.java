package unnamed;

/**
 * Tells the callback of a single item write (BackgroundTask2 kind 18) that it failed; the kind
 * names where. Success goes through DelayedMove instead.
 */
public final class ItemCallbackTask implements Runnable {
    public final BooleanCallback callback;
    public final byte kind;

    public ItemCallbackTask(BooleanCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onResult(false);
    }
}
