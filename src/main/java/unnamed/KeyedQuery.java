package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Database steps keyed by a package (or item key), run through ViewFactory2.perform or
 * DBUtil.performBlocking, by kind. Values are bound as parameters.
 * Kind 2 (DispatchRunnable): the ViewItemTable rows with this key on the given page.
 * Kind 16 (MainActivityTask2 kind 1, an uninstalled recent app): deletes its RecentAppPackageTable
 * rows and returns null.
 * Kind 27 (MainActivityTask2 kind 8): the ViewItemTable rows with this key.
 */
public final class KeyedQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;
    public final String key;
    public final int page;

    public KeyedQuery(String key, byte kind) {
        this.kind = kind;
        this.key = key;
        this.page = 0;
    }

    public KeyedQuery(String key, int page, byte kind) {
        this.kind = kind;
        this.key = key;
        this.page = page;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 16: {
                SQLiteStatement statement = connection.prepare("DELETE FROM RecentAppPackageTable WHERE Package = ?");
                try {
                    statement.bindText(1, this.key);
                    statement.step();
                } finally {
                    statement.close();
                }
                return null;
            }
            case 2:
                return readItems(connection.prepare("SELECT * FROM ViewItemTable WHERE pkg = ? AND pageNo = ?"), true);
            default:
                return readItems(connection.prepare("SELECT * FROM ViewItemTable WHERE pkg = ?"), false);
        }
    }

    private ArrayList readItems(SQLiteStatement statement, boolean withPage) {
        try {
            statement.bindText(1, this.key);
            if (withPage) {
                statement.bindLong(2, this.page);
            }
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
