package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Glide target of MainActivity. Kind 1 receives a wallpaper chosen from a file and applies it like
 * the default one, then allows the next load. The parallax form collects the three layer bitmaps
 * (back, middle, top) and hands them to the parallax view once all three are in, if the layers
 * asked for are still the current ones.
 */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    public final MainActivity activity;
    public final byte kind;
    public final Bitmap[] bitmaps;
    public final int index;
    public final int[] loadedCount;
    public final String key;
    public final float backSpeed;
    public final float middleSpeed;
    public final float topSpeed;

    public ImageLoadListener(MainActivity activity, byte kind) {
        this(activity, kind, null, 0, null, null, 0f, 0f, 0f);
    }

    public ImageLoadListener(MainActivity activity, Bitmap[] bitmaps, int index, int[] loadedCount, String key, float backSpeed, float middleSpeed, float topSpeed) {
        this(activity, (byte) 0, bitmaps, index, loadedCount, key, backSpeed, middleSpeed, topSpeed);
    }

    private ImageLoadListener(MainActivity activity, byte kind, Bitmap[] bitmaps, int index, int[] loadedCount, String key, float backSpeed, float middleSpeed, float topSpeed) {
        this.activity = activity;
        this.kind = kind;
        this.bitmaps = bitmaps;
        this.index = index;
        this.loadedCount = loadedCount;
        this.key = key;
        this.backSpeed = backSpeed;
        this.middleSpeed = middleSpeed;
        this.topSpeed = topSpeed;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
        if (kind == 1) {
            activity.isCollapsed = false;
            if (activity.isActivityAlive()) {
                activity.wallpaperBitmap = resource;
                activity.wallpaperBitmap2 = resource;
                activity.bgBitmap = resource;
                activity.fitWallpaperToView();
            }
            return;
        }
        bitmaps[index] = resource;
        layerDone();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (kind == 1) {
            activity.isCollapsed = false;
        } else {
            layerDone();
        }
    }

    public final void layerDone() {
        loadedCount[0]++;
        if (loadedCount[0] < 3 || !activity.isActivityAlive() || !key.equals(activity.currentTheme)) {
            return;
        }
        activity.parallaxView.setBitmaps(bitmaps[0], bitmaps[1], bitmaps[2]);
        activity.parallaxView.setFactors(backSpeed, middleSpeed, topSpeed);
        activity.parallaxView.invalidate();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
