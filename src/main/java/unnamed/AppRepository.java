/*
 * A DAO for theme icon rows. getAll maps every ThemeAppIconsTable row into a ThemeAppIcon through
 * DaoQueries.query. bulkInsert passes a list to DaoQueries.insert with the insert adapter. Both
 * need the database and adapters assigned first.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of ThemeAppIconsTable, the icons the applied theme gives to items. AppDatabase_Impl sets the
 * database and the adapters.
 */
public final class AppRepository {
    /**
     * Null until AppDatabase_Impl assigns it; either method called earlier would use a null
     * database.
     */
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;

    public EntityChangeAdapter deleteAdapter;

    public EntityChangeAdapter updateAdapter;

    public List<ThemeAppIcon> getAll() {
        return DaoQueries.query(database, "SELECT * FROM ThemeAppIconsTable", (statement) -> {
            final ThemeAppIcon icon = new ThemeAppIcon();
            icon.id = DaoQueries.integer(statement, "id");
            icon.themePkg = DaoQueries.text(statement, "themePkg");
            icon.themResIdName = DaoQueries.text(statement, "themResIdName");
            icon.label = DaoQueries.text(statement, "label");
            icon.type = DaoQueries.text(statement, "type");
            return icon;
        });
    }

    public void bulkInsert(final List<ThemeAppIcon> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }
}
