/*
 * Deletes all rows of TaskBarAppPackageTable through one prepared statement, then returns Unit
 * once the step has run.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 29: empties TaskBarAppPackageTable before the taskbar's entries are stored anew.
 */
public final class ClearTaskBarTask implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public ClearTaskBarTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM TaskBarAppPackageTable");
        try {
            statement.step();
        } finally {
            // Closing in finally frees the statement even when step throws, and the exception
            // still reaches the caller.
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
