package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * OK of a settings PIN prompt, attached after the dialog is shown so that a wrong PIN keeps the
 * prompt open with an error under the field.
 */
public final class PinSubmitListener implements View.OnClickListener {
    public final TextInputLayout inputLayout;
    public final AlertDialog dialog;
    public final PinConfirmListener listener;
    public final int errorRes;
    public final byte kind;

    public PinSubmitListener(TextInputLayout inputLayout, AlertDialog dialog, PinConfirmListener listener,
                             int errorRes, byte kind) {
        this.inputLayout = inputLayout;
        this.dialog = dialog;
        this.listener = listener;
        this.errorRes = errorRes;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (listener.confirm()) {
            dialog.dismiss();
        } else {
            inputLayout.setError(inputLayout.getContext().getString(errorRes));
        }
    }
}
