/*
 * Keeps the start menu's life-section tiles in StartMenuLifeSectionTable. Unlike the apps DAO, it
 * builds its own insert adapter from the database it is given, so it is ready once constructed.
 * getAll maps each row with read through the entity's setters. bulkInsert and insertAll share the
 * same adapter, and the other methods run fixed SQL.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.List;

/**
 * DAO of StartMenuLifeSectionTable, the "life at a glance" tiles of the start menu.
 */
public final class StartMenuLifeDao {
    public final RoomDatabase database;

    private final androidx.room.EntityInsertAdapter<StartMenuAppInfo> insertAdapter;

    public StartMenuLifeDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertAdapter<StartMenuAppInfo>() {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row fail the statement instead of replacing a row.
                // nullif turns an id of 0 into NULL, so an entity whose id is still 0 is written
                // without that id, leaving the database to supply one.
                return "INSERT OR ABORT INTO `StartMenuLifeSectionTable` (`id`,`userId`,`Name`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, StartMenuAppInfo entity) {
                // Argument order must match the seven columns and placeholders above: id, userId,
                // Name, Package, Info, isLocked, isCurrentUser. Reordering either side stores
                // values in the wrong columns.
                DaoQueries.bindAll(statement, entity.getId(), entity.getUserId(), entity.getName(), entity.getPkg(), entity.getInfoName(), entity.isLocked(), entity.isCurrentUser());
            }
        };
    }

    public List<StartMenuAppInfo> getAll() {
        return DaoQueries.query(database, "SELECT * FROM StartMenuLifeSectionTable", StartMenuLifeDao::read);
    }

    public void bulkInsert(final List<StartMenuAppInfo> items) {
        DaoQueries.insert(database, insertAdapter, items);
    }

    /**
     * Wraps the array as a list so arrays take the same insert path as bulkInsert.
     */
    public void insertAll(StartMenuAppInfo[] items) {
        DaoQueries.insert(database, insertAdapter, Arrays.asList(items));
    }

    public void deleteAll() {
        DaoQueries.execute(database, "DELETE FROM StartMenuLifeSectionTable");
    }

    public void unlockAll() {
        DaoQueries.execute(database, "UPDATE StartMenuLifeSectionTable SET isLocked = 0");
    }

    /**
     * The counterpart of bind: each column read here is one that bind writes, so a tile survives a
     * save and reload with all seven fields.
     */
    public static StartMenuAppInfo read(SQLiteStatement statement) {
        final StartMenuAppInfo entity = new StartMenuAppInfo();
        entity.setId(DaoQueries.integer(statement, "id"));
        entity.setUserId(DaoQueries.text(statement, "userId"));
        entity.setName(DaoQueries.text(statement, "Name"));
        entity.setPkg(DaoQueries.text(statement, "Package"));
        entity.setInfoName(DaoQueries.text(statement, "Info"));
        entity.setLocked(DaoQueries.flag(statement, "isLocked"));
        entity.setCurrentUser(DaoQueries.flag(statement, "isCurrentUser"));
        return entity;
    }
}
