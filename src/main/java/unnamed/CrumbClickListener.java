package unnamed;

import android.view.View;

/**
 * Tap on the last crumb of the address bar (kind 3): the current path opens for editing in the
 * go-to-path dialog.
 */
public final class CrumbClickListener implements View.OnClickListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public CrumbClickListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showGotoPathDialog();
    }
}
