/*
 * Runs one fixed SELECT over the given connection and turns every row into an AppDetailItem,
 * gesture name as key and app name as value, returning the list; any kind other than 28 gives
 * null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Query by kind; kind 28: every gesture row as an AppDetailItem (gesture name, app name). */
public final class QueryTask implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public QueryTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        if (kind != 28) {
            return null;
        }
        ArrayList<AppDetailItem> rows = new ArrayList<>();
        SQLiteStatement statement = connection.prepare("SELECT gestureName, appName FROM GestureDataTable");
        try {
            while (statement.step()) {
                AppDetailItem item = new AppDetailItem();
                // Index 0 is gestureName and 1 is appName, as in the SELECT; a NULL column gives a
                // null field instead of being read as text.
                item.key = statement.isNull(0) ? null : statement.getText(0);
                item.value = statement.isNull(1) ? null : statement.getText(1);
                rows.add(item);
            }
        } finally {
            // Closing in finally frees the statement even when a step or read throws.
            statement.close();
        }
        return rows;
    }
}
