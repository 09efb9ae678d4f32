package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * Run on the UI thread, by kind: 1 shows the taskbar entries just stored (MainActivity.syncAppEntries)
 * in place of the old ones.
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
