package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the QR tool's code as a PNG (the app's "QR" folder; the share cache when sharing) off the
 * main thread; then the view keeps its uri under key and, when sharing, shares it.
 */
public final class SaveImageTask implements Runnable {
    public final QrMakerView view;
    public final Context context;
    public final Bitmap bitmap;
    public final boolean share;
    public final String key;

    public SaveImageTask(QrMakerView view, Context context, Bitmap bitmap, boolean share, String key) {
        this.view = view;
        this.context = context;
        this.bitmap = bitmap;
        this.share = share;
        this.key = key;
    }

    @Override
    public void run() {
        File out = new File(share ? AppUtils.getCacheSubdir(context, "share") : AppUtils.storageDir(context, "QR"),
                AppUtils.newFileName("QR", "png"));
        boolean written = false;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            Logger.logError("QrMakerView", e);
        }
        bitmap.recycle();
        boolean ok = written;
        AppUtils.runOnMainThread(() -> {
            if (!ok) {
                Toast.makeText(context, R.string.tl_qrmaker_share_failed, Toast.LENGTH_LONG).show();
                return;
            }
            Uri uri = ((ToolActivity) view.getContext()).getShareUri(out);
            view.savedUri = uri;
            view.savedKey = key;
            if (share) view.shareImage(uri);
        });
    }
}
