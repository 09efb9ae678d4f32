/*
 * Receives a boolean result for the main activity. Type 0 turns it into a recycle bin desktop item
 * queued in pendingItems. Any other type passes the result to an ItemRefreshTask run through the
 * activity's runOnExecutor.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

public final class RecycleBinListener implements BooleanCallback {
    public final MainActivity activity;
    public final byte type;

    public RecycleBinListener(MainActivity mainActivity, byte b) {
        this.type = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(boolean z) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = this.activity;
                // True selects the "recycle_bin" icon name and false selects "recycle_bin_filled".
                // Either way, the item is placed on the page the pager currently shows.
                if (z) {
                    mainActivity.pendingItems.add(new ViewItem(mainActivity.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", false, null, -1, mainActivity.pager.getCurrentItem()));
                } else {
                    mainActivity.pendingItems.add(new ViewItem(mainActivity.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin", false, null, -1, mainActivity.pager.getCurrentItem()));
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // The task receives code 3, this listener and the result.
                mainActivity2.runOnExecutor(new ItemRefreshTask((byte) 3, this, z));
                return;
        }
    }
}
