package unnamed;

import android.graphics.Bitmap;

/**
 * Kind 6: decodes the image resizer's thumbnails off the main thread, then shows them. The list
 * is rebuilt only if the images did not change meanwhile.
 */
public final class ThumbnailLoadTask implements Runnable {
    public final ImageResizePanel panel;
    public final int count;
    public final int size;
    public final byte kind;

    public ThumbnailLoadTask(ImageResizePanel panel, int count, int size, byte kind) {
        this.panel = panel;
        this.count = count;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Bitmap[] loaded = new Bitmap[this.count];
        for (int i = 0; i < this.count; i++) {
            loaded[i] = AppUtils.decodeBitmap(this.size, this.panel.cacheFile(i));
        }
        AppUtils.runOnMainThread(() -> {
            if (this.panel.imageCount != this.count) return;
            System.arraycopy(loaded, 0, this.panel.thumbnails, 0, this.count);
            this.panel.rebuildImageList();
        });
    }
}
