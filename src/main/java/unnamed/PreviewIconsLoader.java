/*
 * Fills a cache directory with the icon pack's preview icons, then updates the screen. When the
 * directory for this item is missing or empty, the pack's zip is downloaded next to it, unpacked
 * into it and deleted. The result is then posted to the UI thread. The loading indicator is hidden
 * in every case, and the adapter is pointed at the directory only when icons are there.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Kind 25: fetches the icon pack's preview icons zip once into the cache ("preview_icons/<id>"),
 * unpacks it, and shows the preview with those icons.
 */
public final class PreviewIconsLoader implements Runnable {
    public final ThemeDetailActivity activity;
    public final String itemId;
    public final ThemePreviewAdapter adapter;
    public final byte kind;

    public PreviewIconsLoader(ThemeDetailActivity activity, String itemId, ThemePreviewAdapter adapter, byte kind) {
        this.activity = activity;
        this.itemId = itemId;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File dir = new File(activity.getCacheDir(), "preview_icons/" + itemId);
        // Only a directory that exists and lists at least one entry counts as ready, so an empty
        // directory from an earlier attempt is fetched again.
        boolean ready = dir.isDirectory() && dir.list() != null && dir.list().length > 0;
        if (!ready) {
            File zip = new File(activity.getCacheDir(), "preview_icons/" + itemId + ".zip");
            try {
                // Creates the shared preview_icons folder so the zip can be written before
                // anything is unpacked.
                zip.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(activity.themeItem.iconPack.previewIconsZip).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                    ThemePackUtils.copy(in, out);
                } finally {
                    connection.disconnect();
                }
                // ready now follows unzip's answer; a failure while connecting, copying or
                // unpacking is logged by the catch and leaves ready false.
                ready = ThemePackUtils.unzip(zip, dir);
            } catch (Exception e) {
                Logger.logException("ThemeDetailActivity", e);
            }
            // The zip is removed whether or not the download worked; only the unpacked directory
            // is kept.
            zip.delete();
        }
        // The lambda needs an effectively final copy, because ready may be reassigned above.
        boolean show = ready;
        activity.runOnUiThread(() -> {
            activity.previewLoading.setVisibility(View.GONE);
            if (show) {
                adapter.setPreviewIconsDir(dir);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
