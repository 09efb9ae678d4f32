/*
 * Binder stub for an initialization-callback interface; it unpacks incoming status lists and
 * routes them by type. Type 0 forwards the list to a CallbackTarget. Any other type marks a
 * DelayItem initialized and drains its pending queue.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InitializationCallbackStub extends BinderStub implements InitializationListener {
    public byte type;
    public Object target;

    public InitializationCallbackStub(DelayItem delayItem) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        type = 1;
        Objects.requireNonNull(delayItem);
        this.target = delayItem;
    }


    public InitializationCallbackStub(CallbackTarget callbackTarget) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        type = 0;
        this.target = callbackTarget;
    }

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled: the typed ResultItem list is read, the parcel is
        // finished, the callback runs and a no-exception reply is written. Any other code returns
        // false.
        if (i == 1) {
            ArrayList createTypedArrayList = parcel.createTypedArrayList(ResultItem.CREATOR);
            ParcelHelper.finishRead(parcel);
            onInitializationComplete(createTypedArrayList);
            parcel2.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onInitializationComplete(List list) {

        switch (type) {

            default:

                DelayItem item = (DelayItem) this.target;
                ArrayList pendingCopy;
                // The flags are flipped and pending is copied, then cleared, under the lock, so
                // the status collection and the loop below run on a snapshot without holding it.
                synchronized (item.lock) {
                    item.initializing = false;
                    item.initialized = true;
                    pendingCopy = new ArrayList(item.pending);
                    item.pending.clear();
                }
                DelayItem.collectStatus(list);
                int size2 = pendingCopy.size();
                for (int k = 0; k < size2; k++) {
                    PendingItem pending = (PendingItem) pendingCopy.get(k);
                    // Calling getClass on each entry throws if the pending list held a null.
                    pending.getClass();
                }

                return;
            case 0:

                ((CallbackTarget) this.target).onComplete(list);
        }
    }
}
