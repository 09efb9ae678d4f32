/*
 * Static drawing helpers that share one fill Paint and one TextPaint. drawTab and drawChip paint
 * the shape, then call drawLabel for centred, ellipsized text. drawFooter wraps text over several
 * lines. Every method sets the style, size, colour and alignment it needs, because an earlier call
 * may have left other values on the shared paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.real.launcher.wp.ten.R;

/** Text and control drawing of the boards' own panels: mode tabs, size chips, labels, footers. */
public final class DrawHelper {
    public static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static final android.text.TextPaint TEXT = new android.text.TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** A tab of the mode row: filled with the accent when selected. */
    public static void drawTab(Canvas canvas, DesktopView view, RectF rect, String label, boolean selected) {
        // A radius of half the height gives the tab pill-shaped ends.
        view.painter.drawRoundRect(canvas, rect, rect.height() / 2f,
                selected ? view.getColor(R.color.tg_accent) : view.getColor(R.color.tg_sheet_cell), false);
        drawLabel(rect.centerX(), rect.centerY(), rect.width() - view.dp(8), view.dp(13),
                selected ? view.getColor(R.color.tg_on_accent) : view.getColor(R.color.tg_text_primary), view, canvas, label);
    }

    /** A chip of the size row: outlined, filled when selected, faded when disabled. */
    public static void drawChip(Canvas canvas, DesktopView view, RectF rect, String label, boolean selected, boolean enabled, float textSize) {
        int accent = view.getColor(R.color.tg_accent);
        PAINT.setStyle(Paint.Style.FILL);
        PAINT.setColor(selected ? accent : view.getColor(R.color.tg_sheet_group));
        // The alpha is set after the colour because setColor also replaces the alpha. 110 fades a
        // disabled chip.
        PAINT.setAlpha(enabled ? 255 : 110);
        canvas.drawRoundRect(rect, rect.height() / 2f, rect.height() / 2f, PAINT);
        PAINT.setStyle(Paint.Style.STROKE);
        PAINT.setStrokeWidth(view.dp(1));
        PAINT.setColor(accent);
        PAINT.setAlpha(enabled ? 255 : 110);
        canvas.drawRoundRect(rect, rect.height() / 2f, rect.height() / 2f, PAINT);
        // Puts PAINT back to FILL so the next user of the shared paint does not draw outlines.
        PAINT.setStyle(Paint.Style.FILL);
        drawLabel(rect.centerX(), rect.centerY(), rect.width() - view.dp(8), textSize,
                selected ? view.getColor(R.color.tg_on_accent) : view.getColor(R.color.tg_text_primary), view, canvas, label);
    }

    /** One line of text centred on (cx, cy), ellipsized to maxWidth. */
    public static void drawLabel(float cx, float cy, float maxWidth, float textSize, int color, DesktopView view, Canvas canvas, String text) {
        TEXT.setTextAlign(Paint.Align.CENTER);
        TEXT.setTextSize(textSize);
        TEXT.setColor(color);
        CharSequence shown = TextUtils.ellipsize(text, TEXT, Math.max(0f, maxWidth), TextUtils.TruncateAt.END);
        // The baseline sits at cy - (descent + ascent) / 2, which centres the glyph box on cy. For
        // example, with ascent -10 and descent 3 the baseline is cy + 3.5.
        canvas.drawText(shown, 0, shown.length(), cx, cy - (TEXT.descent() + TEXT.ascent()) / 2f, TEXT);
    }

    /** Text centred under (cx, top), wrapped to width on at most maxLines lines. */
    public static void drawFooter(Canvas canvas, DesktopView view, String text, float cx, float top, float width, float textSize,
                                  int color, int maxLines) {
        TEXT.setTextAlign(Paint.Align.CENTER);
        TEXT.setTextSize(textSize);
        TEXT.setColor(color);
        String rest = text;
        // ascent is negative, so this baseline puts the top of the first line at top.
        float y = top - TEXT.ascent();
        for (int line = 0; line < maxLines && !rest.isEmpty(); line++) {
            int n = TEXT.breakText(rest, true, width, null);
            // On lines before the last, the break moves back to the last space at or before n;
            // keeping the space on this line lets trim drop it. Example: for "hello world" with 8
            // characters fitting, the space is at 5, so n becomes 6 and the line reads "hello".
            // With no space after index 0, the word is cut at n.
            if (n < rest.length() && line < maxLines - 1) {
                int space = rest.lastIndexOf(' ', n);
                if (space > 0) n = space + 1;
            }
            // The last allowed line ellipsizes the whole remainder instead of cutting at n. rest
            // then becomes empty, which ends the loop.
            String part = line == maxLines - 1
                    ? TextUtils.ellipsize(rest, TEXT, width, TextUtils.TruncateAt.END).toString() : rest.substring(0, n);
            canvas.drawText(part.trim(), cx, y, TEXT);
            rest = rest.substring(Math.min(rest.length(), line == maxLines - 1 ? rest.length() : n));
            y += TEXT.getFontSpacing();
        }
    }
}
