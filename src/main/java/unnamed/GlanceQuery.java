package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform. Kind 0 (MainActivityTask2 kind 1, before the
 * "life at a glance" tiles are seeded again) deletes every row of StartMenuLifeSectionTable and
 * returns null.
 */
public final class GlanceQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public GlanceQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM StartMenuLifeSectionTable");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
