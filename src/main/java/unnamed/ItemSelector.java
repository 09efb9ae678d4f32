package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The wallpaper crop screen's picture: view shows image, a preview of source decoded in the
 * background (TaskRunnable kind 14, kept only for the latest generation); loadCropped reads the
 * chosen part of source at full resolution to set as wallpaper (BackgroundTask2 kind 21).
 */
public final class ItemSelector {
    public final View view;
    public final Uri source;
    public Bitmap image;
    public int generation;

    public ItemSelector(View view, Uri source) {
        this.view = view;
        this.source = source;
    }

    /** Null when the source can't be opened. */
    public final Bitmap loadCropped(Rect bounds) throws IOException {
        try (InputStream in = view.getContext().getContentResolver().openInputStream(source)) {
            if (in == null) {
                return null;
            }
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in);
            try {
                return decoder.decodeRegion(bounds, null);
            } finally {
                decoder.recycle();
            }
        }
    }
}
