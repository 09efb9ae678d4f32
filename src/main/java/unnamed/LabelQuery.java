/*
 * Reads every ThemeAppIconsTable row whose label equals the given one and maps each row to a
 * ThemeAppIcon, returning the rows as a list.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Reads rows by item label, by kind: 25 the ThemeAppIconsTable rows of that label (ConfigTask
 * inserts a theme icon only when there is none yet).
 */
public final class LabelQuery implements Function1<SQLiteConnection, Object> {
    public final String label;
    public final byte kind;

    public LabelQuery(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM ThemeAppIconsTable WHERE label = ?");
        try {
            // The label is bound as a parameter, never spliced into the SQL text.
            DaoQueries.bindAll(statement, this.label);
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                ThemeAppIcon icon = new ThemeAppIcon();
                // Columns are read by name, so their order in the table does not matter; when no
                // row matches, the result is an empty list, not null.
                icon.id = DaoQueries.integer(statement, "id");
                icon.themePkg = DaoQueries.text(statement, "themePkg");
                icon.themResIdName = DaoQueries.text(statement, "themResIdName");
                icon.label = DaoQueries.text(statement, "label");
                icon.type = DaoQueries.text(statement, "type");
                rows.add(icon);
            }
            return rows;
        } finally {
            // Closing in finally releases the statement even when a read throws.
            statement.close();
        }
    }
}
