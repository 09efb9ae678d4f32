/*
 * Runs one query on the given connection and returns every ViewItemTable row whose label equals
 * the stored label, each read by ViewItemDAO_Impl.read, as a list that is empty when none match.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform. Kind 1 (MainActivityTask2 kind 8) reads the
 * ViewItemTable rows carrying this label, in any folder.
 */
public final class FolderIconQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;
    public final String label;

    public FolderIconQuery(String label, byte kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM ViewItemTable WHERE label = ?");
        try {
            // SQLite parameter indexes start at 1, so this binds the single placeholder.
            statement.bindText(1, this.label);
            ArrayList items = new ArrayList();
            while (statement.step()) {
                items.add(ViewItemDAO_Impl.read(statement));
            }
            return items;
        } finally {
            // Closing in finally releases the statement even when binding or reading a row throws.
            statement.close();
        }
    }
}
