package unnamed;

import android.graphics.Bitmap;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs 1.5 s after a new icon background was chosen for a wallpaper: if the wallpaper (its
 * location key) is still the same, the themed icons are built again from the captured bitmaps.
 */
public final class WallpaperUpdateRunnable implements Runnable {
    public final MainActivity activity;
    public final Bitmap blurBitmap;
    public final String key;
    public final Bitmap iconMask;
    public final Bitmap navBg;
    public final float factor;

    public WallpaperUpdateRunnable(MainActivity activity, Bitmap blurBitmap, String key, Bitmap iconMask, Bitmap navBg, float factor) {
        this.activity = activity;
        this.blurBitmap = blurBitmap;
        this.key = key;
        this.iconMask = iconMask;
        this.navBg = navBg;
        this.factor = factor;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || !key.equals(activity.getLocationKey())
                || blurBitmap == null || blurBitmap.isRecycled()) {
            return;
        }
        ThemedIconUtils.generation++;
        ThemedIconUtils.overlayBitmap = blurBitmap;
        ThemedIconUtils.fallbackBitmap = iconMask;
        ThemedIconUtils.maskBitmap = navBg;
        ThemedIconUtils.maskAlpha = factor;
        synchronized (ThemedIconUtils.themeLock) {
            ThemedIconUtils.themeIconTable = null;
            ThemedIconUtils.themePackage = null;
        }
        ThemedIconUtils.refreshThemeAsync(activity, new MainActivityTask(activity, (byte) 16));
    }
}
