package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

/**
 * Asks for all-files access (Android 11+): OK opens the system page for this app, whose result
 * comes back to the activity under requestCode.
 */
public final class StoragePermissionDialog {
    public final Activity activity;
    public final int requestCode;

    public StoragePermissionDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rationale_storage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
