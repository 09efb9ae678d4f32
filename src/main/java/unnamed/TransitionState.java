/*
 * Mutable transition fields; resolveFlag returns enabled once ready is set, and the caller's
 * fallback until then.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TransitionState {
    public boolean enabled = false;
    public boolean tracking = false;
    public float level = 0f;
    public final AtomicBoolean ready = new AtomicBoolean(false);

    public final synchronized boolean resolveFlag(boolean fallback) {
        if (ready.get()) return enabled;
        return fallback;
    }

}
