package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the go-to-path dialog (kind 5): hides the keyboard and closes the dialog.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public DialogCancelListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtils.hideKeyboard(fragment.activity);
        dialog.dismiss();
    }
}
