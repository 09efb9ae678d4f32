/*
 * Runs the unzip on AsyncTask's background thread, with the target folder passed as the single
 * execute argument, and reports back on the UI thread. The dialog shown in onPreExecute is closed
 * in onPostExecute whatever the outcome; a toast and a reload of the explorer's current folder
 * then follow.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.io.File;

/**
 * Extracts one zip entry of the explorer into a folder named after the archive, beside it, off the
 * UI thread, behind the explorer's progress dialog.
 */
public final class ShareTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final FileListEntry entry;

    public ShareTask(FileExplorerFragment fragment, FileListEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onPreExecute() {
        fragment.progressDialog.show();
    }

    @Override
    public final Boolean doInBackground(File... dirs) {
        // Any exception counts as failure, so onPostExecute still runs and closes the dialog.
        try {
            return LauncherUtils.unzip(fragment.activity, entry, dirs[0]);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean done) {
        fragment.progressDialog.dismiss();
        Activity activity = fragment.activity;
        // Once the activity has gone, the toast and reload are skipped, but the dialog is already
        // dismissed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MiscUtils.makeToast(activity, done ? R.string.file_decompressed : R.string.error, Toast.LENGTH_SHORT).show();
        fragment.reloadCurrentFolder();
    }
}
