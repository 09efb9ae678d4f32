/*
 * Stores and reads HiddenAppPackageTable rows through Room. Each method runs synchronously through
 * DBUtil.performBlocking on the shared database: reads pass true for read-only, and writes ask for
 * a transaction. Inserts bind entity fields into one prepared statement built by the adapter.
 * getAll maps each result row back into a new entity, and two DELETE statements clear the whole
 * table or only the rows matching a package and flag. Booleans are stored as the integers 1 and 0.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HiddenAppPackageDao_Impl implements HiddenAppPackageDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and shared by insert and bulkInsert.
   */
  private final EntityInsertAdapter<HiddenAppPackageTable> insertAdapterOfHiddenAppPackageTable;

  public HiddenAppPackageDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertAdapterOfHiddenAppPackageTable = new EntityInsertAdapter<HiddenAppPackageTable>() {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a new entity does not pin id 0. OR
        // ABORT fails the statement on a constraint clash, such as an id that already exists.
        return "INSERT OR ABORT INTO `HiddenAppPackageTable` (`id`,`Name`,`Package`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final HiddenAppPackageTable entity) {
        // Parameter indexes 1 to 4 follow the column order listed in createQuery.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPkg());
        }
        // The flag is stored as 1 or 0; getAll reads it back with a nonzero test.
        final int _tmp = entity.isCurrentUser() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
  }

  @Override
  public void insert(final HiddenAppPackageTable... item) {
    // Runs as a writable transaction, so every item in the varargs is written under one
    // transaction and an exception from any row propagates out of it.
    DBUtil.performBlocking(db, false, true, (connection) -> {
      insertAdapterOfHiddenAppPackageTable.insert(connection, item);
      return null;
    });
  }

  @Override
  public void bulkInsert(final List<HiddenAppPackageTable> item) {
    // Same as insert, but takes a List instead of varargs.
    DBUtil.performBlocking(db, false, true, (connection) -> {
      insertAdapterOfHiddenAppPackageTable.insert(connection, item);
      return null;
    });
  }

  @Override
  public List<HiddenAppPackageTable> getAll() {
    // Read-only and with no transaction, since the query only selects.
    return DBUtil.performBlocking(db, true, false, (connection) -> {
      final String _sql = "SELECT * FROM HiddenAppPackageTable";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of returning wrong data.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final List<HiddenAppPackageTable> _result = new ArrayList<HiddenAppPackageTable>();
        while (_stmt.step()) {
          final HiddenAppPackageTable _item;
          _item = new HiddenAppPackageTable();
          final int _tmpId;
          // The stored long is narrowed to int.
          _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.setPkg(_tmpPkg);
          final boolean _tmpCurrentUser;
          final int _tmp;
          _tmp = (int)(_stmt.getLong(_columnIndexOfCurrentUser));
          // Any nonzero value reads as true, so 1 and 2 both give true.
          _tmpCurrentUser = _tmp != 0;
          _item.setCurrentUser(_tmpCurrentUser);
          _result.add(_item);
        }
        // An empty table gives an empty list, never null.
        return _result;
      } finally {
          // Runs even when mapping a row throws, so the statement is always closed.
          _stmt.close();
      }
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(db, false, true, (connection) -> {
      final String _sql = "DELETE FROM HiddenAppPackageTable";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // One step runs the DELETE; it returns no rows to read.
        _stmt.step();
      } finally {
          _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteItem(final String pkg, final boolean isCurrentUser) {
    DBUtil.performBlocking(db, false, true, (connection) -> {
      // In SQL, Package = NULL is never true, so a null pkg deletes nothing.
      final String _sql = "DELETE FROM HiddenAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 2;
        // Bound as 1 or 0 to match how insert stores the flag.
        final int _tmp = isCurrentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
      } finally {
          _stmt.close();
      }
      return null;
    });
  }

  /**
   * The entity needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
