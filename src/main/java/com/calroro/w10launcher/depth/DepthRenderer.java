/*
 * Renders one frame of a depth wallpaper onto a canvas. It fills the background, then walks the
 * layers in list order, shifting each layer against the tilt in proportion to its depth. Each
 * layer is drawn as a bitmap (through its mask when it has one) or as a particle group, and the
 * clock goes in just before the first layer marked front. params.bitmaps holds the layer images
 * first, then the masks at index size + i. Particle contexts and groups stay in params between
 * frames and are rebuilt when a group's duration runs out.
 */
package com.calroro.w10launcher.depth;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.DepthOverlay;
import unnamed.DepthRenderParams;
import unnamed.EffectMath;
import unnamed.ParticleGroup;

/**
 * Draws a depth wallpaper: its layers back to front, each moved with the tilt by its depth, the
 * clock (and date) behind the first front layer, then the overlay.
 */
public final class DepthRenderer {
    /**
     * DST_IN keeps the layer's pixels only where the mask is opaque, scaled by the mask's alpha.
     */
    public static final PorterDuffXfermode MASK = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /** alpha (0..255) fades the whole frame. */
    public static void draw(Canvas canvas, DepthWallpaper wallpaper, DepthRenderParams params, Calendar calendar, DepthOverlay overlay, int alpha) {
        // The OR forces full opacity, so even a translucent background colour fully covers the
        // previous frame.
        canvas.drawColor(DepthColors.parseColor(0xFF000000, wallpaper.background_color) | 0xFF000000);
        int size = wallpaper.layers.size();
        // Example: depth 24, density 3 and strength 1 give 72 px, so a layer of depth 0.5 moves up
        // to 36 px per unit of tilt.
        float shift = wallpaper.parallax_depth * params.density * wallpaper.parallax_strength;
        RectF image = DepthLayout.imageRect(wallpaper, params.fit);
        boolean clockDrawn = false;
        for (int i = 0; i < size; i++) {
            DepthWallpaper.Layer layer = wallpaper.layers.get(i);
            // The clock is drawn beneath the first front layer, so front layers can cover it.
            // clockDrawn keeps it to one draw per frame.
            if (layer.front && !clockDrawn) {
                drawClock(canvas, wallpaper, params, calendar, alpha);
                clockDrawn = true;
            }
            float move = shift * layer.depth;
            // The minus sign moves the layers against the direction of the tilt.
            float dx = -params.tiltX * move;
            float dy = -params.tiltY * move;
            if (layer.isParticles()) {
                drawParticles(canvas, params, i, layer, image, dx, dy);
                continue;
            }
            Bitmap bitmap = params.bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            // grown by the largest move, so no edge shows while the layer moves
            RectF dst = new RectF(image);
            dst.inset(-move, -move);
            dst.offset(dx, dy);
            Paint paint = params.getPaint();
            // Only front layers are faded by wallpaper.fade. With fade 0.3 and alpha 255 the
            // result is Math.round(178.5) = 179.
            paint.setAlpha(Math.round(alpha * (layer.front ? 1F - wallpaper.fade : 1F)));
            Bitmap mask = params.bitmaps[size + i];
            if (mask != null) {
                // saveLayer isolates the layer, so DST_IN masks only this bitmap and leaves the
                // layers drawn earlier untouched.
                int save = canvas.saveLayer(dst, null);
                canvas.drawBitmap(bitmap, null, dst, paint);
                paint.setXfermode(MASK);
                // The mask is drawn at full alpha so that only its own pixels decide the cut-out.
                // The frame fade is already in the bitmap's alpha.
                paint.setAlpha(255);
                canvas.drawBitmap(mask, null, dst, paint);
                canvas.restoreToCount(save);
            } else {
                canvas.drawBitmap(bitmap, null, dst, paint);
            }
        }
        // When no layer is marked front, the clock is drawn over all the layers.
        if (!clockDrawn) {
            drawClock(canvas, wallpaper, params, calendar, alpha);
        }
        if (overlay != null) {
            overlay.draw(canvas, params);
        }
    }

    public static void drawParticles(Canvas canvas, DepthRenderParams params, int index, DepthWallpaper.Layer layer, RectF image, float dx, float dy) {
        DepthContext context = params.contexts[index];
        if (context == null) {
            context = new DepthContext();
            params.contexts[index] = context;
        }
        context.width = params.width;
        context.height = params.height;
        context.density = params.density;
        context.bounds.set(image);
        // The emit mask comes from the second half of bitmaps. This is slot size + index, the
        // layer's own mask, when the array holds exactly two entries per layer.
        context.emitMask = params.bitmaps[params.bitmaps.length / 2 + index];
        // A group lives for its duration counted from groupStart. Once params.time passes that
        // point, a new group is populated and the start is reset, so particles appear in waves.
        if (params.groups[index] == null || params.time - params.groupStart[index] >= params.groups[index].duration) {
            ParticleGroup group = new ParticleGroup();
            group.color = DepthColors.parseColor(0xFFFFFFFF, layer.color);
            group.depth = layer.depth;
            group.size = layer.size;
            group.populate(context);
            params.groups[index] = group;
            params.groupStart[index] = params.time;
        }
        int save = canvas.save();
        // The whole group is shifted by the same tilt offset that bitmap layers get.
        canvas.translate(dx, dy);
        params.groups[index].draw(canvas, context, params.time - params.groupStart[index]);
        canvas.restoreToCount(save);
    }

    /** The time (and date) centred in their boxes, as large as the boxes allow. */
    public static void drawClock(Canvas canvas, DepthWallpaper wallpaper, DepthRenderParams params, Calendar calendar, int alpha) {
        // clock_mode 2 means no clock at all, so neither the time nor the date is drawn.
        if (wallpaper.clock == null || wallpaper.clock.rect == null || wallpaper.clock_mode == 2) {
            return;
        }
        Paint paint = params.getPaint();
        // Combines the clock's own opacity with the frame alpha: opacity 0.8 at alpha 255 gives
        // 0.8, and at alpha 128 gives about 0.4.
        paint.setColor(EffectMath.withAlpha(wallpaper.clock_opacity * alpha / 255F,
                DepthColors.parseColor(0xFFFFFFFF, wallpaper.clock_color)));
        paint.setTypeface(wallpaper.clock_style == 1 ? Typeface.DEFAULT_BOLD
                : wallpaper.clock_style == 2 ? Typeface.create("sans-serif-light", Typeface.NORMAL)
                : wallpaper.clock_style == 3 ? Typeface.create("sans-serif-condensed", Typeface.NORMAL)
                : Typeface.DEFAULT);
        // In 12-hour form, (HOUR+11)%12+1 turns 0 into 12 and keeps 1 to 11 as they are; HOUR 5
        // gives 16%12+1 = 5.
        String time = params.is24Hour
                ? String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                : String.format(Locale.getDefault(), "%d:%02d", (calendar.get(Calendar.HOUR) + 11) % 12 + 1, calendar.get(Calendar.MINUTE));
        drawText(canvas, paint, time, DepthLayout.mapRect(wallpaper.clock.rect, wallpaper, params.fit));
        if (wallpaper.showsDate()) {
            String date = new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(calendar.getTime());
            drawText(canvas, paint, date, DepthLayout.mapRect(wallpaper.date.rect, wallpaper, params.fit));
        }
    }

    public static void drawText(Canvas canvas, Paint paint, String text, RectF box) {
        // The size starts at the box height and shrinks in proportion when the text is too wide.
        // Example: a box 300 wide and 100 high with text measuring 400 gives size 75.
        paint.setTextSize(box.height());
        float width = paint.measureText(text);
        if (width > box.width()) {
            paint.setTextSize(box.height() * box.width() / width);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs on the box centre instead of
        // putting the baseline there.
        canvas.drawText(text, box.centerX(), box.centerY() - (metrics.ascent + metrics.descent) / 2F, paint);
    }
}
