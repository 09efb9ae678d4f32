package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Error text under a dialog's input fields: cleared before a check, set for the first failure.
 */
public final class FieldValidator {

    public static void clearError(TextInputLayout inputLayout) {
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    public static void setError(TextInputLayout inputLayout, String message) {
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(message);
    }
}
