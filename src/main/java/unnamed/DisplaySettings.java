package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LruCache;

/**
 * Draws icons in the home look (ThemeConfig): a tile in the look's light or dark colour behind
 * the icon, the adaptive icon's own shape, the monochrome layer tinted for the dark and tinted
 * styles, and the look's label colours. The launcher's broadcasts switch legacyMode (no adaptive
 * layers) and noMono (no monochrome layer) and clear the rendered icons.
 */
public final class DisplaySettings {
    public static boolean legacyMode;
    public static boolean noMono;
    public static final LruCache<String, Bitmap> cache = new LruCache<>(200);

    /** The look's saturation: only the tinted style takes the hue. */
    private static float saturation(ThemeConfig theme) {
        return theme.hasHue() ? theme.intensity : 0f;
    }

    /** The light tile colour. */
    public static int innerTileColor(ThemeConfig theme) {
        return Color.HSVToColor(theme.style == 2 ? 0x66 : 0xFF,
                new float[]{theme.hue, 0.25f * saturation(theme), 0.96f});
    }

    /** The dark tile colour. */
    public static int outerTileColor(ThemeConfig theme) {
        return Color.HSVToColor(theme.style == 2 ? 0x66 : 0xFF,
                new float[]{theme.hue, 0.5f * saturation(theme), 0.18f});
    }

    /** The dark text, for light tiles. */
    public static int primaryTextColor(ThemeConfig theme) {
        return Color.HSVToColor(new float[]{theme.hue, 0.6f * saturation(theme), 0.15f});
    }

    /** The light text, for dark tiles. */
    public static int secondaryTextColor(ThemeConfig theme) {
        return Color.HSVToColor(new float[]{theme.hue, 0.2f * saturation(theme), 0.95f});
    }

    public static int defaultStyle(ThemeConfig theme) {
        return innerTileColor(theme);
    }

    public static int alternateStyle(ThemeConfig theme) {
        return outerTileColor(theme);
    }

    public static Bitmap applyStyle(Context context, Bitmap icon, int tileColor) {
        return applyTile(context, icon, tileColor);
    }

    /** The icon at 72% on a rounded tile of the colour, the size of the icon. */
    public static Bitmap applyTile(Context context, Bitmap icon, int tileColor) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(tileColor);
        float radius = 0.22f * Math.min(w, h);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        float inset = 0.14f;
        paint.setAlpha(0xFF);
        canvas.drawBitmap(icon, null, new RectF(w * inset, h * inset, w * (1 - inset), h * (1 - inset)), paint);
        return out;
    }

    /** Dims the icon to 85% in the dark variant of a restyled look. */
    public static Bitmap finishIcon(Context context, Bitmap icon, ThemeConfig theme) {
        if (!theme.dimEnabled || !theme.alternate) {
            return icon;
        }
        Bitmap out = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(0.85f, 0.85f, 0.85f, 1f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(icon, 0, 0, paint);
        return out;
    }

    /**
     * The source's adaptive icon drawn whole (background and foreground in its mask) at the
     * icon's size; null without an adaptive source, or in legacy mode.
     */
    public static Bitmap applyShape(Context context, Bitmap icon, TypedHolder source, ThemeConfig theme) {
        AdaptiveIconDrawable adaptive = adaptiveIcon(context, source);
        if (adaptive == null) {
            return null;
        }
        return IconRenderer.toBitmap(adaptive, icon.getWidth());
    }

    /** The look's preview of an icon: themed colours where the look has them, else its tile. */
    public static Bitmap applyLook(Context context, Bitmap icon, TypedHolder source, ThemeConfig theme) {
        if (theme.hasCustomColors()) {
            Bitmap rendered = renderThemedIcon(context, icon, source, theme);
            if (rendered != null) {
                return rendered;
            }
        }
        return applyStyle(context, icon, theme.alternate ? alternateStyle(theme) : defaultStyle(theme));
    }

    /** A blur of radius theme.style: scaled down by the radius and back up with filtering. */
    public static Bitmap applyEffect(Context context, Bitmap icon, TypedHolder source, ThemeConfig theme) {
        int radius = Math.max(1, theme.style);
        int w = icon.getWidth();
        int h = icon.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(icon, Math.max(1, w / radius), Math.max(1, h / radius), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }

    /** The drawable in the current home look, unchanged for the default look. */
    public static Drawable prepareIcon(Context context, Drawable icon) {
        ThemeConfig theme = ThemeManager.loadTheme(context);
        if (!theme.isThemed() || icon == null) {
            return icon;
        }
        int size = Math.max(1, icon.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable copy = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
        copy.setBounds(0, 0, size, size);
        copy.draw(new Canvas(bitmap));
        TypedHolder source = icon instanceof AdaptiveIconDrawable
                ? new TypedHolder((byte) 8, null, null, icon, true) : null;
        return new BitmapDrawable(context.getResources(), applyLook(context, bitmap, source, theme));
    }

    /**
     * The dark and tinted styles: the app's monochrome layer in the look's text colour on its
     * tile; without one (or with noMono) the icon in grey on the tile. Kept in cache per app and
     * look.
     */
    public static Bitmap renderThemedIcon(Context context, Bitmap icon, TypedHolder source, ThemeConfig theme) {
        String key = source != null && source.primary != null
                ? source.primary + "/" + source.secondary + "/" + theme.key() : null;
        if (key != null) {
            Bitmap cached = cache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        int tileColor = theme.alternate ? outerTileColor(theme) : innerTileColor(theme);
        int glyphColor = theme.alternate ? secondaryTextColor(theme) : primaryTextColor(theme);
        int size = icon.getWidth();
        Bitmap glyph = null;
        AdaptiveIconDrawable adaptive = noMono ? null : adaptiveIcon(context, source);
        if (adaptive != null && Build.VERSION.SDK_INT >= 33 && adaptive.getMonochrome() != null) {
            Drawable mono = adaptive.getMonochrome().mutate();
            glyph = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The layer reaches a quarter of the icon size past each edge (108 dp around 72 dp).
            int outer = size / 4;
            mono.setBounds(-outer, -outer, size + outer, size + outer);
            mono.setColorFilter(new PorterDuffColorFilter(glyphColor, PorterDuff.Mode.SRC_IN));
            mono.draw(new Canvas(glyph));
            Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(tileColor);
            float radius = 0.22f * size;
            canvas.drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
            paint.setAlpha(0xFF);
            canvas.drawBitmap(glyph, 0, 0, paint);
            glyph = out;
        } else {
            Bitmap grey = Bitmap.createBitmap(size, icon.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(grey).drawBitmap(icon, 0, 0, paint);
            glyph = applyTile(context, grey, tileColor);
        }
        if (key != null) {
            cache.put(key, glyph);
        }
        return glyph;
    }

    /** The source's adaptive icon: its drawable, or the activity's icon; none in legacy mode. */
    private static AdaptiveIconDrawable adaptiveIcon(Context context, TypedHolder source) {
        if (legacyMode || source == null) {
            return null;
        }
        Object drawable = source.tertiary;
        if (drawable == null && source.primary != null && source.secondary != null) {
            try {
                drawable = context.getPackageManager().getActivityIcon(new Intent()
                        .setComponent(new ComponentName((String) source.primary, (String) source.secondary)));
            } catch (Exception e) {
                return null;
            }
        }
        return drawable instanceof AdaptiveIconDrawable ? (AdaptiveIconDrawable) drawable : null;
    }
}
