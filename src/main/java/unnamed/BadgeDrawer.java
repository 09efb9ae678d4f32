/*
 * Draws a count badge on a Canvas at a given point, reusing the paints, one RectF and the screen
 * density set up in the constructor. Style and colour preset come from BadgeConfig on each draw:
 * style 0 gives a plain dot, any other style gives a bordered pill, and only style 2 also prints
 * the count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class BadgeDrawer {
    public final Paint backgroundPaint;
    public final Paint borderPaint;
    public final Paint textPaint;
    public final RectF bounds;
    public final float density;

    public BadgeDrawer(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(density * 11.0f);
    }

    public final void drawBadge(Canvas canvas, Context context, float x, float y, float maxX, int count, int badgeColor, float alpha) {
        // Counts or alpha of zero or less draw nothing.
        if (count <= 0 || alpha <= 0.0f) {
            return;
        }

        BadgeConfig.ensureLoaded(context);
        int styleMode = BadgeConfig.style;
        BadgeConfig.ensureLoaded(context);
        int presetIndex = BadgeConfig.colorIndex;
        // Presets 1 to 5 index BadgeConfig.colors directly. Preset 0 or any out-of-range preset
        // uses badgeColor, or colors[0] when badgeColor is 0, so preset 7 with badgeColor 0 gives
        // colors[0].
        int color = (presetIndex == 0 || presetIndex < 0 || presetIndex >= 6) ? (badgeColor != 0 ? badgeColor : BadgeConfig.colors[0]) : BadgeConfig.colors[presetIndex];

        backgroundPaint.setColor(color);
        float cw = this.density;
        if (styleMode == 0) {
            // Here and in the pill below, alpha scales the size rather than the transparency.
            canvas.drawCircle(x, y, 6.0f * cw * alpha, this.backgroundPaint);
            return;
        }

        int borderColor = AppearanceUtils.isDarkMode(context) ? -14935012 : -1;
        borderPaint.setColor(borderColor);
        float strokeWidth = 1.5f * cw;
        String countText = styleMode == 2 ? (count > 99 ? "99+" : String.valueOf(count)) : null;

        float height = 18.0f * cw;
        float badgeWidth = countText == null ? height : Math.max(height, textPaint.measureText(countText) + (cw * 10.0f));
        float totalHalfWidth = (badgeWidth / 2.0f) + strokeWidth;
        // Keeps the outer edge, border included, inside maxX. At density 2 with a 50px pill, half
        // the width plus the 3px stroke is 28, so maxX 100 caps the centre at 72.
        float centerX = Math.min(x, maxX - totalHalfWidth);

        canvas.save();
        canvas.scale(alpha, alpha, centerX, y);
        float radius = height / 2.0f;
        bounds.set(
                (centerX - (badgeWidth / 2.0f)) - strokeWidth,
                (y - radius) - strokeWidth,
                centerX + (badgeWidth / 2.0f) + strokeWidth,
                y + radius + strokeWidth
        );
        canvas.drawRoundRect(bounds, bounds.height() / 2.0f, bounds.height() / 2.0f, borderPaint);
        // The border fills the outer rect, and insetting by the stroke leaves the smaller fill
        // rect drawn over it.
        bounds.inset(strokeWidth, strokeWidth);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);

        if (countText != null) {
            double r = Color.red(color);
            double g = Color.green(color);
            double b = Color.blue(color);
            double lum = (0.299d * r) + (0.587d * g) + (0.114d * b);
            // Fills whose weighted luminance is above 0.7 of 255 get dark text, and all others get
            // white. Pure white scores 1.0, so it gets dark text.
            textPaint.setColor(lum / 255.0d > 0.7d ? -15000805 : -1);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            canvas.drawText(countText, centerX, PrefsUtil.centeredBaseline(fontMetrics.ascent, fontMetrics.descent, 2.0f, y), textPaint);
        }
        canvas.restore();
    }
}
