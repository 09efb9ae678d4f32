package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes rows through a DAO's adapter, by kind: 8 inserts the ThemeAppIcon rows through the insert
 * adapter of AppRepository (ThemeAppIconsTable).
 */
public final class UserUpdateTask implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final Object[] rows;
    public final byte kind;

    public UserUpdateTask(Object dao, Object[] rows, byte kind) {
        this.dao = dao;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        ((AppRepository) this.dao).insertAdapter.insert(connection, this.rows);
        return Unit.INSTANCE;
    }
}
