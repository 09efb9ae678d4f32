package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform. Kind 6 (MainActivityTask2 kind 23) deletes the
 * RecentAppPackageTable row with this id and returns null.
 */
public final class IdQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;
    public final int id;

    public IdQuery(int id, byte kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM RecentAppPackageTable WHERE id = ?");
        try {
            statement.bindLong(1, this.id);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
