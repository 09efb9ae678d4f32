package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores taskbar entries (kind 0: the default browser, messaging and phone apps) as rows of
 * TaskBarAppPackageTable. The DAO given by the caller only supplies the database the step runs on.
 */
public final class DefaultAppInsertTask implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final DragTracker[] items;
    public final byte kind;

    public DefaultAppInsertTask(Object dao, DragTracker[] items, byte kind) {
        this.dao = dao;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("INSERT OR ABORT INTO `TaskBarAppPackageTable` (`userId`,`Name`,`Package`,`Info`,`isLocked`,`isCurrentUser`) VALUES (?,?,?,?,?,?)");
        try {
            for (DragTracker item : items) {
                DaoQueries.bindAll(statement, item.userId, item.label, item.pkg, item.infoName, item.isLocked, item.isCurrentUser);
                statement.step();
                statement.reset();
            }
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
