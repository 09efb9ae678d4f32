/*
 * Shows a non-cancelable themed dialog asking for a name and reports success through an optional
 * callback. showDialog inflates the layout, builds the dialog and shows it only while the activity
 * is alive. It then swaps the positive button's listener so empty input sets an error instead of
 * closing. A valid name clears the showUsernameDialog flag, goes to LauncherSettings.setUserName
 * and, on MainActivity, a label. Cancel opens a UserNamePromptDialog while that flag is still
 * true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.real.launcher.wp.ten.R;

public class UserNameDialog {
    private final Activity context;
    private final SharedPreferences sharedPreferences;
    /**
     * Only the showUsernameDialog flag is written through it, and it is also handed to the prompt
     * dialog opened on Cancel.
     */
    private final SharedPreferences.Editor editor;
    /**
     * May be null; it is checked before onSuccess and passed on to the prompt dialog.
     */
    private final SuccessCallback deviceNameCallback;

    public UserNameDialog(
            Activity context,
            SharedPreferences sharedPreferences,
            SharedPreferences.Editor editor,
            SuccessCallback deviceNameCallback) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
        this.deviceNameCallback = deviceNameCallback;
    }

    public void showDialog() {
        LayoutInflater layoutInflaterAndroid = context.getLayoutInflater();
        @SuppressLint("InflateParams") View view = layoutInflaterAndroid.inflate(R.layout.custom_alert_dialog_layout, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        final EditText et_userName = view.findViewById(R.id.et_userName);
        // Back presses and outside taps don't close it, so only the two buttons end it.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.device_name));
        builder.setView(view);

        // The real click handling is attached after show() so the dialog stays open on invalid input
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The default of true means the prompt also opens when the flag was never stored;
                // after a successful Done it is false and Cancel just closes.
                if (sharedPreferences.getBoolean("showUsernameDialog", true)) {
                    new UserNamePromptDialog(context, true, editor, deviceNameCallback).showDialog();
                }
                LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                dialog.cancel();
            }
        });
        // Creating a dialog on a finishing or destroyed activity fails, so nothing is shown then
        // and the method returns silently.
        if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            try {
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // getButton only returns the button after show(); setting its own View listener
                // bypasses the dialog's automatic dismiss on click.
                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Whitespace-only text counts as non-empty and is accepted as a name.
                        if (!et_userName.getText().toString().isEmpty()) {
                            String userName = et_userName.getText().toString();
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).userNameText.setText(userName);
                            }
                            editor.putBoolean("showUsernameDialog", false);
                            // commit writes synchronously, so the flag is stored before the
                            // callback runs.
                            editor.commit();
                            LauncherSettings.setUserName(context, userName);
                            if (deviceNameCallback != null) {
                                deviceNameCallback.onSuccess();
                            }
                            LauncherUtils.hideEditTextSoftKeyboard(context, et_userName);
                            alertDialog.cancel();
                        } else {
                            et_userName.setError("Enter Name");
                        }
                    }
                });
                // Runs after either button, since cancel also dismisses the dialog.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (context instanceof MainActivity) {
                            ((MainActivity) context).setFlags();
                        }
                    }
                });

            } catch (Exception ex) {
                // Failures while creating or wiring the dialog are only logged, and the caller
                // gets no signal.
                ex.printStackTrace();
            }
        }

    }

}
