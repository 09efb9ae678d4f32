package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Restore of settings section 5. Kind 1 (on a worker thread) copies the backed-up Win10.db and
 * preferences back; kind 2 (on the UI thread) restarts the launcher on the restored data, and
 * kind 3 reports that nothing could be restored.
 */
public final class RestoreTask implements Runnable {
    public final LauncherSettingsActivity activity;
    public final byte kind;

    public RestoreTask(LauncherSettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                boolean restored;
                try {
                    // The preferences are restored only after the database was.
                    restored = LauncherUtils.importDatabase(activity) && LauncherUtils.importSharedPrefs(activity);
                } catch (Exception e) {
                    Logger.logError("RestoreTask", e);
                    restored = false;
                }
                activity.runOnUiThread(new RestoreTask(activity, restored ? (byte) 2 : (byte) 3));
                return;
            case 2:
                Toast.makeText(activity, "Restore successful", Toast.LENGTH_LONG).show();
                LauncherUtils.restartApp(activity);
                return;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, "Restore failed", Toast.LENGTH_LONG).show();
                }
        }
    }
}
