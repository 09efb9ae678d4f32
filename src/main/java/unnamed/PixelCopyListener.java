/*
 * Receives the status of a PixelCopy into a bitmap the caller allocated, and settles who owns that
 * bitmap afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

/** The end of the PixelCopy of the home screen: hands the snapshot (or null on failure) on. */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final StyleCustomizer customizer;
    public final Bitmap snapshot;
    public final int[] location;
    public final SnapshotCallback callback;

    public PixelCopyListener(StyleCustomizer customizer, Bitmap snapshot, int[] location, SnapshotCallback callback) {
        this.customizer = customizer;
        this.snapshot = snapshot;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            callback.onSnapshot(snapshot);
        } else {
            // Any status other than SUCCESS frees the bitmap here before the callback runs, so the
            // callback owns a bitmap only when it receives a non-null one.
            snapshot.recycle();
            callback.onSnapshot(null);
        }
    }
}
