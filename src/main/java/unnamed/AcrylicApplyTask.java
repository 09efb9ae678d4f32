package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Puts an acrylic background on a view (AcrylicUtils.applyBlur posts it). On the UI thread it
 * takes the view's size and screen position and a new request tag; then, on AcrylicUtils'
 * executor, the part of the wallpaper behind the view (screen = bitmap * scale, moved left by the
 * scroll and down by the shift) is cut out, blurred and layered (createAcrylicDrawable). The
 * result is set only if no newer request for the view came meanwhile (TaskRunnable kind 13).
 * The drawable has one corner radius and is set at once, so ease and roundCorner are not used.
 */
public final class AcrylicApplyTask implements Runnable {
    public static final float BLUR_RADIUS = 24f;
    public final float cornerRadius;
    public final float scale;
    public final float shift;
    public final int scroll;
    public final int blendType;
    public final Bitmap wallpaper;
    public final View view;
    public final Integer tintColor;
    public final int[] location = new int[2];
    public int width;
    public int height;
    public int tag;
    public boolean measured;

    public AcrylicApplyTask(float cornerRadius, float scale, float shift, int scroll, int blendType,
                            Bitmap wallpaper, View view, Integer tintColor, boolean ease, int[] roundCorner) {
        this.cornerRadius = cornerRadius;
        this.scale = scale;
        this.shift = shift;
        this.scroll = scroll;
        this.blendType = blendType;
        this.wallpaper = wallpaper;
        this.view = view;
        this.tintColor = tintColor;
    }

    @Override
    public final void run() {
        if (!measured) {
            measured = true;
            width = view.getWidth();
            height = view.getHeight();
            view.getLocationOnScreen(location);
            synchronized (AcrylicUtils.class) {
                Integer last = (Integer) AcrylicUtils.weakCache.get(view);
                tag = last == null ? 1 : last + 1;
                AcrylicUtils.weakCache.put(view, tag);
            }
            AcrylicUtils.executor.execute(this);
            return;
        }
        Bitmap behind = null;
        if (wallpaper != null && !wallpaper.isRecycled() && width > 0 && height > 0 && scale > 0f) {
            int bw = wallpaper.getWidth();
            int bh = wallpaper.getHeight();
            int x = Math.max(0, Math.min(bw - 1, (int) ((location[0] + scroll) / scale)));
            int y = Math.max(0, Math.min(bh - 1, (int) ((location[1] - shift) / scale)));
            int w = Math.max(1, Math.min(bw - x, (int) (width / scale)));
            int h = Math.max(1, Math.min(bh - y, (int) (height / scale)));
            behind = AcrylicUtils.blur(Bitmap.createBitmap(wallpaper, x, y, w, h), BLUR_RADIUS);
        }
        Drawable drawable = AcrylicUtils.createAcrylicDrawable(view.getContext(), behind, width, height,
                cornerRadius, blendType, tintColor);
        view.post(new TaskRunnable(view, tag, drawable, (byte) 13));
    }
}
