/*
 * Media scanner callback that, when a path finishes scanning, deletes the held file, passes that
 * file and the activity to LauncherUtils.scanFiles, and logs the path and resulting URI. The
 * callback may run on a thread other than the main thread.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final byte scanType;
    public final File file;
    public final Activity activity;

    public MediaScanListener(File file, Activity activity, byte scanType) {
        this.scanType = scanType;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        byte scanType = this.scanType;
        Activity activity = this.activity;
        File file = this.file;
        // Both branches run the same three steps, so the value of scanType does not change the
        // outcome.
        switch (scanType) {
            case 0: {
                file.delete();
                LauncherUtils.scanFiles(activity, file);
                Log.v("Scan complete", "file " + path + " was scanned successfully: " + uri);
                return;
            }
            default: {
                file.delete();
                LauncherUtils.scanFiles(activity, file);
                Log.v("Scan complete", "file " + path + " was scanned successfully: " + uri);
                return;
            }
        }
    }
}
