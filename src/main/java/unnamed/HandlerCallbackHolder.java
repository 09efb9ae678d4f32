package unnamed;

import android.os.Handler;

/**
 * Pairs a handler with a callback; pending starts false and is never set here.
 */
public final class HandlerCallbackHolder {
    public final Handler handler;
    public final ListenerHost callback;
    public boolean pending;

    public HandlerCallbackHolder(Handler handler, ListenerHost callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
