package unnamed;

import android.view.View;

/**
 * Opens a quick-access folder by name: kind 0 from a side-nav row, kind 1 from a home tile.
 */
public final class NavClickListener implements View.OnClickListener {
    public final FileExplorerFragment fragment;
    public final String target;
    public final byte kind;

    public NavClickListener(FileExplorerFragment fragment, String target, byte kind) {
        this.fragment = fragment;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.openQuickAccess(target);
    }
}
