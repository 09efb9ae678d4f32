package unnamed;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * DAO of ThemeInfoTable, the drawable, background and icon name the applied theme gives to apps.
 * AppDatabase_Impl sets the database and the adapters.
 */
public final class PageIndicatorBinding {
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;

    public EntityChangeAdapter deleteAdapter;

    public List<ThemeInfo> getAll() {
        return DaoQueries.query(database, "SELECT * FROM ThemeInfoTable", (statement) -> {
            final ThemeInfo info = new ThemeInfo();
            info.id = DaoQueries.integer(statement, "id");
            info.drawableID = DaoQueries.integer(statement, "drawableID");
            info.pkgName = DaoQueries.text(statement, "pkgName");
            info.info = DaoQueries.text(statement, "info");
            info.bg_id = DaoQueries.integer(statement, "bg_id");
            info.iconName = DaoQueries.text(statement, "iconName");
            return info;
        });
    }

    public void bulkInsert(final List<ThemeInfo> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }
}
