package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Gives one desktop row a theme icon: the theme package and icon name, with useTheme set and the
 * icon mask cleared (or the reverse when the theme has no icon for it).
 */
public final class ItemUpdateTask implements Runnable {
    public final String themePackage;
    public final String themeResIdName;
    public final boolean useTheme;
    public final boolean useMask;
    public final long id;

    public ItemUpdateTask(String themePackage, String themeResIdName, boolean useTheme, boolean useMask, long id) {
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.useTheme = useTheme;
        this.useMask = useMask;
        this.id = id;
    }

    @Override
    public final void run() {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        List<ViewItemEntity> rows = dao.getItemById(id);
        if (rows.isEmpty()) {
            return;
        }
        ViewItemEntity row = rows.get(0);
        row.themePackage = themePackage;
        row.themeResIdName = themeResIdName;
        row.useTheme = useTheme;
        row.useMask = useMask;
        dao.update(row);
    }
}
