/*
 * Reads and writes StartMenuPlaySectionTable through DaoQueries helpers: getAll maps each row with
 * read, bulkInsert sends a list through the insert adapter, and the other methods run single
 * DELETE or UPDATE statements with their arguments bound in order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of StartMenuPlaySectionTable, the apps pinned to the start menu's play section.
 */
public final class DesktopDao {
    public final RoomDatabase database;

    public final androidx.room.EntityInsertAdapter<AppInfo> insertAdapter;

    public DesktopDao(RoomDatabase database) {
        this.database = database;
        // The adapter's bind order must match the column list in createQuery: id, userId, Name,
        // Package, Info, isLocked, isCurrentUser.
        this.insertAdapter = new androidx.room.EntityInsertAdapter<AppInfo>() {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, and OR ABORT makes a row that
                // clashes with an existing one fail the statement instead of replacing it.
                return "INSERT OR ABORT INTO `StartMenuPlaySectionTable` (`id`,`userId`,`Name`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, AppInfo entity) {
                DaoQueries.bindAll(statement, entity.id, entity.userId, entity.name, entity.pkg, entity.infoName, entity.isLocked, entity.isCurrentUser);
            }
        };
    }

    public List<AppInfo> getAll() {
        return DaoQueries.query(database, "SELECT * FROM StartMenuPlaySectionTable", DesktopDao::read);
    }

    public void bulkInsert(final List<AppInfo> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    /**
     * Removes the package's rows for every userId; delete narrows this to one user.
     */
    public void deleteItemByPkg(String pkg) {
        DaoQueries.execute(database, "DELETE FROM StartMenuPlaySectionTable WHERE Package = ?", pkg);
    }

    public void delete(String pkg, String userId) {
        DaoQueries.execute(database, "DELETE FROM StartMenuPlaySectionTable WHERE Package = ? AND userId = ?", pkg, userId);
    }

    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM StartMenuPlaySectionTable");
    }

    /**
     * Clears isLocked on every row at once.
     */
    public void unlockAll() {
        DaoQueries.execute(database, "UPDATE StartMenuPlaySectionTable SET isLocked = 0");
    }

    /**
     * Columns are looked up by name, so read does not depend on the order in which SELECT *
     * returns them.
     */
    private static AppInfo read(SQLiteStatement statement) {
        final AppInfo entity = new AppInfo();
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
