/*
 * Database step that deletes the ViewItemTable row whose id equals value; kind is not read, and an
 * id with no row deletes nothing.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A database step on one row id; kind 12 deletes that home-screen item from ViewItemTable.
 */
public final class IntTask implements Function1<SQLiteConnection, Object> {
    public final int value;
    public final byte kind;

    public IntTask(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM ViewItemTable WHERE id = ?");
        try {
            statement.bindLong(1, value);
            statement.step();
        } finally {
            // Closing in finally frees the statement even when binding or stepping throws.
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
