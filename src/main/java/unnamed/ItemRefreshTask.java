package unnamed;

import android.view.View;

/**
 * UI step that follows a background check. Kind 2 (MainActivityTask2 kind 15): on a device
 * without a camera flash the action centre's flashlight tile is hidden.
 */
public final class ItemRefreshTask implements Runnable {
    public final byte kind;
    public final Object holder;
    public final boolean flag;

    public ItemRefreshTask(byte kind, Object holder, boolean flag) {
        this.kind = kind;
        this.holder = holder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        MainActivityTask2 task = (MainActivityTask2) this.holder;
        if (!this.flag && task.activity.flashLayout != null) {
            task.activity.flashLayout.setVisibility(View.GONE);
        }
    }
}
