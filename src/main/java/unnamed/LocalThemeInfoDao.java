package unnamed;

import androidx.room.RoomDatabase;

import java.util.List;

/**
 * DAO of LocalThemeInfoTable: the icons of the applied theme (pkgName, info = activity name,
 * iconName = drawable name). AppDatabase_Impl sets the database and the insert adapter.
 */
public final class LocalThemeInfoDao {
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;

    public List<ThemeInfo> getAll() {
        return DaoQueries.query(database, "SELECT * FROM LocalThemeInfoTable", (statement) -> {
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

    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM LocalThemeInfoTable");
    }

    public void insertAll(List<ThemeInfo> rows) {
        DaoQueries.insert(database, insertAdapter, rows);
    }
}
