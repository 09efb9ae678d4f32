package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.List;

/**
 * Kind 0 (background): the photos picked for the watermark tool (at most nine) are copied into
 * its slots "p0", "p1", ...; on the main thread they become the panel's photos, the first one
 * shown. A pick of which nothing could be read leaves the photos as they were.
 */
public final class MultiPickTask implements Runnable {
    public final ToolPanelView panel;
    public final List uris;
    public final Context context;
    public final byte kind;

    public MultiPickTask(ToolPanelView panel, List uris, Context context, byte kind) {
        this.panel = panel;
        this.uris = uris;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        int count = 0;
        for (Object uri : uris) {
            File temp = new File(panel.photoFile(count).getPath() + ".new");
            // A picked file that is no image is skipped and leaves its slot to the next one.
            if (AppUtils.copyUriToFile(context, (Uri) uri, temp) && AppUtils.readImageSize(temp)[0] > 0) {
                panel.photoFile(count).delete();
                if (temp.renameTo(panel.photoFile(count))) count++;
            } else {
                temp.delete();
            }
        }
        final int copied = count;
        AppUtils.runOnUi(() -> {
            if (copied == 0) {
                AppUtils.showError(panel.getContext(), R.string.ap_photokit_open_failed);
                return;
            }
            panel.setIndex = copied;
            panel.charIndex = 0;
            panel.contentView = new Bitmap[9];
            panel.prefs.edit().putInt("count", copied).putInt("shown", 0).apply();
            panel.buildWatermarkControls();
            panel.loadPreview();
        });
    }
}
