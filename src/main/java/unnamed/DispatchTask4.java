/*
 * Runnable that forwards a position and result pair, with a request and a listener, to the
 * ListenerHost held by the owner's dispatcher. Mode 0 calls notifyPrimary, and mode 1 or any other
 * value calls notifySecondary.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask4 implements Runnable {
    public final byte mode;
    public final ViewOwner owner;
    public final Pair pair;
    public final ResponseCallback request;
    public final ResultListener4 listener;

    public DispatchTask4(ViewOwner owner, Pair pair, ResponseCallback request, ResultListener4 listener, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.pair = pair;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ViewOwner owner = this.owner;
        Pair pair = this.pair;
        ResponseCallback request = this.request;
        ResultListener4 listener = this.listener;
        // When the task runs, the casts throw ClassCastException unless the pair holds an Integer
        // first and an ItemResult second and the dispatcher's listener is a ListenerHost.
        switch (mode) {
            case 0: {
                int position = (Integer) pair.first;
                ItemResult result = (ItemResult) pair.second;
                ListenerHost ui = (ListenerHost) owner.dispatcher.listener;
                ui.notifyPrimary(position, result, request, listener);
                break;
            }
            case 1:
            default: {
                int position = (Integer) pair.first;
                ItemResult result = (ItemResult) pair.second;
                ListenerHost ui = (ListenerHost) owner.dispatcher.listener;
                ui.notifySecondary(position, result, request, listener);
                break;
            }
        }
    }

}
