package unnamed;

import android.app.Activity;
import android.content.pm.LauncherApps;
import android.widget.PopupWindow;

import java.util.List;

/**
 * An app's shortcut list (MenuClickListener kind 9): the activity showing it, which is finished
 * once a shortcut is stored for a gesture; the ShortcutInfo list; the popup holding it (null when
 * the list is inside the activity); and LauncherApps to start a shortcut.
 */
public final class FinishableActivity {
    public final Activity activity;
    public final List list;
    public final PopupWindow popup;
    public final LauncherApps launcherApps;

    public FinishableActivity(Activity activity, List list, PopupWindow popup, LauncherApps launcherApps) {
        this.activity = activity;
        this.list = list;
        this.popup = popup;
        this.launcherApps = launcherApps;
    }
}
