package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.calroro.w10launcher.activity.AppsListActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * Kind 9: the folder menu's "Add apps" (IconContextMenu), told the folder's items. A folder holds
 * at most 20; below that the app picker opens for it (result under request code 41).
 */
public final class IconLoadCallback implements IconCallback {
    public final Object target;
    public final byte kind;

    public IconLoadCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        IconContextMenu menu = (IconContextMenu) this.target;
        if (list.size() < 20) {
            menu.activity.startActivityForResult(new Intent(menu.activity, AppsListActivity.class)
                    .putExtra("isAddApps", true)
                    .putExtra("folderName", menu.item.label)
                    .putExtra("pageNo", menu.activity.pager.getCurrentItem()), 41);
        } else {
            Toast.makeText(menu.activity, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
        }
    }
}
