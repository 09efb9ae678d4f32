package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.List;

/**
 * Answer to MainActivity.createAppFolder (kind 5). When the folder icon was placed, its apps are
 * stored inside the folder; either way the caller's listener is told the work is done.
 */
public final class FolderCreatedCallback {
    public final MainActivity activity;
    public final List apps;
    public final String folderName;
    public final EventListener listener;
    public final byte kind;

    public FolderCreatedCallback(MainActivity activity, List apps, String folderName, EventListener listener, byte kind) {
        this.activity = activity;
        this.apps = apps;
        this.folderName = folderName;
        this.listener = listener;
        this.kind = kind;
    }

    public final void onFolderCreated(boolean created) {
        if (created) {
            for (Object entry : apps) {
                AppDetail app = (AppDetail) entry;
                DesktopItem item = new DesktopItem();
                item.userId = app.userId;
                item.label = app.label;
                item.rename = app.rename;
                item.type = "AppIcon";
                item.pkg = app.pkg;
                item.infoName = app.activityInfoName;
                item.isCurrentUser = app.isCurrentUser;
                BitmapUtils.addToFolder(activity, folderName, item, null);
            }
        }
        listener.onDone();
    }
}
