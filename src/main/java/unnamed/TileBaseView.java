package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Background of a glass desktop tile (TileLabelView): the blurred wallpaper behind the tile, when
 * MainActivity has one, under a translucent plate of the tile colour, with rounded corners.
 * AccentTileDrawable draws its own plate over the same backdrop.
 */
public class TileBaseView extends Drawable {
    public final TileLabelView host;
    public final String colorKey;
    public final int color;
    public final float radius;
    public final RectF innerRect = new RectF();
    public final Paint backdropPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint platePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int[] location = new int[2];
    public final Rect source = new Rect();

    public TileBaseView(TileLabelView host, String colorKey, int color, float radius) {
        this.host = host;
        this.colorKey = colorKey;
        this.color = color;
        this.radius = radius;
    }

    /**
     * Draws the part of MainActivity's blurred wallpaper that lies behind the tile; false when
     * there is none (static blur off, or the host is not in MainActivity).
     */
    public final boolean drawBackdrop(Canvas canvas) {
        Context ctx = host.getContext();
        while (ctx instanceof ContextWrapper && !(ctx instanceof MainActivity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (!(ctx instanceof MainActivity)) {
            return false;
        }
        ScreenContext wallpaper = ((MainActivity) ctx).getCachedWallpaper();
        if (wallpaper == null || wallpaper.bitmap == null || wallpaper.bitmap.isRecycled()) {
            return false;
        }
        Bitmap bitmap = wallpaper.bitmap;
        Rect bounds = getBounds();
        host.getLocationOnScreen(location);
        // The wallpaper copy covers the window at a smaller size, so screen pixels are scaled to it.
        float scale = bitmap.getWidth() / (float) Math.max(1, host.getRootView().getWidth());
        source.set(Math.round((location[0] + bounds.left) * scale), Math.round((location[1] + bounds.top) * scale),
                Math.round((location[0] + bounds.right) * scale), Math.round((location[1] + bounds.bottom) * scale));
        innerRect.set(bounds);
        canvas.save();
        android.graphics.Path clip = new android.graphics.Path();
        clip.addRoundRect(innerRect, radius, radius, android.graphics.Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, source, bounds, backdropPaint);
        canvas.restore();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean backdrop = drawBackdrop(canvas);
        // Over a backdrop the plate is more see-through.
        platePaint.setColor((color & 0x00FFFFFF) | ((backdrop ? 0x66 : 0xB3) << 24));
        innerRect.set(getBounds());
        canvas.drawRoundRect(innerRect, radius, radius, platePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        platePaint.setAlpha(alpha);
        backdropPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        platePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
