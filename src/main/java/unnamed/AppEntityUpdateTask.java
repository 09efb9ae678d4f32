/*
 * Builds one UPDATE statement on the given connection, chosen by kind, binds the entity's values
 * in the order of its placeholders, runs it once and closes it. dao is never read in invoke.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes one changed row back, by kind: 0 StartMenuLifeSectionTable (StartMenuAppInfo), 6
 * StartMenuAppsSectionTable (StartMenuAppsSectionEntity) and 15 RecentAppPackageTable
 * (RecentAppPackage), each matched by id; 29 the lock flag of the TaskBarAppPackageTable rows of the
 * entry's package and user (DragTracker). The DAO given only supplies the database.
 */
public final class AppEntityUpdateTask implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final Object entity;
    public final byte kind;

    public AppEntityUpdateTask(Object dao, Object entity, byte kind) {
        this.dao = dao;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement;
        switch (this.kind) {
            // Seven values: the six SET columns, then the id for WHERE. The bind order must follow
            // the SQL text.
            case 0: {
                StartMenuAppInfo app = (StartMenuAppInfo) this.entity;
                statement = connection.prepare("UPDATE StartMenuLifeSectionTable SET userId = ?, Name = ?, Package = ?, Info = ?, isLocked = ?, isCurrentUser = ? WHERE id = ?");
                DaoQueries.bindAll(statement, app.getUserId(), app.getName(), app.getPkg(), app.getInfoName(), app.isLocked(), app.isCurrentUser(), app.getId());
                break;
            }
            case 6: {
                StartMenuAppsSectionEntity app = (StartMenuAppsSectionEntity) this.entity;
                statement = connection.prepare("UPDATE StartMenuAppsSectionTable SET userId = ?, Name = ?, Package = ?, Info = ?, isLocked = ?, isCurrentUser = ? WHERE id = ?");
                DaoQueries.bindAll(statement, app.userId, app.name, app.pkg, app.infoName, app.isLocked, app.isCurrentUser, app.id);
                break;
            }
            // Nine values, with the id last. A new column needs its value at the same place in
            // bindAll.
            case 15: {
                RecentAppPackage app = (RecentAppPackage) this.entity;
                statement = connection.prepare("UPDATE RecentAppPackageTable SET userId = ?, Name = ?, Package = ?, Info = ?, isApp = ?, position = ?, isLocked = ?, isCurrentUser = ? WHERE id = ?");
                DaoQueries.bindAll(statement, app.getUserId(), app.getName(), app.getPkg(), app.getInfoName(), app.isApp(), app.getPosition(), app.isLocked(), app.isCurrentUser(), app.getId());
                break;
            }
            // Any kind other than 0, 6 and 15 lands here, not only 29. Rows match on Package and
            // isCurrentUser, so every such row of the package takes the new isLocked value.
            default: {
                DragTracker app = (DragTracker) this.entity;
                statement = connection.prepare("UPDATE TaskBarAppPackageTable SET isLocked = ? WHERE Package = ? AND isCurrentUser = ?");
                DaoQueries.bindAll(statement, app.isLocked, app.pkg, app.isCurrentUser);
                break;
            }
        }
        // close runs in finally, so the statement is released even when step throws; the exception
        // still reaches the caller.
        try {
            statement.step();
        } finally {
            statement.close();
        }
        // Function1 requires a return value, and Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
