// Stand-in: save or share of the watermarked photos. The watermark/ABC tool screen (ToolPanelView) is never constructed; only it names this.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public final class WatermarkSaveTask implements Runnable {
    public WatermarkSaveTask(ToolPanelView panel, boolean share, Uri uri, int count, WatermarkSettings settings, Bitmap logo, Context context, String name) {
    }

    @Override
    public void run() {
    }
}
