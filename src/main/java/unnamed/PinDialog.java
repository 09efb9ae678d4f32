/*
 * Builds the launcher's PIN-related dialogs on the given activity. The constructors only record
 * which shape is wanted: every constructor other than the OkCallback one ends in the (Activity,
 * String) constructor, which sets context, host and screen, so screen equals action in the
 * PIN-check shapes. show() then picks a dialog from action and callback, handing the PIN prompt to
 * AppActionClickListener. showDialog() runs the set or change PIN form, whose Done handler checks
 * the fields and then either stores the PIN through setOrUpdatePin or reports what failed through
 * checkPinValidation.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.real.launcher.wp.ten.R;

/**
 * Dialog that sets or changes the app PIN. With a screen of "set_pin" or "change_pin", Done
 * validates and saves. Any other value shows the set-PIN layout, but Done saves nothing.
 * The other constructors are for show(): a PIN check before action, a confirmation or a message.
 */
public class PinDialog {
    /**
     * Bound in showDialog; setOrUpdatePin and checkPinValidation read them, so both may run only
     * after showDialog has inflated the form.
     */
    private EditText et_enter_pin, et_confirm_pin, et_enter_old_pin;
    private final Activity context;
    private final String screen;
    /**
     * Set only by the OkCallback constructor; called after a PIN is saved on the set_pin screen,
     * never on change_pin.
     */
    private OkCallback okCallback;
    // The PIN-check shapes: AppActionClickListener reads these when Done is pressed.
    public Activity activity;
    public String action;
    public Attributes attributes;
    public AppDetail appDetail;
    /**
     * Stays -1 when no position was given; the wallpaper constructor stores a drawable id here
     * instead.
     */
    public int position = -1;
    public Object callback;
    // The activity the dialog shows on (WorkerHolder kind 8 reads it).
    public Activity host;

    /**
     * Keeps attributes so the PIN prompt's message can name attributes.name.
     */
    public PinDialog(Activity activity, Attributes attributes, String action) {
        this(activity, action);
        this.activity = activity;
        this.attributes = attributes;
        this.action = action;
    }

    public PinDialog(Activity activity, int position) {
        this(activity, null, "taskbar_app");
        this.position = position;
    }

    public PinDialog(Activity activity, AppDetail appDetail, int position, String action, Cancellable callback) {
        this(activity, null, action);
        this.appDetail = appDetail;
        this.position = position;
        this.callback = callback;
    }

    public PinDialog(Activity activity) {
        this(activity, null, "unlock_all_apps");
    }

    // Rows 8 to 10 of an app's detail popup: the right PIN grants access (MenuClickListener kind 4).
    public PinDialog(Activity activity, DetailPopupHolder popupHolder) {
        this(activity, null, "app_detail_access");
        this.callback = popupHolder;
    }

    // Confirms removing the current desktop page; onDone does the removal.
    public PinDialog(Activity activity, EventListener onDone) {
        this(activity, null, "remove_page");
        this.callback = onDone;
    }

    // Offers the theme's wallpaper (a drawable id, kept in position) as the home wallpaper.
    public PinDialog(Activity activity, String action, int wallpaperId) {
        this(activity, action);
        this.action = action;
        this.position = wallpaperId;
    }

    /**
     * Used for the set or change PIN form; screen picks the mode in showDialog, and with action
     * left null show() displays screen as a plain message.
     */
    public PinDialog(Activity context, String screen, OkCallback okCallback) {
        this.context = context;
        this.host = context;
        this.screen = screen;
        this.okCallback = okCallback;
    }

    public PinDialog(Activity context, String screen){
        this.context = context;
        this.host = context;
        this.screen = screen;
    }

    /**
     * Asks for the PIN; AppActionClickListener compares it with the stored one and runs action.
     */
    public void show() {
        // Built with (Activity, String) only: a plain message with OK.
        if (action == null) {
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).setMessage(screen).setPositiveButton("OK", null).show();
            return;
        }
        if (LauncherConstants.WALLPAPER_CONFIRMATION.equals(action)) {
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).setMessage(R.string.set_wallpaper)
                    .setPositiveButton("OK", (d, w) -> {
                        try {
                            // setResource takes a raw resource id; any failure there, including a
                            // bad id, is caught and reported by a toast.
                            WallpaperManager.getInstance(context).setResource(position);
                            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, R.string.unable_to_set_wallpaper, Toast.LENGTH_SHORT).show();
                        }
                    }).setNegativeButton("Cancel", null).show();
            return;
        }
        // Checked before the PIN prompt, so the remove-page constructor never asks for a PIN;
        // callbacks of other types fall through to the prompt.
        if (callback instanceof EventListener) {
            new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).setMessage(R.string.remove_page)
                    .setPositiveButton("OK", (d, w) -> ((EventListener) callback).onDone()).setNegativeButton("Cancel", null).show();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        View inflate = context.getLayoutInflater().inflate(R.layout.custom_alert_dialog_layout, null);
        EditText et_userName = inflate.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");
        // Digits only, shown masked, and at most five characters.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // The app label wins over attributes.name; with neither, the message falls back to the
        // generic text.
        String name = appDetail != null ? appDetail.label : attributes != null ? attributes.name : null;
        builder.setTitle("Enter Security Pin");
        builder.setIcon(R.drawable.pin);
        builder.setView(inflate);
        builder.setMessage(name != null ? "Security pin required for \"" + name + "\"" : "Security pin required");
        // Back presses and outside taps do nothing, so the dialog closes only through Done or
        // Cancel.
        builder.setCancelable(false);
        // Both buttons share AppActionClickListener with the same EditText; the byte argument is
        // all that tells them apart.
        builder.setPositiveButton("Done", new AppActionClickListener(this, et_userName, (byte) 0));
        builder.setNegativeButton("Cancel", new AppActionClickListener(this, et_userName, (byte) 1));
        builder.create().show();
    }

    public void showDialog() {
        View dialogView = context.getLayoutInflater().inflate(LayoutResources2.hide_app_set_pin_layout, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleRes.AlertDialogCustom));

        et_enter_pin = dialogView.findViewById(ViewIds.et_enter_pin);
        et_confirm_pin = dialogView.findViewById(ViewIds.et_confirm_pin);
        et_enter_old_pin = dialogView.findViewById(ViewIds.et_enter_old_pin);

        // A null or unknown screen takes the set-PIN branch here, leaving the old-PIN field as the
        // layout defines it.
        if (screen != null && screen.equals("change_pin")) {
            et_enter_pin.setHint(context.getString(StringResources.change_pin));
            et_enter_old_pin.setVisibility(View.VISIBLE);
            builder.setTitle(context.getString(StringResources.change_pin));
        } else {
            et_enter_pin.setHint(context.getString(StringResources.set_pin));
            builder.setTitle(context.getString(StringResources.set_pin));
        }

        builder.setCancelable(false);
        builder.setView(dialogView);
        // The positive button's real click handling is set after the dialog is shown
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog,
                    int id
            ) {

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog,
                    int id
            ) {
                // Hides the keyboard opened for et_enter_pin before the dialog closes.
                LauncherUtils.hideEditTextSoftKeyboard(context, et_enter_pin);
                dialog.cancel();

            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only once the dialog is shown; replacing its click listener
        // also removes the dialog's automatic dismiss, so the explicit cancel at the end of this
        // handler is what closes it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen != null && screen.equals("set_pin")) {
                    // Example on set_pin: 1234 and 1234 saves; 1234 and 1235, or either field
                    // empty, goes to checkPinValidation.
                    if (!et_enter_pin.getText().toString().isEmpty() && !et_confirm_pin.getText().toString().isEmpty() &&
                            et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                        setOrUpdatePin();
                    } else {
                        checkPinValidation();
                    }
                } else if (screen != null && screen.equals("change_pin")) {
                    // All three fields must be filled, the old one must equal the stored PIN and
                    // the new pair must match; with stored 1234, old 1234 and new 5678 and 5679,
                    // the last test fails.
                    if (!et_enter_old_pin.getText().toString().isEmpty() && !et_enter_pin.getText().toString().isEmpty()
                            && !et_confirm_pin.getText().toString().isEmpty() &&
                            et_enter_old_pin.getText().toString().equals(LauncherSettings.getAppPin(context)) &&
                            et_enter_pin.getText().toString().equals(et_confirm_pin.getText().toString())) {
                        setOrUpdatePin();
                    } else {
                        checkPinValidation();
                    }
                }

                // Runs after success and failure alike, so a failed attempt shows its toast and
                // closes the form, which must be reopened to retry.
                alertDialog.cancel();
            }
        });
        // Also fires on cancel, so MainActivity.setFlags runs however the dialog closes.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).setFlags();
                }
            }
        });
    }

    /**
     * Precondition: screen is set_pin or change_pin, as both call sites ensure, since a null
     * screen would throw at the equals call. The entered text is stored as typed.
     */
    private void setOrUpdatePin() {
        LauncherSettings.setAppPin(context, et_enter_pin.getText().toString());
        if (screen.equals("set_pin")) {
            // Toasts appear only while the activity is still alive; the same guard recurs in
            // checkPinValidation.
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                Toast.makeText(context, "App pin setup successfully", Toast.LENGTH_SHORT).show();
            }
            if (okCallback != null) {
                okCallback.onOk();
            }
        } else {
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                Toast.makeText(context, "App pin updated successfully", Toast.LENGTH_SHORT).show();
            }
        }
        LauncherUtils.hideKeyboard(context);
    }

    /**
     * Marks only the first empty field, checked in the order old, new, confirm, then shows one
     * toast for the mode; it runs only after the caller's test has failed.
     */
    private void checkPinValidation() {
        if (et_enter_old_pin.getText().toString().isEmpty()) {
            et_enter_old_pin.setError("Empty");
        } else if (et_enter_pin.getText().toString().isEmpty()) {
            et_enter_pin.setError("Empty");
        } else if (et_confirm_pin.getText().toString().isEmpty()) {
            et_confirm_pin.setError("Empty");
        }

        if (screen.equals("set_pin")) {
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                Toast.makeText(context, "Pin doesn't match", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On change_pin a correct old PIN means the new pair was empty or differed, so the
            // toast blames the new PIN; the example above reports New Pin doesn't match.
            boolean isPinMatch = et_enter_old_pin.getText().toString().equals(LauncherSettings.getAppPin(context));
            if (!isPinMatch) {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    Toast.makeText(context, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                    Toast.makeText(context, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }
}
