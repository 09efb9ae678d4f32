/*
 * Adapts the untyped CursorFactory call to CursorQueryHelper.newCursor, passing along the
 * WorkQuerySpec it was built with.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class DelegatingCursorFactory implements CursorFactory {
    public final WorkQuerySpec delegate;

    public DelegatingCursorFactory(WorkQuerySpec workQuerySpec) {
        this.delegate = workQuerySpec;
    }

    @Override
    public Object invoke(Object sQLiteDatabase, Object sQLiteCursorDriver, Object str, Object sQLiteQuery) {
        // Each argument is cast to its SQLite type, so a value of the wrong type throws
        // ClassCastException before newCursor runs.
        return CursorQueryHelper.newCursor(this.delegate, (SQLiteDatabase) sQLiteDatabase, (SQLiteCursorDriver) sQLiteCursorDriver, (String) str, (SQLiteQuery) sQLiteQuery);
    }
}
