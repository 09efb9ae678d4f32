package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Database steps on two keys, run through DBUtil.performBlocking / TaskCombiner.execute, by kind.
 * Values are bound as parameters.
 * Kinds 9 and 10 (ActionRunnable, the recycle bin emptied): the stored recycle bin icons
 * (pkg "computer.recycle.bin") go back to the empty look: 9 sets the icon to the first key
 * ("recycle_bin" instead of "recycle_bin_filled"), 10 the theme icon to the second ("rec_empty"
 * instead of "rec_fill"). Returns null.
 * Kind 4 (MainActivity.setActivityFlag, DeferredTask, AppLockUpdater): the first
 * StartMenuLifeSectionTable row with the first key as its Info and the second as its userId, or
 * null; kind 1 (AppLockUpdater) the same from StartMenuAppsSectionTable. Kind 3 (DeferredTask):
 * the first StartMenuLifeSectionTable row with the first key as its Package and the second as its
 * Info, or null.
 */
public final class AppQuery implements Function1<SQLiteConnection, Object> {
    public final String first;
    public final String second;
    public final byte kind;

    public AppQuery(String first, String second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement;
        switch (this.kind) {
            case 1:
            case 3:
            case 4:
                statement = connection.prepare(this.kind == 1 ? "SELECT * FROM StartMenuAppsSectionTable WHERE Info = ? AND userId = ? LIMIT 1"
                        : this.kind == 3 ? "SELECT * FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ? LIMIT 1"
                        : "SELECT * FROM StartMenuLifeSectionTable WHERE Info = ? AND userId = ? LIMIT 1");
                try {
                    DaoQueries.bindAll(statement, this.first, this.second);
                    return !statement.step() ? null : this.kind == 1 ? StartMenuAppsDao.read(statement) : StartMenuLifeDao.read(statement);
                } finally {
                    statement.close();
                }
            case 9:
                statement = connection.prepare("UPDATE ViewItemTable SET resIdName = ? WHERE pkg = 'computer.recycle.bin'");
                statement.bindText(1, this.first);
                break;
            default:
                statement = connection.prepare("UPDATE ViewItemTable SET themeResIdName = ? WHERE pkg = 'computer.recycle.bin'");
                statement.bindText(1, this.second);
                break;
        }
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
