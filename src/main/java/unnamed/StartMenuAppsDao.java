/*
 * Keeps the apps pinned to the start menu's apps section in StartMenuAppsSectionTable through
 * DaoQueries. getAll maps each row with read, bulkInsert goes through insertAdapter, and the
 * remaining methods run fixed SQL with bound arguments. database and insertAdapter are not set
 * here, so they must be assigned before any method is called.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of StartMenuAppsSectionTable, the apps pinned to the start menu's apps section.
 * AppDatabase_Impl sets the database and the adapters.
 */
public final class StartMenuAppsDao {
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;

    public EntityChangeAdapter deleteAdapter;

    public List<StartMenuAppsSectionEntity> getAll() {
        return DaoQueries.query(database, "SELECT * FROM StartMenuAppsSectionTable", StartMenuAppsDao::read);
    }

    public void bulkInsert(final List<StartMenuAppsSectionEntity> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    /**
     * Matches on package alone, so the package's rows are removed whatever their isCurrentUser
     * value; deleteItem below narrows this to one user flag.
     */
    public void deleteItemByPkg(String pkg) {
        DaoQueries.execute(database, "DELETE FROM StartMenuAppsSectionTable WHERE Package = ?", pkg);
    }

    public void deleteItem(String pkg, boolean isCurrentUser) {
        DaoQueries.execute(database, "DELETE FROM StartMenuAppsSectionTable WHERE Package = ? AND isCurrentUser = ?", pkg, isCurrentUser);
    }

    /**
     * Clears the lock on every row at once; no row keeps isLocked set.
     */
    public void unlockAll() {
        DaoQueries.execute(database, "UPDATE StartMenuAppsSectionTable SET isLocked = 0");
    }

    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM StartMenuAppsSectionTable");
    }

    /**
     * Row mapper passed to getAll. The capitalised columns Name, Package and Info fill name, pkg
     * and infoName; isLocked and isCurrentUser come back as booleans through DaoQueries.flag.
     */
    public static StartMenuAppsSectionEntity read(SQLiteStatement statement) {
        final StartMenuAppsSectionEntity entity = new StartMenuAppsSectionEntity();
        entity.id = DaoQueries.integer(statement, "id");
        entity.userId = DaoQueries.text(statement, "userId");
        entity.name = DaoQueries.text(statement, "Name");
        entity.pkg = DaoQueries.text(statement, "Package");
        entity.infoName = DaoQueries.text(statement, "Info");
        entity.isLocked = DaoQueries.flag(statement, "isLocked");
        entity.isCurrentUser = DaoQueries.flag(statement, "isCurrentUser");
        return entity;
    }
}
