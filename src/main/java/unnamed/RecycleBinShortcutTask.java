package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

/**
 * Adds the recycle bin icon chosen in the desktop icons dialog once the storage check (TaskDispatcher
 * kind 23) tells whether the bin is empty: kind 0 with the applied theme's icon, kind 1 without a
 * theme.
 */
public final class RecycleBinShortcutTask implements BooleanCallback {
    public final DesktopIconsDialogListener listener;
    public final byte kind;

    public RecycleBinShortcutTask(DesktopIconsDialogListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean isEmpty) {
        ToggleSettings settings = this.listener.state;
        Context context = settings.context;
        MainActivity activity = (MainActivity) context;
        String label = context.getString(R.string.recycle_bin);
        String resIdName = isEmpty ? "recycle_bin" : "recycle_bin_filled";
        int page = activity.pager.getCurrentItem();
        switch (this.kind) {
            case 0:
                activity.addShortcut(new ViewItem(label, "SystemIcon", resIdName, "computer.recycle.bin", true, false,
                        settings.column, isEmpty ? "rec_empty" : "rec_fill", page));
                return;
            default:
                activity.addShortcut(new ViewItem(label, "SystemIcon", resIdName, "computer.recycle.bin", page));
                return;
        }
    }
}
