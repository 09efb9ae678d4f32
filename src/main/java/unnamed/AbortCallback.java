package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Kind 1: an item dragged out of a folder popup could not be put on the desktop; the popup's drop
 * callback (target) hears it on the UI thread and the tile settles back.
 */
public final class AbortCallback implements BooleanCallback {
    public final Object target;
    public final byte kind;

    public AbortCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success) {
        switch (kind) {
            case 1:
                new Handler(Looper.getMainLooper()).post(() -> ((BooleanCallback) target).onResult(success));
                return;
            default:
                return;
        }
    }
}
