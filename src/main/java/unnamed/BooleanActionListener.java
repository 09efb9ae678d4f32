package unnamed;

import android.preference.PreferenceManager;

/**
 * Menu action that carries one flag read when the menu was built: kind 0 toggles select all,
 * 1 toggles hidden items, 2 to 4 sort by name, modified time and size in the current direction.
 */
public final class BooleanActionListener implements Runnable {
    public final FileExplorerFragment fragment;
    public final boolean flag;
    public final byte kind;

    public BooleanActionListener(FileExplorerFragment fragment, boolean flag, byte kind) {
        this.fragment = fragment;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FileExplorerFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.runMenuAction(0, flag, fragment.listViewMode);
                return;
            case 1:
                // "showHidden" is what FileListingTask reads; the folder is listed again with it.
                PreferenceManager.getDefaultSharedPreferences(fragment.activity).edit().putBoolean("showHidden", !flag).apply();
                fragment.reloadCurrentFolder();
                return;
            case 2:
                fragment.setSortOrder("name", flag);
                return;
            case 3:
                fragment.setSortOrder("mtime", flag);
                return;
            case 4:
                fragment.setSortOrder("size", flag);
                return;
            default:
                return;
        }
    }
}
