/*
 * Turns a key into both the message and the Yes action: backup_confirmation backs up launcher
 * data, restore_confirmation starts the settings activity's background task, and any other key
 * asks to open the themes screen. The key is switched on twice with the same cases, once for the
 * text and once inside the Yes handler, so adding an action means changing both switches.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.ThemesActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Yes/No confirmation before a backup, a restore, or opening the control-centre page. The key
 * names the action; Yes runs it.
 */
public class ConfirmationDialog {

    private final Activity activity;
    private final String key;
    private final int type;

    public ConfirmationDialog(Activity activity, String key, int type) {
        this.activity = activity;
        this.key = key;
        this.type = type;
    }

    public void showDialog() {
        String message;
        // Switching on a null key throws NullPointerException, while an unknown key falls through
        // to the control-centre text rather than failing.
        switch (key) {
            case "backup_confirmation":
                message = "Do you want to back up your launcher data?";
                break;
            case "restore_confirmation":
                message = "Do you want to restore your launcher data? The current setup will be replaced.";
                break;
            default:
                message = "This action needs the control center. Do you want to open it?";
                break;
        }
        // The dialog is built on a ContextThemeWrapper with AlertDialogCustom, so its look comes
        // from that style laid over the activity context.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, StyleRes.AlertDialogCustom));
        builder.setTitle(StringResources.confirmation).setMessage(message).setPositiveButton(StringResources.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                switch (key) {
                    case "backup_confirmation":
                        LauncherUtils.backupData(activity);
                        break;
                    // Restore assumes the activity is a LauncherSettingsActivity; shown from any
                    // other activity, the cast below throws ClassCastException.
                    case "restore_confirmation":
                        ((LauncherSettingsActivity) activity).startBackgroundTask();
                        break;
                    default:
                        activity.startActivity(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 3));
                        break;
                }
            }
        }).setNegativeButton(StringResources.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
