/*
 * Asks for a device or user name and, once a name is given, writes it to the "username" preference
 * and shows it in MainActivity's tv_userName. Done is rewired after the dialog is shown so that an
 * empty entry keeps the dialog open with an error. Cancel may open an InfoDialog first. Every
 * dismissal calls MainActivity.setFlags on the host, which must therefore be a MainActivity.
 */
package com.calroro.w10launcher.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calroro.w10launcher.R;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.util.Util;

/**
 * This class is used to show dialog to get user name and save it into shared preference
 * */

public class UserNameDialog  {

    private Activity context;
    private SharedPreferences sharedPreferences;
    /**
     * The caller's editor is reused here and handed on to InfoDialog, so writes from both dialogs
     * go through the same editor.
     */
    private SharedPreferences.Editor editor;
    public UserNameDialog(Activity context, SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
    }

    /**
     * Show dialog to get user device name
     */

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
                R.style.AlertDialogCustom));

        final EditText et_userName = (EditText) dialogLayout.findViewById(R.id.et_userName);
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.device_name));
        builder.setView(dialogLayout);
        // The empty listener makes the builder create a positive button, which getButton below
        // fetches and rewires after show.
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // show InfoDialog while showUsernameDialog is enabled,
                // then hide keyboard
                if (sharedPreferences.getBoolean("showUsernameDialog", true)) {
                    // The InfoDialog is given the same context and editor, and is shown before
                    // this dialog closes.
                    new InfoDialog(context, true, editor).showDialog();
                }

                Util.hideEditTextSoftKeyboard(context, et_userName);

                dialog.cancel();

            }
        });

        final AlertDialog alertDialog = builder.create();
        // getButton returns the buttons only once the dialog is shown, so show must come before
        // the rewiring below.
        alertDialog.show();

        // set after show() so the dialog stays open when the name is empty
        Button btn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Setting the button's own listener replaces the dialog's built-in click handling, so the
        // dialog no longer closes by itself when Done is pressed.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a completely empty string is refused; a name of only spaces is accepted and
                // saved as it is.
                if (!et_userName.getText().toString().isEmpty()) {
                    String name = et_userName.getText().toString();
                    (( MainActivity) context).tv_userName.setText(name);
                    editor.putString("username", name);
                    // commit writes synchronously, so the name is stored before the dialog closes.
                    editor.commit();
                    // Cancelling here leads to the dismiss listener, which calls setFlags just as
                    // the Cancel button path does.
                    alertDialog.cancel();
                } else {
                    et_userName.setError("Enter Name");

                }
            }
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                (( MainActivity) context).setFlags();
            }
        });
    }

}
