package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Cancel (back or a touch outside) of the device-name dialog of TypedHolder kind 15: only the
 * keyboard is hidden; the waiting action does not go on.
 */
public final class NameCancelListener implements DialogInterface.OnCancelListener {
    public final TypedHolder holder;
    public final EditText editText;

    public NameCancelListener(TypedHolder holder, Dialog popup, EditText editText) {
        this.holder = holder;
        this.editText = editText;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        LauncherUtils.hideEditTextSoftKeyboard((Activity) this.holder.primary, this.editText);
    }
}
