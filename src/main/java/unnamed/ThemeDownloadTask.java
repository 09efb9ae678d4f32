/*
 * Streams the theme's icon pack to a temporary file, posting progress and every other UI change
 * through runOnUiThread. It then fetches the optional extras and hands control back to the
 * activity's startApply. An exception at any step ends in the same UI-thread reset of the apply
 * button and a toast.
 */
package unnamed;

import android.widget.Toast;

import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Kind 4: downloads the theme's icon pack zip (with the progress on the apply button), its
 * appfilter.xml and its wallpaper beside it, then applies the theme; a failure resets the button.
 */
public final class ThemeDownloadTask implements Runnable {
    public final byte kind;
    public final ThemeDetailActivity activity;
    public final File zipFile;
    public final boolean isUpdate;

    public ThemeDownloadTask(byte kind, ThemeDetailActivity activity, File zipFile, boolean isUpdate) {
        this.kind = kind;
        this.activity = activity;
        this.zipFile = zipFile;
        this.isUpdate = isUpdate;
    }

    @Override
    public final void run() {
        try {
            zipFile.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.themeItem.iconPack.iconPackUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Writes to a ".part" file and renames it only when complete, so an interrupted
            // download never leaves a zip that the apply button's isFile check would take as
            // ready.
            File partial = new File(zipFile.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                // Without a server-reported length, the catalogue's pack size is used instead; if
                // both are unknown, progress stays at 0.
                long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : activity.themeItem.iconPack.iconPackSize;
                long done = 0;
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 2,500,000 of 5,000,000 bytes gives 50; min caps the value at
                    // 100 when the real size exceeds the estimate.
                    int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                    // UI updates are posted only when the whole percentage changes, not after
                    // every 8 KB chunk.
                    if (progress != activity.downloadProgress) {
                        activity.downloadProgress = progress;
                        activity.runOnUiThread(() -> {
                            activity.applyButton.setText(activity.getString(isUpdate ? R.string.theme_updating : R.string.theme_downloading, progress));
                            // Drawable levels run from 0 to 10000, so percent * 100 fills the
                            // button background in proportion.
                            activity.applyButton.getBackground().setLevel(progress * 100);
                        });
                    }
                }
            } finally {
                // disconnect runs even when reading fails, after try-with-resources has closed
                // both streams.
                connection.disconnect();
            }
            // A failed rename is turned into an exception so it goes down the same failure path as
            // a download error.
            if (!partial.renameTo(zipFile)) {
                throw new java.io.IOException("cannot keep " + zipFile);
            }
            // The appfilter and wallpaper are fetched only when the theme names them, and any
            // exception they throw also resets the button.
            if (activity.themeItem.appFilterFile != null && !activity.themeItem.appFilterFile.isEmpty()) {
                ThemeDetailActivity.downloadAppFilter(zipFile, activity.themeItem.appFilterFile);
            }
            if (activity.themeItem.wallpaperUrl != null && !activity.themeItem.wallpaperUrl.isEmpty()) {
                ThemeDetailActivity.downloadWallpaper(zipFile, activity.themeItem.wallpaperUrl);
            }
            activity.runOnUiThread(activity::startApply);
        } catch (Exception e) {
            Logger.logException("ThemeDetailActivity", e);
            activity.runOnUiThread(() -> {
                activity.taskInProgress = false;
                activity.applyButton.setEnabled(true);
                activity.setApplyButtonBackground();
                activity.applyButton.setText(R.string.theme_download);
                Toast.makeText(activity, R.string.theme_loading_failed, Toast.LENGTH_SHORT).show();
            });
        }
    }
}
