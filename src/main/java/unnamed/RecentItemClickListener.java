package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;

/**
 * Click on a tile of the recent-apps popup (kind 0): the explorer's own entries open the file
 * explorer while one of its panes exists, any other entry opens as the recent-apps dialog opens
 * it; the popup then closes.
 */
public final class RecentItemClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final MainActivity activity;
    public final FileExplorerFragment first;
    public final FileExplorerFragment second;
    public final RecentAppPackage item;
    public final byte kind;

    public RecentItemClickListener(PopupWindow popup, MainActivity activity, FileExplorerFragment first, FileExplorerFragment second, RecentAppPackage item, byte kind) {
        this.popup = popup;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String name = item.getName();
        if ((first != null || second != null) && (name.equals("This PC") || name.equals("User")
                || name.equals("Recycle Bin") || name.equals("Network"))) {
            activity.openFileExplorer();
        } else {
            activity.onItemClickListener(new Attributes(item.getUserId(), name, item.isApp(), item.getPkg(),
                    item.getInfoName(), false, item.isLocked(), item.isCurrentUser()), "");
        }
        popup.dismiss();
    }
}
