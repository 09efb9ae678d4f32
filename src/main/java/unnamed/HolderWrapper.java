package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Holds the object a callback of the given kind works on. Kind 8 (a FileExplorerFragment) is the
 * delete chain: each run deletes the next pending entry on the UI thread (ActionTask 8). Kind 10
 * (a HomeScreenView) is the page's folder model that FolderPopup opens from and closes into. Kind
 * 18 (LauncherSettingsActivity) carries the activity to the date-format choice. Kind 11 (the
 * file-manager lock's SettingsHolder) hears that the first PIN is set (onDone).
 */
public final class HolderWrapper implements Runnable, EventListener {
    public final Object target;
    /** The holder above this one (named only by ActionDispatcher.onDone's default branch, which no code reaches). */
    public Object parent;
    public final byte kind;

    public HolderWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((FileExplorerFragment) target).activity.runOnUiThread(new ActionTask(this, (byte) 8));
        }
    }

    /** Kind 11: with the first PIN set, the file-manager lock goes on as its switch asked. */
    @Override
    public void onDone() {
        if (kind == 11) {
            LauncherSettingsActivity activity = ((SettingsHolder) target).activity;
            PreferenceStore.getPrefs(activity.getApplicationContext()).edit().putBoolean("isLockFileManager", true).apply();
            activity.lockFileToggle.setChecked(true);
        }
    }

    /** The on-screen bounds of the page's folder icon with this title; null when it has none. */
    public Rect getFolderBounds(String title) {
        View view = ((HomeScreenView) target).findFolderView(title);
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
