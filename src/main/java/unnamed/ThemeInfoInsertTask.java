package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inserts one row through the insert adapter of the DAO given, by kind: 0 StartMenuPlaySectionTable
 * (DesktopDao), 1 StartMenuAppsSectionTable (StartMenuAppsDao), 10 LocalThemeInfoTable
 * (LocalThemeInfoDao). An id of 0 gives the row a new id.
 */
public final class ThemeInfoInsertTask implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final Object entity;
    public final byte kind;

    public ThemeInfoInsertTask(Object dao, Object entity, byte kind) {
        this.dao = dao;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                ((DesktopDao) this.dao).insertAdapter.insert(connection, (AppInfo) this.entity);
                break;
            case 1:
                ((StartMenuAppsDao) this.dao).insertAdapter.insert(connection, this.entity);
                break;
            default:
                ((LocalThemeInfoDao) this.dao).insertAdapter.insert(connection, this.entity);
                break;
        }
        return Unit.INSTANCE;
    }
}
