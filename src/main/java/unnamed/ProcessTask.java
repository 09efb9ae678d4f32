/*
 * Runs the resize-and-encode loop, then reports the outcome through a lambda posted to the main
 * thread. Each image i is resized to targets.get(i), compressed at quality into the cache under
 * names.get(i), and recycled. The first null bitmap or any exception ends the run as a failure.
 * The main-thread step clears the panel's processing flag and refreshes its size labels. It then
 * shows an error, a saved toast, the share sheet, or a request to choose where to save.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The image resizer's export: resizes and encodes every image into the cache. Without a uri,
 * share sends them all, save asks where to put the file (request 3503 comes back with that uri);
 * with a uri, the first image is written there.
 */
public final class ProcessTask implements Runnable {
    public final ImageResizePanel panel;
    public final boolean share;
    public final Uri uri;
    public final int count;
    public final Context context;
    public final ArrayList<int[]> targets;
    public final Bitmap.CompressFormat format;
    public final ArrayList<String> names;
    public final int quality;

    public ProcessTask(ImageResizePanel panel, boolean share, Uri uri, int count, Context context, ArrayList<int[]> targets, Bitmap.CompressFormat format, ArrayList<String> names, int quality) {
        this.panel = panel;
        this.share = share;
        this.uri = uri;
        this.count = count;
        this.context = context;
        this.targets = targets;
        this.format = format;
        this.names = names;
        this.quality = quality;
    }

    @Override
    public final void run() {
        File dir = AppUtils.getCacheSubdir(this.context, "image_resize_out");
        ArrayList<File> files = new ArrayList<>();
        boolean ok = true;
        try {
            for (int i = 0; i < this.count; i++) {
                Bitmap bitmap = this.panel.resizeBitmap(i, this.targets.get(i), this.format);
                // A null bitmap stops the loop at once; later images are not written, and done
                // ends up false.
                if (bitmap == null) {
                    ok = false;
                    break;
                }
                File file = new File(dir, this.names.get(i));
                // try-with-resources closes the file before the bitmap is recycled and the file
                // recorded.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(this.format, this.quality, out);
                }
                bitmap.recycle();
                files.add(file);
            }
            // Only the first file is copied to the chosen uri, and only when every image
            // succeeded.
            if (ok && this.uri != null && !files.isEmpty()) {
                try (InputStream in = Files.newInputStream(files.get(0).toPath());
                     OutputStream out = this.context.getContentResolver().openOutputStream(this.uri)) {
                    AppearanceUtils.copyStream(in, out, false);
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        // Success also needs at least one file, so a count of zero is reported as a failure.
        boolean done = ok && !files.isEmpty();
        AppUtils.runOnMainThread(() -> {
            // processing is cleared and the labels refreshed on every outcome, before the error's
            // early return.
            this.panel.processing = false;
            this.panel.updateSizeLabels();
            if (!done) {
                AppUtils.showError(this.panel.getContext(), this.share ? R.string.ap_photokit_share_failed : R.string.error_failed_to_compress_image);
                return;
            }
            ToolActivity activity = (ToolActivity) this.panel.getContext();
            // Any format other than PNG or JPEG is given the WebP type.
            String mime = this.format == Bitmap.CompressFormat.PNG ? "image/png" : this.format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
            if (this.uri != null) {
                AppUtils.showToast(activity, R.string.toast_saved);
            } else if (this.share) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files) uris.add(activity.getShareUri(file));
                AppUtils.shareFiles(activity, uris, mime);
            } else {
                // The save dialog is offered the first image's name; the chosen uri comes back
                // under request 3503.
                activity.createDocument(this.names.get(0), 3503, mime);
            }
        });
    }
}
