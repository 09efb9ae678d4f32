package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Receives the wallpaper bitmap that MainActivity asked Glide for (kind 0: the bundled default
 * wallpaper) and fits it to the wallpaper view; it is also the blur source of the panels.
 */
public class WallpaperLoadListener extends CustomTarget<Bitmap> {
    public final MainActivity activity;
    public final byte kind;

    public WallpaperLoadListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition transition) {
        if (!activity.isActivityAlive()) {
            return;
        }
        activity.wallpaperBitmap = resource;
        activity.wallpaperBitmap2 = resource;
        activity.bgBitmap = resource;
        activity.fitWallpaperToView();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
