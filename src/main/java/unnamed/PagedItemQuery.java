package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Database step run through ViewFactory2.perform. Kind 0 (MainActivityTask2 kind 28, the start-up
 * check that the desktop can be read) reads the first gridSize "Desktop" rows of one page, in id
 * order, as ViewItemDAO.getGridDataAsc does.
 */
public final class PagedItemQuery implements Function1<SQLiteConnection, Object> {
    public final byte kind;
    public final int pageNo;
    public final int gridSize;

    public PagedItemQuery(int pageNo, int gridSize, byte kind) {
        this.kind = kind;
        this.pageNo = pageNo;
        this.gridSize = gridSize;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC LIMIT ?");
        try {
            statement.bindText(1, "Desktop");
            statement.bindLong(2, this.pageNo);
            statement.bindLong(3, this.gridSize);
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
