package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

/**
 * View helpers of the settings PIN prompt.
 */
public final class PinDialogViews {

    /**
     * Inflates the prompt's content with the dialog's themed context.
     */
    public static View inflateContent(AlertDialog.Builder builder, int layoutRes) {
        return LayoutInflater.from(builder.getContext()).inflate(layoutRes, null, false);
    }

    /**
     * The fields start without an error; one is shown only after a wrong PIN.
     */
    public static void prepareInputs(TextInputLayout[] inputLayouts) {
        for (TextInputLayout inputLayout : inputLayouts) {
            inputLayout.setErrorEnabled(true);
            inputLayout.setError(null);
        }
    }

    /**
     * The keyboard comes up with the dialog, on the PIN field.
     */
    public static void showKeyboard(AlertDialog dialog, EditText editText) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        editText.requestFocus();
    }
}
