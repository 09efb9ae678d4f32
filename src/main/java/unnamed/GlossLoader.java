/*
 * run decodes the drawable on the worker thread, then scales and crops it into a new width ×
 * height bitmap with rounded corners. It posts the result to mainHandler, which sets it on
 * state.view and fades it in. state.cancelled is checked after decoding and again on the main
 * thread, so a cancelled intro drops the work at either point.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Prepares the wallpaper behind the intro on a worker thread: decoded near the screen size,
 * cropped to cover it with rounded corners, then faded in on the main thread unless the intro
 * went away meanwhile.
 */
public final class GlossLoader implements Runnable {
    public final ImageFadeState state;
    public final Resources resources;
    public final int drawableRes;
    public final int width;
    public final int height;
    public final float radius;
    public final Handler mainHandler;

    public GlossLoader(ImageFadeState state, Resources resources, int drawableRes, int width, int height,
                       float radius, Handler mainHandler) {
        this.state = state;
        this.resources = resources;
        this.drawableRes = drawableRes;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.mainHandler = mainHandler;
    }

    @Override
    public final void run() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the image's size into bounds, without allocating pixels.
        BitmapFactory.decodeResource(resources, drawableRes, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The largest power-of-two reduction that still covers the screen.
        options.inSampleSize = 1;
        // Doubles inSampleSize while the next halving still covers both width and height. For a
        // 4000 × 6000 image and a 1000 × 1500 target, it goes 1 → 2 → 4 and stops at 4, because
        // 4000 / 8 = 500 is below 1000.
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeResource(resources, drawableRes, options);
        if (source == null || state.cancelled) {
            return;
        }
        Bitmap gloss = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the image cover both dimensions. The translation centres the
        // overflow so equal amounts are cut from each side.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Drawing a round rect filled by the bitmap shader gives the rounded corners with
        // anti-aliased edges.
        new Canvas(gloss).drawRoundRect(new RectF(0f, 0f, width, height), radius, radius, paint);
        mainHandler.post(() -> {
            // Checked again here because the intro may have gone away while the post was waiting.
            if (state.cancelled) {
                return;
            }
            ImageView view = state.view;
            view.setImageBitmap(gloss);
            view.animate().alpha(1f).setDuration(400L).start();
        });
    }
}
