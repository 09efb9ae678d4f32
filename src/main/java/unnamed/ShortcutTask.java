package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * Run on the UI thread, by kind: 1 shows the taskbar entries just stored (MainActivity.syncAppEntries)
 * in place of the old ones; 0 follows an app hidden (DispatchTask3 kind 6), whose HiddenAppPackageTable
 * rows are no taskbar entries.
 */
public final class ShortcutTask implements Runnable {
    public final MainActivity activity;
    public final List items;
    public final byte kind;

    public ShortcutTask(MainActivity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            default:
                this.activity.appDetailItems.clear();
                this.activity.appDetailItems.addAll(this.items);
                if (this.activity.gridAdapter != null) {
                    this.activity.gridAdapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
