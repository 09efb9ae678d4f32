/*
 * Builds frosted-glass view backgrounds. applyAcrylic chooses a corner radius and blend type from
 * the theme state and passes them to applyBlur. applyBlur posts an AcrylicApplyTask holding every
 * parameter to the view's message queue, so the work runs later on the view's thread.
 * createAcrylicDrawable paints three layers into one bitmap: the wallpaper, then a tint fill, then
 * a tiled grain texture. blur shrinks a bitmap to a quarter of its size and blurs it, on the GPU
 * from API 31 and with a CPU box blur otherwise. The noise texture is shared across calls and is
 * created under the class lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.HardwareRenderer;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.HardwareBuffer;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.real.launcher.wp.ten.R;

import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Applies 3-layer Windows 11 acrylic to Android views.
 *
 * Layer 1: Blurred wallpaper as background
 * Layer 2: Tint color overlay with blend-type-specific opacity
 * Layer 3: Noise texture for frosted glass effect
 */
public abstract class AcrylicUtils {

    private static final String TAG = "W11Acrylic";

    /** Shared 128x128 grain texture, created lazily under the class lock. */
    public static Bitmap noiseBitmap;

    public static final ThreadPoolExecutor executor = BackgroundExecutor.create(1, new WorkerThreadFactory((byte) 10));

    /**
     * Raw-typed map whose keys are held weakly, so an entry disappears once its key is otherwise
     * unreachable.
     */
    public static final WeakHashMap weakCache = new WeakHashMap<>();

    /**
     * Apply acrylic effect to a view — 3-layer Fluent 2 Acrylic pipeline.
     *
     * @param view   target view
     * @param params acrylic parameters (null = all defaults)
     */
    public static void applyAcrylic(View view, ScreenContext params) {
        // A null params falls back to these defaults: no bitmap, radius 1.0, tint 0 and noise 0.
        // The fields map as scale to radius, page to tint and shift to noise.
        Bitmap bitmap = params != null ? params.bitmap : null;
        float radius = params != null ? params.scale : 1.0f;
        int tint = params != null ? params.page : 0;
        float noise = params != null ? params.shift : 0f;

        // The themed path needs a non-null view. A null view takes the plain path, and applyBlur
        // then drops it.
        boolean d = view != null && AuroraDialogUtils.isThemeEnabled(view.getContext());
        if (d) {
            // The dresser stored here is picked up by setAcrylicBackground, which lets it wrap
            // every background set on this view later.
            view.setTag(R.id.aurora_dresser, new BackgroundDresser(view, (byte) 1));
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                if (group.getChildCount() > 0) {
                    // Only the first child loses its background; deeper descendants keep theirs.
                    group.getChildAt(0).setBackground(null);
                }
            }
            AuroraDialogUtils.installDrawListener(view);

            // Themed views always get corner radius 18 and blend type 8, whether or not the dark
            // theme is on, and the method returns before the theme check below.
            applyBlur(radius, noise, 18.0f, tint, 8, bitmap, view, null, true, null);
            return;
        }

        int blend;
        // Outside the themed path, the dark theme selects blend 8 and also restyles the view;
        // light selects 7. Both use corner radius 8. The tint is passed as applyBlur's opacity
        // argument and the noise as its progress argument.
        if (view != null && ThemePrefs.isDarkTheme(view.getContext())) {
            ViewStyler.applyDark(view);
            blend = 8;
        } else {
            blend = 7;
        }

        applyBlur(radius, noise, 8.0f, tint, blend, bitmap, view, null, true, null);
    }

    public static void applyBlur(final float radius, final float progress, final float cornerRadius,
                                 final int opacity, final int blurType, final Bitmap workingBitmap,
                                 final View clipView, final Integer height, final boolean ease,
                                 final int[] roundCorner) {
        if (clipView == null) return;

        // Posting defers the work to the view's message queue instead of doing it during this
        // call.
        clipView.post(new AcrylicApplyTask(cornerRadius, radius, progress, opacity, blurType,
                          workingBitmap, clipView, height, ease, roundCorner));
    }

    /**
     * Blurs a quarter-size copy of the bitmap and scales it back up.
     * Returns the source bitmap unchanged if it is unusable or blurring fails.
     */
    public static Bitmap blur(Bitmap src, float radius) {
        if (src == null || src.isRecycled() || radius <= 0f) {
            return src;
        }
        // Each side is divided by 4 with a floor of 1. For example, 1080x2400 becomes 270x600, and
        // a 3-pixel-wide source still yields width 1.
        int smallWidth = Math.max(1, src.getWidth() / 4);
        int smallHeight = Math.max(1, src.getHeight() / 4);
        // The radius is scaled by the same factor so the blur spans a similar distance once scaled
        // back up, and it is never below 1. For example, 25 becomes 6.25.
        float scaledRadius = Math.max(1.0f, radius / 4.0f);
        try {
            Bitmap small = Bitmap.createScaledBitmap(src, smallWidth, smallHeight, true);
            Bitmap blurred;
            // A null result, from an older API level or from a GPU failure, falls through to the
            // box blur. That blur truncates the radius to an int, so 6.25 becomes 6.
            if (Build.VERSION.SDK_INT >= 31) {
                blurred = renderEffectBlur(small, scaledRadius);
            } else {
                blurred = null;
            }
            if (blurred == null) {
                blurred = boxBlur(small, (int) scaledRadius);
            }
            Bitmap result;
            // The sizes match only when the source is already 1 pixel in that dimension; otherwise
            // the blurred image is scaled back up to the source size.
            if (blurred.getWidth() == src.getWidth() && blurred.getHeight() == src.getHeight()) {
                result = blurred;
            } else {
                result = Bitmap.createScaledBitmap(blurred, src.getWidth(), src.getHeight(), true);
            }
            // Intermediates that are not returned are released. boxBlur may return the same bitmap
            // as small, so the isRecycled checks keep that object from being recycled twice.
            if (result != blurred && !blurred.isRecycled()) {
                blurred.recycle();
            }
            if (result != small && !small.isRecycled()) {
                small.recycle();
            }
            return result;
        } catch (OutOfMemoryError | RuntimeException e) {
            Log.e(TAG, "blur failed: " + e.getMessage());
            return src;
        }
    }

    /**
     * GPU blur through a RenderNode with a RenderEffect (API 31+).
     * Returns null when the hardware path is unavailable.
     */
    public static Bitmap renderEffectBlur(Bitmap src, float radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        ImageReader reader = null;
        HardwareRenderer renderer = null;
        Image image = null;
        try {
            // RGBA_8888, one image, GPU sampled image | GPU color output usage
            reader = ImageReader.newInstance(width, height, 1, 1, 768L);
            RenderNode node = new RenderNode("W11Acrylic");
            renderer = new HardwareRenderer();
            renderer.setSurface(reader.getSurface());
            renderer.setContentRoot(node);
            node.setPosition(0, 0, width, height);
            // CLAMP repeats the edge pixels beyond the border, so the blur does not fade the edges
            // toward transparent.
            node.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
            node.beginRecording().drawBitmap(src, 0.0f, 0.0f, null);
            node.endRecording();
            // Waiting for present ensures a frame is in the reader before acquireNextImage is
            // called.
            renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw();
            image = reader.acquireNextImage();
            if (image == null) {
                return null;
            }
            HardwareBuffer buffer = image.getHardwareBuffer();
            if (buffer == null) {
                return null;
            }
            try {
                Bitmap wrapped = Bitmap.wrapHardwareBuffer(buffer, null);
                if (wrapped == null) {
                    return null;
                }
                // The wrapped bitmap is backed by the hardware buffer closed below, so it is
                // copied into an ordinary ARGB_8888 bitmap that outlives the buffer.
                return wrapped.copy(Bitmap.Config.ARGB_8888, false);
            } finally {
                buffer.close();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "RenderEffect blur unavailable: " + e.getMessage());
            return null;
        } finally {
            // Image, renderer and reader are all released on every exit path, including the early
            // null returns.
            if (image != null) {
                image.close();
            }
            if (renderer != null) {
                renderer.destroy();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Builds the layered acrylic drawable; falls back to a flat fill when there
     * is no size or no usable wallpaper bitmap.
     */
    public static Drawable createAcrylicDrawable(Context context, Bitmap wallpaperBitmap,
            int w, int h, float cornerRadius, int fluentBlendType, Integer tintColor) {
        // With no usable size, a flat fill is returned without corner rounding. Its alpha is the
        // blend type's tint opacity but never below 0.92.
        if (w <= 0 || h <= 0) {
            float fadeAlpha = Math.max(FluentBlendType.tintOpacity(fluentBlendType), 0.92f);
            GradientDrawable fb = BitFormatter.newGradientDrawable(0);
            fb.setColor(withAlpha(fadeAlpha, FluentBlendType.tintColor(fluentBlendType)));
            return fb;
        }
        if (wallpaperBitmap == null || wallpaperBitmap.isRecycled()) {
            // An explicit tint is used exactly as given, including its own alpha.
            if (tintColor != null) {
                GradientDrawable drawable = BitFormatter.newGradientDrawable(0);
                drawable.setColor(tintColor);
                drawable.setCornerRadius(cornerRadius);
                return drawable;
            }

            // Blend types 7 and 8 count as dark and get a fully opaque fill. Types 1 to 6 get at
            // least 0.96 alpha, and any other value throws a NullPointerException through throw
            // null.
            boolean dark = switch (fluentBlendType) {
                case 1, 2, 3, 4, 5, 6 -> false;
                case 7, 8 -> true;
                default -> throw null;
            };

            if (dark) {
                GradientDrawable drawable = BitFormatter.newGradientDrawable(0);
                drawable.setColor(withAlpha(1.0f, FluentBlendType.tintColor(fluentBlendType)));
                drawable.setCornerRadius(cornerRadius);
                return drawable;
            }

            float fillAlpha = Math.max(FluentBlendType.tintOpacity(fluentBlendType), 0.96f);
            GradientDrawable drawable = BitFormatter.newGradientDrawable(0);
            drawable.setColor(withAlpha(fillAlpha, FluentBlendType.tintColor(fluentBlendType)));
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        }

        // All layers are painted into this w-by-h bitmap, and each layer is clipped to the same
        // rounded rectangle.
        Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        RectF rect = new RectF(0, 0, w, h);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // =============================================
        // Layer 1: Wallpaper as BitmapShader + saturation
        // =============================================
        Bitmap shaderBitmap;
        // The caller's wallpaper is used directly only when it already matches the size. Otherwise
        // a scaled copy is drawn and later recycled.
        if (wallpaperBitmap.getWidth() == w && wallpaperBitmap.getHeight() == h) {
            shaderBitmap = wallpaperBitmap;
        } else {
            shaderBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, w, h, true);
        }
        paint.setShader(new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Blend types 7 and 8 boost saturation by 1.6. A value of 1.0 means no color filter is
        // attached, and as in the other switches, unknown types throw.
        float sat = switch (fluentBlendType) {
            case 1, 2, 3, 4, 5, 6 -> 1.0f;
            case 7, 8 -> 1.6f;
            default -> throw null;
        };
        android.graphics.ColorMatrixColorFilter filter = null;
        if (sat != 1.0f) {
            android.graphics.ColorMatrix cm = new android.graphics.ColorMatrix();
            cm.setSaturation(sat);
            filter = new android.graphics.ColorMatrixColorFilter(cm);
        }
        paint.setColorFilter(filter);

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The shader and filter are cleared so the fills that follow paint a plain color rather
        // than the wallpaper.
        paint.setShader(null);
        paint.setColorFilter(null);

        // =============================================
        // Layer 2: Theme-aware fill
        // =============================================
        if (tintColor != null) {
            // Direct tint color override
            paint.setColor(tintColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            int fColor = FluentBlendType.tintColor(fluentBlendType);
            float tintOpacity = FluentBlendType.tintOpacity(fluentBlendType);
            // withAlpha replaces the blend color's own alpha with the blend type's tint opacity.
            paint.setColor(withAlpha(tintOpacity, fColor));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            // Some blend types get an extra tint overlay
            float extraOverlay = switch (fluentBlendType) {
                case 1, 2, 3, 4, 7, 8 -> 0f;
                case 5 -> 0.35f;
                case 6 -> 0.45f;
                default -> throw null;
            };
            if (extraOverlay > 0) {
                int fColor2 = FluentBlendType.tintColor(fluentBlendType);
                paint.setColor(withAlpha(extraOverlay, fColor2));
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            }
        }

        // =============================================
        // Layer 3: Fine grain noise texture
        // =============================================
        Bitmap noise;
        // The texture is created lazily and shared across calls. The lock stops two threads from
        // each building one and replacing the field.
        synchronized (AcrylicUtils.class) {
            if (noiseBitmap == null || noiseBitmap.isRecycled()) {
                int size = 128;
                int[] noisePixels = new int[size * size];
                // The fixed seed gives an identical grain pattern whenever the texture is rebuilt
                // after being recycled.
                Random rng = new Random(42);
                for (int i = 0; i < noisePixels.length; i++) {
                    int n = rng.nextInt(256);
                    // Each pixel is an opaque gray with the same random level in all three
                    // channels.
                    noisePixels[i] = Color.argb(255, n, n, n);
                }
                noiseBitmap = Bitmap.createBitmap(noisePixels, size, size, Bitmap.Config.ARGB_8888);
            }
            noise = noiseBitmap;
        }
        Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // REPEAT tiles the 128-pixel texture across the whole area instead of stretching it.
        nPaint.setShader(new BitmapShader(noise, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // An alpha of 5 out of 255 is roughly 2 percent opacity.
        nPaint.setAlpha(5); // Very subtle grain
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, nPaint);

        // Recycle the scaled copy
        if (shaderBitmap != wallpaperBitmap) {
            // Only the scaled copy is recycled; the caller's wallpaper bitmap is never recycled
            // here.
            shaderBitmap.recycle();
        }

        return new BitmapDrawable(context.getResources(), canvasBitmap);
    }

    /**
     * Sets the background, letting a dresser stored in the view's tag wrap it first.
     */
    public static void setAcrylicBackground(View view, Drawable changingDrawable) {
        Object transparentTag = view.getTag(R.id.aurora_dresser);

        // Only views given a dresser by applyAcrylic's themed path are wrapped; all others receive
        // the drawable unchanged.
        if (transparentTag instanceof BackgroundDresser transparentDrawable) {
            changingDrawable = transparentDrawable.dress(changingDrawable);
        }

        view.setBackground(changingDrawable);
    }

    /**
     * Manual box blur fallback — used when the RenderEffect blur is unavailable.
     */
    public static Bitmap boxBlur(Bitmap src, int radius) {
        // Radii below 1 return the input itself, unblurred.
        if (radius < 1) return src;

        // A mutable source is blurred in place, so the caller's bitmap changes. An immutable one
        // is copied first.
        Bitmap output = src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int width = output.getWidth();
        int height = output.getHeight();
        int[] pixels = new int[width * height];
        output.getPixels(pixels, 0, width, 0, 0, width, height);

        // 3 passes of box blur ≈ Gaussian
        for (int pass = 0; pass < 3; pass++) {
            // Horizontal pass
            int[] tmp = new int[width];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                // The row is copied before it is overwritten, so every average reads the values
                // from before this pass.
                System.arraycopy(pixels, offset, tmp, 0, width);
                for (int x = 0; x < width; x++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    for (int dx = -radius; dx <= radius; dx++) {
                        int nx = x + dx;
                        // The window is clipped at the edges, and the divisor counts only in-range
                        // pixels. For example, with radius 2 at x = 0, three pixels are averaged.
                        if (nx >= 0 && nx < width) {
                            int pixel = tmp[nx];
                            // The unsigned shift keeps alpha in the range 0 to 255 even when the
                            // top bit is set.
                            a += (pixel >>> 24);
                            r += (pixel >> 16) & 0xFF;
                            g += (pixel >> 8) & 0xFF;
                            b += (pixel) & 0xFF;
                            count++;
                        }
                    }
                    pixels[offset + x] = Color.argb(a / count, r / count, g / count, b / count);
                }
            }

            // Vertical pass
            int[] tmpV = new int[height];
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // The column is copied out first for the same reason as the row copy in the
                    // horizontal pass.
                    tmpV[y] = pixels[y * width + x];
                }
                for (int y = 0; y < height; y++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    for (int dy = -radius; dy <= radius; dy++) {
                        int ny = y + dy;
                        if (ny >= 0 && ny < height) {
                            int pixel = tmpV[ny];
                            a += (pixel >>> 24);
                            r += (pixel >> 16) & 0xFF;
                            g += (pixel >> 8) & 0xFF;
                            b += (pixel) & 0xFF;
                            count++;
                        }
                    }
                    pixels[y * width + x] = Color.argb(a / count, r / count, g / count, b / count);
                }
            }
        }

        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    public static int withAlpha(float alpha, int color) {
        // Alpha is clamped to the range 0 to 1, scaled and rounded, then replaces the color's top
        // byte. For example, 0.35 gives 89, since 0.35 × 255 = 89.25.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (a << 24) | (color & 0x00FFFFFF);
    }
}
