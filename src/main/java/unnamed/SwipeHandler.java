package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Takes the flings SwipeGestureListener passes on when they go the way the state expects (1
 * right, 2 left, 4 up, 8 down) and hands each to its callback on the main thread (TaskRunner4 25).
 */
public final class SwipeHandler {
    public interface State {
        int getDirection();
    }

    public interface Callback {
        void handle(SwipeHandler handler);
    }

    public final State state;
    public final Callback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // The last accepted swipe: its target's key and its duration in ms.
    public Object key;
    public int durationMs;

    public SwipeHandler(State state, Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    public final synchronized void onSwipe(Object key, int durationMs) {
        this.key = key;
        this.durationMs = durationMs;
        handler.post(new TaskRunner4(this, (byte) 25));
    }
}
