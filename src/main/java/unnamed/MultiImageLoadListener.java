/*
 * Several of these targets, one per layer, share one bitmaps array and a one-element counter, so
 * whichever load reports last hands the set to the preview, with the factors set before the
 * bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;

/**
 * One layer (back, middle or top) of a parallax wallpaper loaded into its slot; when all three are
 * in, the preview gets them with the item's factors.
 */
public final class MultiImageLoadListener extends CustomTarget<Bitmap> {
    public final WallpaperDetailActivity activity;
    public final Bitmap[] bitmaps;
    public final int index;
    /**
     * A one-element array so every layer's target bumps the same count.
     */
    public final int[] loadedCount;

    public MultiImageLoadListener(WallpaperDetailActivity activity, Bitmap[] bitmaps, int index, int[] loadedCount) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.index = index;
        this.loadedCount = loadedCount;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        bitmaps[index] = resource;
        loadedCount[0]++;
        // Runs once every slot has reported and the activity is not destroyed; setBitmaps reads
        // slots 0 to 2, so the array holds three.
        if (loadedCount[0] == bitmaps.length && !activity.isDestroyed()) {
            activity.parallaxView.setBackFactor(activity.wallpaperItem.backFactor);
            activity.parallaxView.setMiddleFactor(activity.wallpaperItem.middleFactor);
            activity.parallaxView.setTopFactor(activity.wallpaperItem.topFactor);
            activity.parallaxView.setBitmaps(bitmaps[0], bitmaps[1], bitmaps[2]);
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // A failed layer still counts toward the total, its slot left as it was.
        loadedCount[0]++;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
