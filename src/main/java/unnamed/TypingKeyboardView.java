/*
 * Draws the keyboard guide in onDraw using only the view's size and nextKey. The height splits
 * into five bands and the width into ten key slots. drawKey paints each key as a rounded rectangle
 * whose fill and label colours depend on whether it is the key to press.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The typing lesson's on-screen keyboard guide: number row, three letter rows and the space bar,
 * with the next key to type (nextKey; 0 for none) highlighted. The home keys F and J carry a
 * bump mark.
 */
public final class TypingKeyboardView extends View {
    public static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    public final TypingLessonView lesson;
    public final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public char nextKey;

    public TypingKeyboardView(TypingLessonView lesson, Context context) {
        super(context);
        this.lesson = lesson;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        // There are five equal bands: four key rows and the space bar. Each key is a tenth of the
        // width, so the ten-key rows fill it.
        float rowHeight = getHeight() / 5f;
        float keyWidth = getWidth() / 10f;
        float gap = keyWidth * 0.08f;
        textPaint.setTextSize(rowHeight * 0.45f);
        // Lowercasing lets an uppercase nextKey highlight its letter. 0 matches no key, and a
        // space matches only the bar.
        char next = Character.toLowerCase(nextKey);
        // Rows are centred on their own length: the 9-key row starts half a key in and the 7-key
        // row a key and a half in.
        for (int r = 0; r < ROWS.length; r++) {
            String row = ROWS[r];
            // Each letter row is shifted by half a key more than the one above.
            float offset = (getWidth() - row.length() * keyWidth) / 2f;
            for (int i = 0; i < row.length(); i++) {
                char key = row.charAt(i);
                float left = offset + i * keyWidth;
                float top = r * rowHeight;
                drawKey(canvas, context, left + gap, top + gap, left + keyWidth - gap, top + rowHeight - gap,
                    key == next, String.valueOf(key).toUpperCase());
                // The bump is a short bar at 80% of the key's height across its middle fifth. It
                // is drawn with textPaint, so it takes the label colour of the key just drawn.
                if (key == 'f' || key == 'j') {
                    canvas.drawLine(left + keyWidth * 0.4f, top + rowHeight * 0.8f, left + keyWidth * 0.6f,
                        top + rowHeight * 0.8f, textPaint);
                }
            }
        }
        // The space bar spans the middle half of the width in the fifth band and has no label.
        float top = 4 * rowHeight;
        drawKey(canvas, context, getWidth() * 0.25f, top + gap, getWidth() * 0.75f, top + rowHeight - gap, next == ' ', "");
    }

    public final void drawKey(Canvas canvas, Context context, float left, float top, float right, float bottom,
                              boolean highlighted, String label) {
        keyPaint.setColor(context.getColor(highlighted ? R.color.tg_accent : R.color.tg_sheet_cell));
        float radius = (bottom - top) / 5f;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, keyPaint);
        textPaint.setColor(context.getColor(highlighted ? R.color.tg_on_accent : R.color.tg_text_primary));
        // Adding a third of the text size to the centre y lowers the baseline, so the glyphs sit
        // roughly centred in the key.
        canvas.drawText(label, (left + right) / 2f, (top + bottom) / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
