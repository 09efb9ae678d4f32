package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Buttons of the desktop's small input dialogs. Kind 5, Cancel of the create-folder dialog: hides
 * the keyboard the name field opened and closes the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object state;
    public final EditText input;
    public final byte kind;

    public DialogButtonListener(Object state, EditText input, byte kind) {
        this.state = state;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        dialog.dismiss();
    }
}
