/*
 * Zips a list of file entries into an archive named fileName inside the directory given as the
 * first execute argument, on a background thread. UiRunnable code 2 is posted to the fragment's
 * activity before zipping. Afterwards code 0 is posted for success or code 1 for failure.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.calroro.w10launcher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;

public final class FileExportTask extends AsyncTask<File, Integer, Boolean> {

    public final FileExplorerFragment fileDialog;
    public final ArrayList<FileListEntry> paths;
    public final String fileName;
    public MaterialProgressDialog progressDialog;
    public File targetDir;

    public FileExportTask(FileExplorerFragment fileDialog, ArrayList<FileListEntry> paths, String fileName) {
        this.fileDialog = fileDialog;
        this.paths = paths;
        this.fileName = fileName;
    }

    @Override
    public final Boolean doInBackground(File[] params) {
        this.targetDir = params[0];
        // Posted before the zip starts, so the UI can react while the archive is being written.
        this.fileDialog.activity.runOnUiThread(new UiRunnable(this, (byte) 2));

        boolean success;

        try {
            // Any exception from zipping is turned into a false result, so it never escapes the
            // background thread.
            success = LauncherUtils.zip(this.paths, new File(this.targetDir.getAbsolutePath() + File.separator + this.fileName));
        } catch (Exception e) {
            success = false;
        }

        return success;

    }

    @Override
    public final void onPostExecute(Boolean result) {
        Activity activity = this.fileDialog.activity;
        // No result is posted once the activity is null, finishing or destroyed.
        if (activity != null && !activity.isFinishing() && !this.fileDialog.activity.isDestroyed()) {
            if (result) {
                this.fileDialog.activity.runOnUiThread(new UiRunnable(this, (byte) 0));
            } else {
                this.fileDialog.activity.runOnUiThread(new UiRunnable(this, (byte) 1));
            }

        }
    }
}
