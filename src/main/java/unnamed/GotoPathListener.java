/*
 * Handles the OK button of a path dialog: the typed path, trimmed, opens in the file explorer when
 * it names a directory, and otherwise an error dialog is shown. Either way the keyboard is hidden
 * and the dialog closed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.real.launcher.wp.ten.R;

import java.io.File;

/**
 * OK of the go-to-path dialog (kind 3): an existing folder opens in the explorer, anything else
 * shows the "path does not exist" error.
 */
public final class GotoPathListener implements DialogInterface.OnClickListener {
    public final FileExplorerFragment fragment;
    public final EditText pathField;
    public final byte kind;

    public GotoPathListener(FileExplorerFragment fragment, EditText pathField, byte kind) {
        this.fragment = fragment;
        this.pathField = pathField;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File dir = new File(pathField.getText().toString().trim());
        // isDirectory is false both for a missing path and for a regular file, so both get the
        // same error.
        if (dir.isDirectory()) {
            fragment.openFolder(dir);
        } else {
            DialogRegistry.show(fragment.activity, new AlertDialog.Builder(new ContextThemeWrapper(fragment.activity, R.style.AlertDialogWfm))
                    .setTitle(R.string.error)
                    .setMessage(R.string.path_not_exist)
                    .create());
        }
        LauncherUtils.hideKeyboard(fragment.activity);
        dialog.dismiss();
    }
}
