package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * What MainActivity waits on after adding to the desktop. Kind 0: the "Games" folder of the first
 * start is made (or there was nothing to put in it), so the start items gathered in pendingItems
 * are saved to the current page (DelegateHolder 16, which finds this holder through a
 * HolderWrapper). Kind 1: a dropped widget or app has been stored, so the desktop pages are
 * redrawn on the UI thread.
 */
public final class PinHolder implements EventListener, Runnable, BooleanCallback {
    public final MainActivity activity;
    public final byte kind;

    public PinHolder(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDone() {
        switch (this.kind) {
            case 0:
                new DelegateHolder(new HolderWrapper(this, (byte) 16), (byte) 16).onDone();
                return;
            default:
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    this.activity.runOnUiThread(this);
                }
                return;
        }
    }

    /** An app dropped on a page (DropPositionCallback) was stored, or not. */
    @Override
    public final void onResult(boolean stored) {
        onDone();
    }

    @Override
    public final void run() {
        this.activity.refreshHomeScreens();
    }
}
