package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * After the first-use user-name prompt of the file explorer: the explorer opens.
 */
public final class FileExplorerSetupCallback implements SuccessCallback {
    public final MainActivity activity;

    public FileExplorerSetupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.openFileExplorer();
    }
}
