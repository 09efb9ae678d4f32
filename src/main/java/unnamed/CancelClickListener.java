package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Cancel of the rename dialog (kind 0): hides the keyboard of its name field and closes the
 * dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final EditText nameField;
    public final byte kind;

    public CancelClickListener(FileExplorerFragment fragment, EditText nameField, byte kind) {
        this.fragment = fragment;
        this.nameField = nameField;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LauncherUtils.hideEditTextSoftKeyboard(fragment.activity, nameField);
        dialog.dismiss();
    }
}
