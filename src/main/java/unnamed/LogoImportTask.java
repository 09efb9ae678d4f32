package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The photo-text tool's output (ToolPageView, layers as JSON): get() renders the photo with the
 * layers at full size (kind 0, saved by AppUtils.importImage); kind 1 (run, in the background)
 * writes it to the cache and opens the share sheet.
 */
public final class LogoImportTask implements Runnable, Supplier<Bitmap> {
    public final ToolPageView page;
    public final String layers;
    public final byte kind;

    public LogoImportTask(ToolPageView page, String layers, byte kind) {
        this.page = page;
        this.layers = layers;
        this.kind = kind;
    }

    @Override
    public Bitmap get() {
        return page.renderBitmap(layers);
    }

    @Override
    public void run() {
        ToolActivity activity = (ToolActivity) page.getContext();
        Bitmap bitmap = get();
        File out = new File(AppUtils.getCacheSubdir(activity, "share"), AppUtils.newFileName("photo_text", "jpg"));
        boolean written = false;
        if (bitmap != null) {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            } catch (Exception e) {
                Logger.logError("ToolPageView", e);
            }
            bitmap.recycle();
        }
        boolean ok = written;
        AppUtils.runOnMainThread(() -> {
            if (!ok) {
                AppUtils.showError(activity, R.string.ap_photokit_share_failed);
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(activity.getShareUri(out));
            AppUtils.shareFiles(activity, uris, "image/jpeg");
        });
    }
}
