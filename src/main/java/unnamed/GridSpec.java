package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * The desktop page's cell grid: how many rows and columns fit the page, how large each cell is,
 * and the conversions between cell positions, grid indices (row-major) and page pixels. The
 * column count comes from the grid setting ("gridColumns" per screen size, 0 = automatic); the
 * rows are as many as fit the page height.
 */
public class GridSpec {
    // columns chosen by init from the grid setting, shared by every page
    public static int configuredColumns;
    public int rows;
    public int columns;
    public int cellWidth;
    public int cellHeight;
    public int gap;
    public int paddingX;
    public int paddingY;
    public float iconTop;
    public float iconSize;
    public float textSize;
    public boolean hideText;
    public int topPadding;
    public int bottomPadding;

    public GridSpec(Context context) {
        updateContext(context);
    }

    /**
     * Reads the column setting again; pages pick it up on their next resize.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        configuredColumns = columnsFor(context, Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * One column per 90dp of the screen's shorter side, between 4 and maxColumns.
     */
    public static int autoColumns(Context context, int screenSmall) {
        float density = context.getResources().getDisplayMetrics().density;
        int columns = (int) (screenSmall / density / 90.0F);
        return Math.max(4, Math.min(maxColumns(context), columns));
    }

    /**
     * Eight columns on phones, ten on screens whose shorter side is at least 600dp.
     */
    public static int maxColumns(Context context) {
        return "_wide".equals(LauncherPrefs.getScreenSizeSuffix(context, false)) ? 10 : 8;
    }

    public static int columnsFor(Context context, int screenSmall) {
        int stored = LauncherPrefs.getGridColumns(context);
        return stored > 0 ? stored : autoColumns(context, screenSmall);
    }

    /**
     * Widgets may span the whole page width on phones only.
     */
    public static boolean supportsFullWidthWidgets(Context context) {
        return "_narrow".equals(LauncherPrefs.getScreenSizeSuffix(context, false));
    }

    public void updateContext(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        gap = Math.round(4.0F * density);
        paddingX = Math.round(8.0F * density);
        paddingY = Math.round(8.0F * density);
        textSize = 12.0F * context.getResources().getDisplayMetrics().scaledDensity;
        topPadding = Math.round(6.0F * density);
        bottomPadding = Math.round(4.0F * density);
        if (configuredColumns <= 0) {
            init(context);
        }
    }

    /**
     * Fits the grid to a page of width by height pixels. Returns true when rows, columns or the
     * cell size changed.
     */
    public boolean resize(int width, int height) {
        int cols = Math.max(1, configuredColumns);
        int innerWidth = width - paddingX * 2;
        int innerHeight = height - paddingY * 2;
        int newCellWidth = Math.max(0, (innerWidth - (cols - 1) * gap) / cols);
        // cells are as tall as wide plus room for the label, and as many rows as fit
        int wanted = newCellWidth + Math.round(textSize * 2.0F);
        int newRows = wanted > 0 ? Math.max(1, (innerHeight + gap) / (wanted + gap)) : 0;
        int newCellHeight = newRows > 0 ? Math.max(0, (innerHeight - (newRows - 1) * gap) / newRows) : 0;
        boolean changed = newRows != rows || cols != columns || newCellWidth != cellWidth
                || newCellHeight != cellHeight;
        rows = newRows;
        columns = cols;
        cellWidth = newCellWidth;
        cellHeight = newCellHeight;
        iconSize = Math.min(cellWidth, cellHeight) * 0.5F;
        iconTop = topPadding;
        return changed;
    }

    public int cellCount() {
        return rows * columns;
    }

    /**
     * The 1x1 cell at a row-major index, or an unplaced cell for an index outside the grid.
     */
    public GridPosition cellAt(int index) {
        if (columns <= 0 || index < 0 || index >= cellCount()) {
            return new GridPosition(-1, -1, 1, 1);
        }
        return new GridPosition(index / columns, index % columns, 1, 1);
    }

    /**
     * The row-major index of the cell's origin, -1 when it lies outside the grid.
     */
    public int indexOf(GridPosition cell) {
        if (cell.row < 0 || cell.col < 0 || cell.row >= rows || cell.col >= columns) {
            return -1;
        }
        return cell.row * columns + cell.col;
    }

    public boolean fits(GridPosition cell) {
        return cell != null && cell.row >= 0 && cell.col >= 0 && cell.colSpan > 0 && cell.rowSpan > 0
                && cell.row + cell.rowSpan <= rows && cell.col + cell.colSpan <= columns;
    }

    public void toRect(GridPosition cell, Rect out) {
        int left = paddingX + cell.col * (cellWidth + gap);
        int top = paddingY + cell.row * (cellHeight + gap);
        out.set(left, top, left + cell.colSpan * cellWidth + (cell.colSpan - 1) * gap,
                top + cell.rowSpan * cellHeight + (cell.rowSpan - 1) * gap);
    }

    /**
     * The 1x1 cell under a page point; a point off the grid gives the grid's nearest edge cell
     * (the page's drag looks for a merge target there, which the point itself must lie on).
     */
    public GridPosition cellAtPoint(float x, float y) {
        int col = (int) Math.floor((x - paddingX) / Math.max(1, cellWidth + gap));
        int row = (int) Math.floor((y - paddingY) / Math.max(1, cellHeight + gap));
        return new GridPosition(Math.max(0, Math.min(row, rows - 1)), Math.max(0, Math.min(col, columns - 1)), 1, 1);
    }

    /**
     * The 1x1 cell under a page point, or null when the point is outside the grid.
     */
    public GridPosition cellAt(float x, float y) {
        int slotWidth = cellWidth + gap;
        int slotHeight = cellHeight + gap;
        if (slotWidth <= 0 || slotHeight <= 0 || x < paddingX || y < paddingY) {
            return null;
        }
        int col = (int) ((x - paddingX) / slotWidth);
        int row = (int) ((y - paddingY) / slotHeight);
        if (row >= rows || col >= columns) {
            return null;
        }
        return new GridPosition(row, col, 1, 1);
    }

    /**
     * The origin of the colSpan by rowSpan block whose center is nearest the point, kept inside
     * the grid.
     */
    public GridPosition nearestCell(float x, float y, int colSpan, int rowSpan) {
        int slotWidth = Math.max(1, cellWidth + gap);
        int slotHeight = Math.max(1, cellHeight + gap);
        int col = Math.round((x - paddingX - (colSpan * slotWidth - gap) / 2.0F) / slotWidth);
        int row = Math.round((y - paddingY - (rowSpan * slotHeight - gap) / 2.0F) / slotHeight);
        col = Math.max(0, Math.min(col, columns - colSpan));
        row = Math.max(0, Math.min(row, rows - rowSpan));
        return new GridPosition(row, col, colSpan, rowSpan);
    }

    /**
     * True when the stored pixel position x, y is the cell's top-left corner.
     */
    public boolean isAt(GridPosition cell, int x, int y) {
        if (!fits(cell)) {
            return false;
        }
        Rect rect = new Rect();
        toRect(cell, rect);
        return rect.left == x && rect.top == y;
    }
}
