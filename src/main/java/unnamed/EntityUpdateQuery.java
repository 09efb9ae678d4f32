package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Database steps built from a statement and its values, run through ViewFactory2.runQuery, by
 * kind. Kind 18 (TaskRunnable, the world-clock widget): the statement selects ViewItemTable rows
 * by parentFolder, isSystemWidget and a list of widget ids; it is bound with the "Widgets" folder,
 * system widgets only, and the ids, and gives the first row or null.
 */
public final class EntityUpdateQuery implements Function1<SQLiteConnection, Object> {
    public final String sql;
    public final List values;
    public final byte kind;

    public EntityUpdateQuery(String sql, List values, byte kind) {
        this.sql = sql;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(this.sql);
        try {
            statement.bindText(1, "Widgets");
            statement.bindLong(2, 1);
            int index = 3;
            for (Object value : this.values) {
                statement.bindLong(index++, ((Number) value).longValue());
            }
            return statement.step() ? ViewItemDAO_Impl.read(statement) : null;
        } finally {
            statement.close();
        }
    }
}
