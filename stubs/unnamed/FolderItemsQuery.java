// Stand-in: query of the rows in one folder for a world-clock view. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class FolderItemsQuery implements Function1<SQLiteConnection, Object> {
    public FolderItemsQuery(int folderId, byte kind) {
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        return new ArrayList();
    }
}
