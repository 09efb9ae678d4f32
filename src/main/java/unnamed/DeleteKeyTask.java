/*
 * Deletes, through one prepared statement on the given connection, the GestureDataTable rows whose
 * gestureName equals the key; invoke returns null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/** Kind 7: deletes the gesture rows stored under the key. */
public final class DeleteKeyTask implements Function1<SQLiteConnection, Object> {
    public final String key;
    public final byte kind;

    public DeleteKeyTask(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM GestureDataTable WHERE gestureName = ?");
        try {
            DaoQueries.bindAll(statement, key);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
