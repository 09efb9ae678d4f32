package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import java.text.DateFormat;

/**
 * The recycle bin's properties, shown on the main thread once DispatchTask2 kind 13 has measured
 * the folder: its size, its content count (contents is "" for an empty or missing folder) and the
 * date it was last modified (0 when missing, then not shown).
 */
public final class FolderStatsRunnable implements Runnable {
    public final DocumentTarget target;
    public final String contents;
    public final long size;
    public final long lastModified;

    public FolderStatsRunnable(DocumentTarget target, String contents, long size, long lastModified) {
        this.target = target;
        this.contents = contents;
        this.size = size;
        this.lastModified = lastModified;
    }

    @Override
    public final void run() {
        Activity activity = (Activity) target.activityRef;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringBuilder message = new StringBuilder(activity.getString(R.string.size_is, LauncherUtils.formatFileSize(size)));
        if (contents != null && !contents.isEmpty()) {
            message.append('\n').append(contents);
        }
        if (lastModified > 0L) {
            message.append('\n').append(activity.getString(R.string.wfm_sort_modified)).append(": ")
                    .append(DateFormat.getDateTimeInstance().format(lastModified));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.recycle_bin)
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
