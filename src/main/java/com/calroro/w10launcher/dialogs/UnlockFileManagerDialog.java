/*
 * Asks for a numeric security PIN and, if it equals the "hideAppPin" preference, opens a fragment
 * through the hosting MainActivity, using the given attributes or "File Explorer" when none are
 * given. A matching PIN may also add the item to the recent apps. Each button hides the keyboard
 * and cancels the dialog, and the dismiss listener then calls MainActivity.setFlags, so the host's
 * flags are reset whatever the outcome. The context must be a MainActivity, because every callback
 * casts it to one.
 */
package com.calroro.w10launcher.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.view.ContextThemeWrapper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calroro.w10launcher.R;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.util.Util;

/**
 * This class is used to show dialog to get security pin and verify it
 * */
public class UnlockFileManagerDialog  {
    /**
     * Must be a MainActivity instance, because the button and dismiss callbacks cast it to one.
     */
    private Activity context;
    private Attributes attributes;
    private SharedPreferences sharedPreferences;
    public UnlockFileManagerDialog(Activity context, Attributes attributes, SharedPreferences sharedPreferences) {
        this.context = context;
        this.attributes = attributes;
        this.sharedPreferences = sharedPreferences;
    }
    /**
     * Show custom dialog for enter security pin
     * and verify it to open file manager
     */
    @SuppressLint("RestrictedApi")
    public void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        LayoutInflater inflater = context.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.custom_alert_dialog_layout, null);
        final EditText et_userName = (EditText) dialogLayout.findViewById(R.id.et_userName);
        et_userName.setHint("Enter Pin");

        // Numeric password input shows a number pad and masks the digits as they are typed.
        et_userName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Entry is capped at four characters; for a stored PIN of five or more characters, no
        // entry could match.
        et_userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        builder.setTitle("Enter Security Pin");
        builder.setIcon(R.drawable.privacy);
        // Back presses and taps outside do not close the dialog, so only Done or Cancel end it and
        // run the keyboard-hiding code.
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        builder.setMessage("Please enter security pin to open file manager")
                .setCancelable(false)
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // An exact string comparison, so leading zeros count; "0123" does not
                        // match "123".
                        boolean pinMatched = sharedPreferences.getString("hideAppPin", "").equals(et_userName.getText().toString());
                        if (pinMatched) {
                            // With attributes, the chosen item's name and package are opened;
                            // without them, "File Explorer" is opened with an empty package.
                            if (attributes != null) {
                                (( MainActivity) context).fragmentTransaction(attributes.name, attributes.pkg);
                            } else {
                                (( MainActivity) context).fragmentTransaction("File Explorer", "");
                            }
                        } else {
                            Toast.makeText(context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
                        }

                        // Runs for both a right and a wrong PIN, before the dialog closes.
                        Util.hideEditTextSoftKeyboard(context, et_userName);

                        // if RecentApps on, attributes not null, attributes.time is null
                        // and it isn't "Theme", add it into recent apps
                        // (only once the PIN matched, as the app is opened only then)
                        if (sharedPreferences.getBoolean("isRecentAppsEnabled", true) && attributes != null
                                && attributes.time == null && !attributes.name.equals("Theme")
                                && pinMatched) {
                            (( MainActivity) context).addRecentApp(attributes);
                        }
                        // The dialog closes even after a wrong PIN, so the user must open it again
                        // to retry.
                        dialog.cancel();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        Util.hideEditTextSoftKeyboard(context, et_userName);

                        dialog.cancel();


                    }
                });
        // Created and shown before the dismiss listener is attached; the listener still fires,
        // because cancel leads to dismiss later.
        final AlertDialog alert = builder.create();
        alert.show();

        // Cancel from either button dismisses the dialog, so setFlags runs after both Done and
        // Cancel.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                (( MainActivity) context).setFlags();
            }
        });
    }
}
