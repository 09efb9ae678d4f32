package unnamed;

import android.widget.PopupWindow;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Dismissal of one of MainActivity's popups (0 power menu, 1 taskbar app menu, 2 app "more" menu,
 * 3 recent apps menu): the blurred backdrop taken for the menu is released, and for kind 1 the
 * shared reference to the popup is cleared.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;
    public final byte kind;

    public PopupDismissListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        activity.cachedWallpaper = null;
        if (kind == 1) {
            LauncherUtils.currentPopup = null;
        }
    }
}
