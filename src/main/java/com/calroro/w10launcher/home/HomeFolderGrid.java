/*
 * Lays children out row by row in fixed-size cells: columns() works out how many cells of
 * cellWidth plus gap fit in availableWidth, and heightForCount turns an item count into rows and
 * pixels. Measuring forces every child to exactly one cell and narrows the grid when there are
 * fewer children than columns. Layout places child i at column i % cols and row i / cols.
 * cellWidth, cellHeight and gap are public fields that callers set; only setAvailableWidth
 * requests a new layout.
 */
package com.calroro.w10launcher.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The grid inside an open desktop folder: cells of the desktop's cell size, as many columns as the
 * available width takes, rows as the items need, gap between cells.
 */
public class HomeFolderGrid extends ViewGroup {
    public int cellWidth;
    public int cellHeight;
    public int gap;
    public int availableWidth;

    public HomeFolderGrid(Context context) {
        this(context, null);
    }

    public HomeFolderGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvailableWidth(int width) {
        availableWidth = width;
        requestLayout();
    }

    public int getGap() {
        return gap;
    }

    public int columns() {
        int slot = cellWidth + gap;
        if (slot <= 0 || availableWidth <= 0) {
            return 1;
        }
        // The gap is added once because the last column has none after it: width 1000, cell 200
        // and gap 20 give 1020 / 220 = 4 columns, 860 pixels wide.
        return Math.max(1, (availableWidth + gap) / slot);
    }

    public int heightForCount(int count) {
        if (count <= 0) {
            return 0;
        }
        // Rounds up: 5 items in 4 columns take 2 rows, giving 2 * cellHeight + gap.
        int rows = (count + columns() - 1) / columns();
        return rows * cellHeight + (rows - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // Fewer children than columns narrow the grid; 2 children use 2 columns even if 4 fit.
        int cols = Math.min(columns(), Math.max(1, count));
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int width = cols * cellWidth + (cols - 1) * gap;
        // The height comes from heightForCount only; the height spec is not applied.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), heightForCount(count));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the full column count, so positions match those implied by measuring.
            int left = (i % cols) * (cellWidth + gap);
            int top = (i / cols) * (cellHeight + gap);
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
