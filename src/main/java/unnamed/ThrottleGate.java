package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * A callback held by its owner, selected by kind.
 * Kind 14: the consent update MainActivityTask2 10 asked for is done, so the guard that stops a
 * second request while one is under way is lifted (owner: that task).
 */
public final class ThrottleGate implements Runnable {
    public final Object owner;
    public final byte kind;

    public ThrottleGate(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                MainActivity.isLocked = false;
                return;
            default:
                return;
        }
    }
}
