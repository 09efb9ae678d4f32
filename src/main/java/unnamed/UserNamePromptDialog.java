package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.real.launcher.wp.ten.R;

/**
 * Follows a cancelled user-name dialog: the user may give a name after all, or skip, which stops
 * the name dialog from coming back and lets the waiting action go on.
 */
public class UserNamePromptDialog {
    private final Activity context;
    private final boolean allowSkip;
    private final SharedPreferences.Editor editor;
    private final SuccessCallback callback;

    public UserNamePromptDialog(Activity context, boolean allowSkip, SharedPreferences.Editor editor,
                                SuccessCallback callback) {
        this.context = context;
        this.allowSkip = allowSkip;
        this.editor = editor;
        this.callback = callback;
    }

    public void showDialog() {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
        builder.setTitle(context.getString(R.string.device_name));
        builder.setMessage("Your name is shown at the top of the start menu.");
        builder.setCancelable(false);
        builder.setPositiveButton("Set name", (dialog, which) -> {
            dialog.dismiss();
            new UserNameDialog(context, PreferenceStore.getPrefs(context.getApplicationContext()), editor, callback).showDialog();
        });
        if (allowSkip) {
            builder.setNegativeButton("Skip", (dialog, which) -> {
                // commit() so the flag is stored before the waiting action runs.
                editor.putBoolean("showUsernameDialog", false);
                editor.commit();
                dialog.dismiss();
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        }
        builder.create().show();
    }
}
