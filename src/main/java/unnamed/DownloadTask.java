/*
 * Streams a URL into a file in 8 KB chunks over HttpURLConnection, by one of two paths. run, built
 * with a target file and URL, writes to a sibling part file, renames it over the target, trims the
 * video cache and always drops the URL from VideoWallpaperView.activeDownloads. execute, built
 * with an activity, starts its own thread, saves the first URL as wallpaper_share.jpg in the
 * external cache and opens a share chooser for it on the UI thread. Both paths log failures
 * instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import desktop.CustomViews.VideoWallpaperView;

/**
 * Kind 1: downloads a video wallpaper into its cache file (through a ".part" file, so a broken
 * download never looks complete), then trims the cache to the newest three.
 */
public final class DownloadTask implements Runnable {
    public final File target;
    public final String url;
    public final byte kind;

    public DownloadTask(File target, String url, byte kind) {
        this.target = target;
        this.url = url;
        this.kind = kind;
    }

    /**
     * The wallpaper detail's share button (ActionClickListener3): execute downloads the shown
     * wallpaper into the external cache off the UI thread, then offers it to share.
     */
    public Activity activity;

    public DownloadTask(Activity activity, byte kind) {
        // Target and url stay null here; execute takes its URL as an argument instead.
        this(null, null, kind);
        this.activity = activity;
    }

    public final void execute(String[] urls) {
        // Copied to a final local so the lambda keeps this activity even if the field changes
        // later.
        final Activity activity = this.activity;
        new Thread(() -> {
            try {
                // A fixed name, so each share overwrites the previous image.
                File file = new File(activity.getExternalCacheDir(), "wallpaper_share.jpg");
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                // The authority must match a FileProvider the app declares, or getUriForFile
                // throws and the error is logged.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The worker thread hands the chooser to the UI thread.
                activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(share, null)));
            } catch (Exception e) {
                Logger.logError("WallpaperDetail", e);
            }
        }).start();
    }

    @Override
    public final void run() {
        File dir = target.getParentFile();
        // For example, clip.mp4 is written as clip.mp4.part until the copy finishes.
        File part = new File(dir, target.getName() + ".part");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            // A failed rename leaves the part file in place and skips trimming.
            if (part.renameTo(target)) {
                VideoWallpaperView.trimVideoCache(dir);
            }
        } catch (Exception e) {
            // Removes a partial download so it is never mistaken for a finished one.
            part.delete();
            Logger.logError("VideoWallpaperView", e);
        } finally {
            // Runs on success and failure alike, so the same URL can be requested again.
            VideoWallpaperView.activeDownloads.remove(url);
        }
    }
}
