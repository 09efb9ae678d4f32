package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A database step on one key; kind 24 deletes the taskbar's default entry of that name
 * ("chrome", "message", "call") before a new one is stored.
 */
public final class KeyedDbTask implements Function1<SQLiteConnection, Object> {
    public final String key;
    public final byte kind;

    public KeyedDbTask(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM TaskBarAppPackageTable WHERE Name = ?");
        try {
            statement.bindText(1, key);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
