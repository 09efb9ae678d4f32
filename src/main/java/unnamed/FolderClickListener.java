package unnamed;

import android.app.Activity;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;

/**
 * Taps in an open desktop folder. Kind 0, an item: an app starts, a folder inside opens in its
 * place, any other icon goes to MainActivity.onAttributesClicked; the folder closes. Kind 1 (the
 * scrim around the sheet) and kind 2 (the close button) close the folder.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final FolderPopup popup;
    public final byte kind;

    public FolderClickListener(FolderPopup popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FolderItem item = ((TileLabelView) v).getItem();
                Activity activity = popup.activity;
                if (item == null || popup.closing || !(activity instanceof MainActivity)) {
                    return;
                }
                MainActivity main = (MainActivity) activity;
                if (item.type == 4 || item.type == 5) {
                    popup.forceClose();
                    popup.screen.openFolder(item.title);
                    return;
                }
                if (item.type == 1) {
                    main.launchApp(item.packageName, item.className, item.category, item.hidden);
                } else {
                    main.onAttributesClicked(new Attributes(item.title, false, R.drawable.transparent, item.packageName, false));
                }
                popup.close();
                return;
            }
            default:
                popup.close();
                return;
        }
    }
}
