/*
 * Reads and writes RecentAppPackageTable rows through a RoomDatabase, handing each statement to
 * the DaoQueries helpers. getAll maps every column of each row into a RecentAppPackage, bulkInsert
 * writes a list through the insert adapter, and the remaining methods delete rows by package, by
 * id or by package and Info together, or clear the lock flag on all rows.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of RecentAppPackageTable, the recently opened apps shown in the start menu.
 */
public final class RecentAppPackageDao {
    public final RoomDatabase database;

    private final androidx.room.EntityInsertAdapter<RecentAppPackage> insertAdapter;

    public RecentAppPackageDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<RecentAppPackage>() {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the id to the table; OR ABORT
                // makes a conflicting row fail the statement instead of replacing anything.
                return "INSERT OR ABORT INTO `RecentAppPackageTable` (`id`,`userId`,`Name`,`Package`,`Info`,`isApp`,`position`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, RecentAppPackage entity) {
                // Values must follow the column order of the INSERT, id first and isCurrentUser
                // last; changing one list without the other puts values in the wrong columns.
                DaoQueries.bindAll(statement, entity.getId(), entity.getUserId(), entity.getName(), entity.getPkg(), entity.getInfoName(), entity.isApp(), entity.getPosition(), entity.isLocked(), entity.isCurrentUser());
            }
        };
    }

    public List<RecentAppPackage> getAll() {
        return DaoQueries.query(database, "SELECT * FROM RecentAppPackageTable", (statement) -> {
            final RecentAppPackage entity = new RecentAppPackage();
            // Columns are read by name, so the column order of SELECT * does not matter here.
            entity.setId(DaoQueries.integer(statement, "id"));
            entity.setRecentAppPackageTable(DaoQueries.text(statement, "userId"), DaoQueries.text(statement, "Name"),
                    DaoQueries.text(statement, "Package"), DaoQueries.text(statement, "Info"),
                    DaoQueries.flag(statement, "isApp"), DaoQueries.integer(statement, "position"),
                    DaoQueries.flag(statement, "isLocked"), DaoQueries.flag(statement, "isCurrentUser"));
            return entity;
        });
    }

    public void bulkInsert(final List<RecentAppPackage> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    public void deleteItemByPkg(String pkg) {
        // Removes every row of the package, whatever its Info; delete narrows this to one package
        // and Info pair.
        DaoQueries.execute(database, "DELETE FROM RecentAppPackageTable WHERE Package = ?", pkg);
    }

    public void deleteById(int id) {
        DaoQueries.execute(database, "DELETE FROM RecentAppPackageTable WHERE id = ?", id);
    }

    public void unlockAll() {
        // Touches only the isLocked column of all rows and removes none.
        DaoQueries.execute(database, "UPDATE RecentAppPackageTable SET isLocked = 0");
    }

    public void delete(String pkg, String infoName) {
        DaoQueries.execute(database, "DELETE FROM RecentAppPackageTable WHERE Package = ? AND Info = ?", pkg, infoName);
    }
}
