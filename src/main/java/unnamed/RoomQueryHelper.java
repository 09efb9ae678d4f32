/*
 * Runs single database operations against an AppDatabase2. Each method null-checks its string,
 * wraps the arguments in a query object tagged with a byte code, and passes it to
 * ViewFactory2.runQuery. Methods that return a value call runQuery with the flags true, false and
 * cast its result; the void ones pass false, true.
 */
package unnamed;

import java.util.List;

public final class RoomQueryHelper {
    public final AppDatabase2 database;
    public final QueryAdapter adapter;

    public RoomQueryHelper(AppDatabase2 database) {
        this.database = database;
        this.adapter = new QueryAdapter((byte) 17);
    }

    public final void removeByName(String str) {
        // getClass throws NullPointerException on a null name before any query is built, and every
        // method here starts the same way.
        str.getClass();
        final FolderIconQuery CachedOtfQuery = new FolderIconQuery(str, (byte) 12);
        ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery);
    }

    public final PageRecord findRecord(String str) {
        str.getClass();
        final FolderIconQuery CachedOtfQuery = new FolderIconQuery(str, (byte) 5);
        final Object i = ViewFactory2.runQuery(this.database, true, false, CachedOtfQuery);
        // The cast throws ClassCastException for any other result type, while a null result is
        // returned as null.
        return (PageRecord) i;
    }

    public final CacheEntry findEntry(String str) {
        str.getClass();
        final FolderIconQuery CachedOtfQuery = new FolderIconQuery(str, (byte) 4);
        final Object i = ViewFactory2.runQuery(this.database, true, false, CachedOtfQuery);
        return (CacheEntry) i;
    }

    public final List findAll(String str) {
        str.getClass();
        final FolderIconQuery CachedOtfQuery = new FolderIconQuery(str, (byte) 13);
        final Object i = ViewFactory2.runQuery(this.database, true, false, CachedOtfQuery);
        return (List) i;
    }

    public final void updateTimestamp(long j, String str) {
        str.getClass();
        // The result is unboxed with intValue and dropped, so runQuery must return a Number here
        // or the call throws.
        final LongStringQuery CachedOtfQuery = new LongStringQuery(j, str, (byte) 1);
        ((Number) ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery)).intValue();
    }

    public final void updateSize(int i, String str) {
        str.getClass();
        // The string comes before the int here, the reverse of insertWithCode, and the code is 6
        // instead of 7.
        final IntStringQuery CachedOtfQuery = new IntStringQuery(str, i, (byte) 6);
        ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery);
    }

    public final void insertRecord(long j, String str) {
        str.getClass();
        final LongStringQuery CachedOtfQuery = new LongStringQuery(j, str, (byte) 2);
        ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery);
    }

    public final void updateEntry(PageRecord pageRecord, String str) {
        str.getClass();
        final EntityUpdateQuery CachedOtfQuery = new EntityUpdateQuery(pageRecord, str, (byte) 23);
        ((Number) ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery)).intValue();
    }

    public final void insertWithCode(int i, String str) {
        str.getClass();
        final IntStringQuery CachedOtfQuery = new IntStringQuery(i, str, (byte) 7);
        ViewFactory2.runQuery(this.database, false, true, CachedOtfQuery);
    }
}
