/*
 * Taskbar DAO in which each method hands the database to DaoQueries with SQL or an adapter.
 * database and the adapters must be assigned before any call.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of TaskBarAppPackageTable, the apps pinned to the taskbar. AppDatabase_Impl sets the
 * database and the adapters.
 */
public final class TaskBarAppDao {
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;

    public EntityChangeAdapter deleteAdapter;

    public List<TaskBarItem> getAll() {
        // Each result row is turned into a TaskBarItem by read.
        return DaoQueries.query(database, "SELECT * FROM TaskBarAppPackageTable", TaskBarAppDao::read);
    }

    public void bulkInsert(final List<TaskBarItem> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    public void deleteItemByPkg(String pkg) {
        // Removes every row with that package, whatever its userId.
        DaoQueries.execute(database, "DELETE FROM TaskBarAppPackageTable WHERE Package = ?", pkg);
    }

    public void unlockAll() {
        // Clears isLocked on every row at once.
        DaoQueries.execute(database, "UPDATE TaskBarAppPackageTable SET isLocked = 0");
    }

    /**
     * Column names must match the table exactly. Package fills pkg and Info fills infoName.
     */
    private static TaskBarItem read(SQLiteStatement statement) {
        final TaskBarItem item = new TaskBarItem();
        item.setId(DaoQueries.integer(statement, "id"));
        item.setUserId(DaoQueries.text(statement, "userId"));
        item.setName(DaoQueries.text(statement, "Name"));
        item.setPkg(DaoQueries.text(statement, "Package"));
        item.setInfoName(DaoQueries.text(statement, "Info"));
        item.setLocked(DaoQueries.flag(statement, "isLocked"));
        item.setCurrentUser(DaoQueries.flag(statement, "isCurrentUser"));
        return item;
    }
}
