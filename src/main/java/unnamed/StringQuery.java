package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Database steps keyed by one string, run through DBUtil.performBlocking, by kind (DispatchRunnable):
 * 19 deletes the StartMenuLifeSectionTable rows of an uninstalled package and returns null;
 * 27 returns the ViewItemTable rows of the package the string names (MainActivity.showPageTitle,
 * whose callers pass the removed item's package).
 */
public final class StringQuery implements Function1<SQLiteConnection, Object> {
    public final String value;
    public final byte kind;

    public StringQuery(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        if (this.kind == 19) {
            SQLiteStatement statement = connection.prepare("DELETE FROM StartMenuLifeSectionTable WHERE Package = ?");
            try {
                statement.bindText(1, this.value);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        }
        SQLiteStatement statement = connection.prepare("SELECT * FROM ViewItemTable WHERE pkg = ?");
        try {
            statement.bindText(1, this.value);
            ArrayList items = new ArrayList();
            while (statement.step()) {
                items.add(ViewItemDAO_Impl.read(statement));
            }
            return items;
        } finally {
            statement.close();
        }
    }
}
