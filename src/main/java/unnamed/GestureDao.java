/*
 * Reads and writes rows of GestureDataTable through the DaoQueries helpers on the given
 * RoomDatabase. Inserts all go through one insert adapter whose bind order matches its column
 * list. Lookups map result rows back to GestureEntry objects with read. Deletes remove every row
 * that matches a gesture name or a package.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.List;

/**
 * DAO of GestureDataTable: which action each gesture ("Swipe down", ...) triggers.
 */
public final class GestureDao {
    public final RoomDatabase database;

    private final androidx.room.EntityInsertAdapter<GestureEntry> insertAdapter;

    public GestureDao(RoomDatabase database) {
        this.database = database;
        // The adapter is built once here and reused by both insert and bulkInsert.
        this.insertAdapter = new androidx.room.EntityInsertAdapter<GestureEntry>() {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id. OR ABORT
                // makes a conflicting row fail the statement instead of replacing the existing
                // row.
                return "INSERT OR ABORT INTO `GestureDataTable` (`id`,`userId`,`gestureName`,`gestureActionType`,`appName`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, GestureEntry entity) {
                // Values are bound in the same order as the column list in createQuery, so the two
                // lists must change together.
                DaoQueries.bindAll(statement, entity.getId(), entity.getUserId(), entity.getGestureName(), entity.getGestureActionType(), entity.getAppName(), entity.getPkg(), entity.getInfoName(), entity.isLocked(), entity.isCurrentUser());
            }
        };
    }

    public void insert(final GestureEntry... items) {
        DaoQueries.insert(database, insertAdapter, Arrays.asList(items));
    }

    public void bulkInsert(final List<GestureEntry> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    /**
     * The first row stored for the gesture, or null when it has none.
     */
    public GestureEntry getItemByGesture(String gesture) {
        // read turns each result row into a GestureEntry; LIMIT 1 keeps the list to at most one
        // entry.
        final List<GestureEntry> rows = DaoQueries.query(database, "SELECT * FROM GestureDataTable WHERE gestureName = ? LIMIT 1", GestureDao::read, gesture);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void deleteItemByGesture(String gesture) {
        // Removes every row for that gesture, not only the one getItemByGesture returns.
        DaoQueries.execute(database, "DELETE FROM GestureDataTable WHERE gestureName = ?", gesture);
    }

    public void deleteItemByPkg(String pkg) {
        DaoQueries.execute(database, "DELETE FROM GestureDataTable WHERE Package = ?", pkg);
    }

    /**
     * Builds an entry from the statement's current row: the id is set on its own, and the other
     * eight columns go in through setGestureData.
     */
    private static GestureEntry read(SQLiteStatement statement) {
        final GestureEntry entry = new GestureEntry();
        entry.setId(DaoQueries.integer(statement, "id"));
        entry.setGestureData(DaoQueries.text(statement, "userId"), DaoQueries.text(statement, "gestureName"),
                DaoQueries.text(statement, "gestureActionType"), DaoQueries.text(statement, "appName"),
                DaoQueries.text(statement, "Package"), DaoQueries.text(statement, "Info"),
                DaoQueries.flag(statement, "isLocked"), DaoQueries.flag(statement, "isCurrentUser"));
        return entry;
    }
}
