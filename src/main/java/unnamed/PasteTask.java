package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Pastes the clipboard file (LauncherUtils.setPasteSrcFile) into the given folder off the UI
 * thread, in the given mode (1 = cut: the source is removed after), then tells the callback.
 */
public final class PasteTask extends AsyncTask<File, Void, Boolean> {
    public final FileExplorerFragment fragment;
    public final int pasteMode;
    public final PasteCallback callback;

    public PasteTask(FileExplorerFragment fragment, int pasteMode, PasteCallback callback) {
        this.fragment = fragment;
        this.pasteMode = pasteMode;
        this.callback = callback;
    }

    @Override
    protected final Boolean doInBackground(File... folders) {
        return LauncherUtils.paste(this.pasteMode, folders[0], this.callback, this.fragment.activity);
    }

    @Override
    protected final void onPostExecute(Boolean pasted) {
        this.callback.onComplete();
    }
}
