/*
 * Draws a 13 by 13 grid of square cells, sized from the view's smaller side. Row 0 and column 0
 * hold the factors, and the corner cell is skipped. onDraw picks each cell's colour by priority:
 * picked cell, then header, then the page's learnTable row and column, then a plain cell.
 * onTouchEvent maps a tap to a cell, stores it in pickedA and pickedB, writes the caption and
 * redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.Locale;

/**
 * The Learn page's 12 by 12 multiplication square, with the factors along the top and left.
 * The Learn table's row and column are tinted; a tapped cell is marked and its sum written in
 * the caption.
 */
public final class TableGridView extends android.view.View {
    public final TimesTablesPage page;
    public final TextView caption;
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * pickedA is the row factor and pickedB the column factor. Both start at 0, which is the
     * skipped corner, so nothing is marked before the first tap.
     */
    public int pickedA;
    public int pickedB;

    public TableGridView(TimesTablesPage page, Context context, TextView caption) {
        super(context);
        this.page = page;
        this.caption = caption;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        // The same formula is used in onTouchEvent, so taps line up with drawn cells; a 1040 pixel
        // smaller side gives 80 pixel cells.
        float cell = Math.min(getWidth(), getHeight()) / 13f;
        textPaint.setTextSize(cell * 0.42f);
        int table = page.learnTable;
        for (int row = 0; row <= 12; row++) {
            for (int col = 0; col <= 12; col++) {
                boolean header = row == 0 || col == 0;
                if (row == 0 && col == 0) continue;
                int color;
                // The order matters: the picked cell wins over the header and table tints.
                if (row == pickedA && col == pickedB) color = context.getColor(R.color.tg_accent);
                else if (header) color = context.getColor(R.color.tg_sheet_group);
                else if (row == table || col == table) color = 0x3326A69A;
                else color = context.getColor(R.color.tg_sheet_cell);
                cellPaint.setColor(color);
                float left = col * cell;
                float top = row * cell;
                canvas.drawRect(left + 1, top + 1, left + cell - 1, top + cell - 1, cellPaint);
                // One of row and col is 0 in a header, so max gives the other; row 0, col 7 shows
                // 7.
                int value = header ? Math.max(row, col) : row * col;
                textPaint.setFakeBoldText(header);
                textPaint.setColor(context.getColor(row == pickedA && col == pickedB ? R.color.tg_on_accent : R.color.tg_text_primary));
                // The baseline is moved down by a third of the text size so the digits sit near
                // the cell's vertical centre.
                canvas.drawText(String.valueOf(value), left + cell / 2, top + cell / 2 + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true on every action, ACTION_DOWN included, keeps the gesture's later events,
        // and so the ACTION_UP, coming to this view.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float cell = Math.min(getWidth(), getHeight()) / 13f;
        int col = (int) (event.getX() / cell);
        int row = (int) (event.getY() / cell);
        // Taps on header cells or outside the 12 by 12 body change nothing.
        if (row < 1 || row > 12 || col < 1 || col > 12) return true;
        pickedA = row;
        pickedB = col;
        caption.setText(String.format(Locale.getDefault(), "%d \u00d7 %d = %d", row, col, row * col));
        invalidate();
        return true;
    }
}
