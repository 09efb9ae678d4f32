/*
 * Reads, inserts and clears rows of LockedAppPackageTable through Room, with DaoQueries doing the
 * statement work. The constructor builds the insert adapter once, and bulkInsert reuses it for
 * every row it is given. deleteAll empties the table without any condition.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

/**
 * DAO of LockedAppPackageTable, the apps the user locked behind the PIN.
 */
public final class LockedAppDao {
    public final RoomDatabase database;

    private final androidx.room.EntityInsertAdapter<LockedAppEntity> insertAdapter;

    public LockedAppDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<LockedAppEntity>() {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the id. A new
                // LockedAppEntity whose id was never set (as in LockAppTask) is stored this way.
                // INSERT OR ABORT makes a constraint clash fail the statement.
                return "INSERT OR ABORT INTO `LockedAppPackageTable` (`id`,`Name`,`Package`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, LockedAppEntity entity) {
                // Values are bound in the column order of the insert: id, Name, Package,
                // isCurrentUser.
                DaoQueries.bindAll(statement, entity.getId(), entity.getName(), entity.getPkg(), entity.isCurrentUser());
            }
        };
    }

    public List<LockedAppEntity> getAll() {
        return DaoQueries.query(database, "SELECT * FROM LockedAppPackageTable", (statement) -> {
            final LockedAppEntity entity = new LockedAppEntity();
            entity.setId(DaoQueries.integer(statement, "id"));
            entity.setName(DaoQueries.text(statement, "Name"));
            entity.setPkg(DaoQueries.text(statement, "Package"));
            // The isCurrentUser column is read back as a boolean flag to match what the insert
            // bound.
            entity.setCurrentUser(DaoQueries.flag(statement, "isCurrentUser"));
            return entity;
        });
    }

    public void bulkInsert(final List<LockedAppEntity> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM LockedAppPackageTable");
    }
}
