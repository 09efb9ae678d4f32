/*
 * Renders each watermarked photo through the panel on a background thread and writes them as JPEGs
 * to a cache folder. It then either copies them to the chosen document or shares them. The outcome
 * is reported on the main thread, where picking is cleared after success or failure alike.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The watermark tool's save or share (background): every photo is marked with the settings
 * snapshot and written as "name_1.jpg", "name_2.jpg", ... to the cache. With a uri (the document
 * the user chose) the one photo, or a zip of them all, is written there; without one they are
 * shared. On the main thread the panel takes saves again.
 */
public final class WatermarkSaveTask implements Runnable {
    public final ToolPanelView panel;
    public final boolean share;
    public final Uri uri;
    public final int count;
    public final WatermarkSettings settings;
    public final Bitmap logo;
    public final Context context;
    public final String name;

    public WatermarkSaveTask(ToolPanelView panel, boolean share, Uri uri, int count, WatermarkSettings settings, Bitmap logo, Context context, String name) {
        this.panel = panel;
        this.share = share;
        this.uri = uri;
        this.count = count;
        this.settings = settings;
        this.logo = logo;
        this.context = context;
        this.name = name;
    }

    @Override
    public void run() {
        File dir = AppUtils.getCacheSubdir(context, "watermark_out");
        ArrayList<File> files = new ArrayList<>();
        boolean ok = true;
        try {
            // Stops at the first photo that fails to render or compress. A failed compress still
            // leaves its file in the list.
            for (int i = 0; i < count && ok; i++) {
                Bitmap marked = panel.renderPhoto(i, settings, logo);
                if (marked == null) {
                    ok = false;
                    break;
                }
                File file = new File(dir, name + "_" + (i + 1) + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    // Uses JPEG quality 95. If compress returns false, the whole run fails.
                    ok = marked.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                // The bitmap is freed right after writing, since only the file is kept.
                marked.recycle();
                files.add(file);
            }
            // Saving depends on uri, not on share; share only chooses the failure message.
            if (ok && uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // A single photo is copied byte for byte. With count 0 the list is empty, so
                    // an empty zip is written.
                    if (files.size() == 1) {
                        try (InputStream in = new FileInputStream(files.get(0))) {
                            AppearanceUtils.copyStream(in, out, false);
                        }
                    } else {
                        ZipOutputStream zip = new ZipOutputStream(out);
                        for (File file : files) {
                            zip.putNextEntry(new ZipEntry(file.getName()));
                            try (InputStream in = new FileInputStream(file)) {
                                AppearanceUtils.copyStream(in, zip, false);
                            }
                            zip.closeEntry();
                        }
                        // finish completes the archive without closing out; the enclosing
                        // try-with-resources closes the stream.
                        zip.finish();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError("WatermarkSaveTask", e);
            ok = false;
        }
        // done is a final copy of ok, so the lambda can read it.
        boolean done = ok;
        AppUtils.runOnUi(() -> {
            panel.picking = false;
            // The panel's context must be a ToolActivity, which shows the messages and turns cache
            // files into share uris.
            ToolActivity activity = (ToolActivity) panel.getContext();
            if (!done) {
                AppUtils.showError(activity, share ? R.string.ap_photokit_share_failed : R.string.toast_saved_failed);
            } else if (uri != null) {
                AppUtils.showToast(activity, R.string.toast_saved);
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files) uris.add(activity.getShareUri(file));
                AppUtils.shareFiles(activity, uris, "image/jpeg");
            }
        });
    }
}
