package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform (MainActivityTask2 kind 19, the grid refresh
 * after an update): deletes the ViewItemTable rows of one built-in widget, by its widget id
 * (10006 search, 10008 analog clock), and returns null.
 */
public final class ItemIdQuery implements Function1<SQLiteConnection, Object> {
    public final int widgetId;

    public ItemIdQuery(int widgetId) {
        this.widgetId = widgetId;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM ViewItemTable WHERE widgetId = ?");
        try {
            statement.bindLong(1, this.widgetId);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
