package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Desktop rows of one type and label on one page (the rows a theme's icon applies to).
 */
public final class ItemsByTypeQuery {
    private ItemsByTypeQuery() {
    }

    public static List<ViewItemEntity> find(String label, String type, int page) {
        ArrayList<ViewItemEntity> rows = new ArrayList<>();
        for (ViewItemEntity row : FileExplorerApp.getDatabase().viewItemDao().getItemsByType(type)) {
            if (row.pageNo == page && label != null && label.equals(row.label)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
