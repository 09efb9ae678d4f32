/*
 * Static helpers. Dialog builders use the AlertDialogCustom theme, textOf reads a TextInputLayout,
 * and small check methods throw the matching unchecked exception when their condition fails.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

public final class Checks {
    public static ContextThemeWrapper themed(Context context) {
        return new ContextThemeWrapper(context, R.style.AlertDialogCustom);
    }

    public static AlertDialog.Builder dialogBuilder(Context context) {
        return new AlertDialog.Builder(themed(context));
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        // Identical to dialogBuilder.
        return dialogBuilder(context);
    }

    public static String textOf(TextInputLayout input) {
        // Returns an empty string when the layout has no EditText.
        return input.getEditText() == null ? "" : input.getEditText().getText().toString();
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            // For example, value -3 named "count" gives "count (-3) must be >= 0".
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        // Throws IndexOutOfBoundsException, unlike illegalArgument.
        throw new IndexOutOfBoundsException(message);
    }
}
