/*
 * Finds the stored row of a desktop-page widget and rewrites its size, its position for the
 * current orientation and, optionally, its spans. Nothing is written when no matching row exists.
 * Errors are logged under "HomeRepository" and swallowed.
 */
package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Posted when a widget on a desktop page was placed, moved or resized: stores its size in dp, its
 * pixel position (for the current orientation) and, when known, its spans.
 */
public final class ItemChangedEvent implements Runnable {
    public final boolean portrait;
    public final String folder;
    public final boolean systemWidget;
    public final int widgetId;
    public final int page;
    public final int widthDp;
    public final int heightDp;
    public final int x;
    public final int y;
    public final boolean hasSpan;
    public final int spanX;
    public final int spanY;

    public ItemChangedEvent(boolean portrait, String folder, boolean systemWidget, int widgetId, int page, int widthDp,
            int heightDp, int x, int y, boolean hasSpan, int spanX, int spanY) {
        this.portrait = portrait;
        this.folder = folder;
        this.systemWidget = systemWidget;
        this.widgetId = widgetId;
        this.page = page;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.x = x;
        this.y = y;
        this.hasSpan = hasSpan;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            // The row is matched by folder, widget kind, widget id and page; a null folder is
            // looked up as "Widgets".
            ViewItemEntity row = dao.getPageWidget(folder == null ? "Widgets" : folder, systemWidget, widgetId, page);
            if (row == null) {
                return;
            }
            row.widgetWidthDp = widthDp;
            row.widgetHeightDp = heightDp;
            // Portrait and landscape positions are stored in separate columns, so this writes one
            // pair and leaves the other orientation's position as it was.
            if (portrait) {
                row.xP = x;
                row.yP = y;
            } else {
                row.xL = x;
                row.yL = y;
            }
            // Without hasSpan, the spans passed in are ignored and the stored spans are kept.
            if (hasSpan) {
                row.spanX = spanX;
                row.spanY = spanY;
            }
            dao.update(row);
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
    }
}
