package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Long-press listeners MainActivity's setup (BackgroundTask3 kind 5) puts on the taskbar. Kind 0
 * (the recent-apps area) opens the recent-apps popup; kind 1 (date and time) opens the system
 * date settings. Both leave the press unconsumed.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final byte kind;
    public final BackgroundTask3 task;

    public LongClickHandler(BackgroundTask3 task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    /** A tile of an open folder: a long press makes its item pending, so FolderPopup drags it. */
    public FolderPopup popup;

    public LongClickHandler(FolderPopup popup, byte kind) {
        this((BackgroundTask3) null, kind);
        this.popup = popup;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.popup != null) {
            TileLabelView tile = (TileLabelView) view;
            if (tile.getItem() == null || this.popup.closing) {
                return false;
            }
            this.popup.pendingItem = tile.getItem();
            this.popup.pressedView = tile;
            this.popup.dragStarted = false;
            return true;
        }
        MainActivity activity = (MainActivity) this.task.owner;
        switch (this.kind) {
            case 0:
                activity.recentAppsPopup(view);
                return false;
            default:
                // Fails where nothing handles date settings; the error is only logged.
                try {
                    activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                return false;
        }
    }
}
