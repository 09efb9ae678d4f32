package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform. Kind 6 (MainActivityTask2 kind 25, "clear" in
 * the recent-apps menu) deletes every row of RecentAppPackageTable and returns null.
 */
public final class ClearRecentAppsQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;

    public ClearRecentAppsQuery(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("DELETE FROM RecentAppPackageTable");
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
