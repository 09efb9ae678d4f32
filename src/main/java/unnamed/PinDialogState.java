/*
 * Builds the PIN form in code rather than from a layout: a vertical stack of three numeric
 * password fields inside an AlertDialog themed with AlertDialogCustom. show() keeps each field's
 * layout and input in public fields so the Done handler can read the digits and set errors. Done's
 * real handler is attached only after the dialog is shown, because a listener given to the builder
 * would close the dialog on every press, even with a bad PIN.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.real.launcher.wp.ten.R;

/**
 * The set/change hide-app PIN dialog. Mode "set_pin" asks for the new PIN twice, "change_pin"
 * first for the old one; Done is checked and saved by ActionClickListener5 kind 19, which tells
 * listener (an EventListener) once a PIN is first set.
 */
public final class PinDialogState {
    public final Activity activity;
    public final String mode;
    /**
     * Null when built with the mode constructor; only the Activity/Object constructor sets it, and
     * that one always uses "set_pin".
     */
    public Object listener;
    public TextInputLayout oldPinLayout;
    public TextInputLayout newPinLayout;
    public TextInputLayout confirmPinLayout;
    public EditText oldPinInput;
    public EditText newPinInput;
    public EditText confirmPinInput;

    public PinDialogState(Activity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public PinDialogState(Activity activity, Object listener) {
        this(activity, "set_pin");
        this.listener = listener;
    }

    public final void open() {
        show();
    }

    public final void show() {
        // Showing a dialog on a finishing or destroyed activity fails, so nothing is built and the
        // field references keep their previous values, null before the first show.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, e.g. density 2.75 gives round(44.0) = 44.
        int pad = Math.round(16.0f * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        oldPinLayout = pinField(layout, R.string.enter_old_pin);
        oldPinInput = oldPinLayout.getEditText();
        // The old-PIN field is created in every mode and only hidden, so oldPinInput is non-null
        // after show() even for "set_pin".
        if (!"change_pin".equals(mode)) {
            oldPinLayout.setVisibility(android.view.View.GONE);
        }
        newPinLayout = pinField(layout, R.string.enter_pin);
        newPinInput = newPinLayout.getEditText();
        confirmPinLayout = pinField(layout, R.string.confirm_pin);
        confirmPinInput = confirmPinLayout.getEditText();
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
                .setTitle("change_pin".equals(mode) ? R.string.change_pin : R.string.set_pin)
                .setView(layout)
                .setPositiveButton(R.string.done, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener5(this, dialog, (byte) 19));
    }

    private TextInputLayout pinField(LinearLayout parent, int hint) {
        TextInputLayout inputLayout = new TextInputLayout(activity);
        EditText input = new EditText(inputLayout.getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputLayout.addView(input);
        inputLayout.setHint(activity.getString(hint));
        parent.addView(inputLayout);
        return inputLayout;
    }
}
