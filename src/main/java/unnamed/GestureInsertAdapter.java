/*
 * Writes AppDetailItem pairs into GestureDataTable, with key as gestureName and value as appName.
 * With INSERT OR REPLACE, a row that conflicts with a unique constraint replaces the existing one
 * instead of failing.
 */
package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/** Inserts gesture rows (AppDetailItem: gesture name, app name) into GestureDataTable; kind 1. */
public final class GestureInsertAdapter extends EntityInsertAdapter<AppDetailItem> {
    public final byte kind;

    public GestureInsertAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `GestureDataTable` (`gestureName`,`appName`) VALUES (?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, AppDetailItem item) {
        DaoQueries.bindAll(statement, item.key, item.value);
    }
}
