package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The watermark tool's position picker: a 3x3 grid standing for the photo; the cell of the mark's
 * position is filled (all cells, faintly, while the mark is tiled). A tap puts the mark in the
 * tapped cell (positions 0..8, row by row), which also ends tiling.
 */
public final class PositionPreviewView extends View {
    public final ToolPanelView panel;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionPreviewView(ToolPanelView panel, Context context) {
        super(context);
        this.panel = panel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int position = ((WatermarkSettings) panel.settings).position;
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f, gap = ViewFactory2.dpToPx(3f, getContext());
        for (int cell = 0; cell < 9; cell++) {
            float left = cell % 3 * cellWidth, top = cell / 3 * cellHeight;
            paint.setColor(getContext().getColor(cell == position || position == 9 ? R.color.tg_accent : R.color.tg_sheet_group));
            paint.setAlpha(position == 9 ? 0x80 : 0xFF);
            canvas.drawRect(left + gap, top + gap, left + cellWidth - gap, top + cellHeight - gap, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int column = Math.max(0, Math.min(2, (int) (event.getX() * 3 / getWidth())));
            int row = Math.max(0, Math.min(2, (int) (event.getY() * 3 / getHeight())));
            ((WatermarkSettings) panel.settings).position = row * 3 + column;
            panel.saveSettings();
            // Rebuilt for the tiled chip and the angle slider, which only tiling shows.
            panel.buildWatermarkControls();
            panel.container.invalidate();
        }
        return true;
    }
}
