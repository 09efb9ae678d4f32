package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Kind 3: compresses the first image at its target size to measure bytes per pixel; the rate is
 * kept only if no newer estimate was requested (ImageResizePanel.sizeRatio).
 */
public final class EstimateTask implements Runnable {
    public final ImageResizePanel panel;
    public final int request;
    public final int[] size;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final byte kind;

    public EstimateTask(ImageResizePanel panel, int request, int[] size, Bitmap.CompressFormat format, int quality, byte kind) {
        this.panel = panel;
        this.request = request;
        this.size = size;
        this.format = format;
        this.quality = quality;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.panel.resizeBitmap(0, this.size, this.format);
        if (bitmap == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(this.format, this.quality, out);
        bitmap.recycle();
        double rate = (double) out.size() / Math.max(1, this.size[0] * this.size[1]);
        AppUtils.runOnMainThread(() -> {
            if (this.panel.sizeRatio != this.request) return;
            this.panel.quality_ = rate;
            this.panel.updateSizeLabels();
        });
    }
}
