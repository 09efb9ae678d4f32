package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The statement plumbing the DAOs of AppDatabase share: every call blocks the caller until the
 * database work finishes, and values are always bound as parameters, never spliced into the SQL.
 */
public final class DaoQueries {

    /**
     * Reads one row at the statement's current position.
     */
    public interface RowReader<T> {
        T read(SQLiteStatement statement);
    }

    private DaoQueries() {
    }

    /**
     * Runs a statement that returns no rows (DELETE, UPDATE) inside a write transaction.
     */
    public static void execute(RoomDatabase db, String sql, Object... args) {
        DBUtil.performBlocking(db, false, true, (connection) -> {
            final SQLiteStatement _stmt = connection.prepare(sql);
            try {
                bindAll(_stmt, args);
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Runs a SELECT and reads every row with reader; no row gives an empty list.
     */
    public static <T> List<T> query(RoomDatabase db, String sql, RowReader<T> reader, Object... args) {
        return DBUtil.performBlocking(db, true, false, (connection) -> {
            final SQLiteStatement _stmt = connection.prepare(sql);
            try {
                bindAll(_stmt, args);
                final List<T> _result = new ArrayList<T>();
                while (_stmt.step()) {
                    _result.add(reader.read(_stmt));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Inserts every item through adapter in one write transaction.
     */
    public static <T> void insert(RoomDatabase db, EntityInsertAdapter<T> adapter, Iterable<? extends T> items) {
        DBUtil.performBlocking(db, false, true, (connection) -> {
            adapter.insert(connection, items);
            return null;
        });
    }

    /**
     * Binds args from position 1 on: null as NULL, strings as text, booleans as 1/0, numbers as
     * integers.
     */
    public static void bindAll(SQLiteStatement statement, Object... args) {
        for (int i = 0; i < args.length; i++) {
            final Object arg = args[i];
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof String) {
                statement.bindText(i + 1, (String) arg);
            } else if (arg instanceof Boolean) {
                statement.bindLong(i + 1, ((Boolean) arg) ? 1 : 0);
            } else {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
    }

    public static String text(SQLiteStatement statement, String column) {
        final int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }

    public static int integer(SQLiteStatement statement, String column) {
        return (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
    }

    public static boolean flag(SQLiteStatement statement, String column) {
        return integer(statement, column) != 0;
    }
}
