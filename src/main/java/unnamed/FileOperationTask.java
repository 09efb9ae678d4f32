package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes files for good (from the Recycle Bin) off the UI thread, then lists the folder again and
 * runs the callback, which goes on with the next pending entry.
 */
public final class FileOperationTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final Runnable callback;

    public FileOperationTask(FileExplorerFragment fragment, Runnable callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(File... files) {
        boolean deleted = true;
        for (File file : files) {
            deleted &= LauncherUtils.delete(file, fragment.activity);
        }
        return deleted;
    }

    @Override
    public final void onPostExecute(Boolean deleted) {
        if (fragment.isAdded()) {
            fragment.reloadCurrentFolder();
        }
        callback.run();
    }
}
