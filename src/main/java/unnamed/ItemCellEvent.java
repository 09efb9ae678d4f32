/*
 * Writes a new column and row span onto the stored desktop item with the given id. It reads the
 * rows for that id and updates the first one found. Failures are logged under "HomeRepository" and
 * not rethrown.
 */
package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Posted when a desktop icon's tile size changed: stores its column and row span.
 */
public final class ItemCellEvent implements Runnable {
    public final int colSpan;
    public final int rowSpan;
    public final long id;

    public ItemCellEvent(int colSpan, int rowSpan, long id) {
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
        this.id = id;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            List<ViewItemEntity> rows = dao.getItemById(id);
            // An id with no row leaves the store untouched; when several rows are returned, only
            // the first is changed.
            if (!rows.isEmpty()) {
                ViewItemEntity row = rows.get(0);
                row.spanX = colSpan;
                row.spanY = rowSpan;
                dao.update(row);
            }
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
    }
}
