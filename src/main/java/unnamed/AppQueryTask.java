/*
 * A query object run against an SQLite connection. The kind chosen at construction picks the SQL;
 * invoke binds the package and the current-user flag, steps the statement and maps rows. Rows
 * become either one RecentAppPackage, StartMenuApps rows through StartMenuAppsDao.read, or
 * DragTracker entries. The statement is closed in a finally block whatever the outcome.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Reads rows of one app (package and user), by kind: 2 the first RecentAppPackageTable row or null,
 * 6 the StartMenuAppsSectionTable rows, 9 the TaskBarAppPackageTable rows as DragTracker entries;
 * 15 every taskbar row as DragTracker entries (package and user unused).
 */
public final class AppQueryTask implements Function1<SQLiteConnection, Object> {
    public final byte kind;
    public final String pkg;
    public final boolean isCurrentUser;

    public AppQueryTask(byte kind, String pkg, boolean isCurrentUser) {
        this.kind = kind;
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement;
        // Kinds 2, 6 and 9 pick their own query; any other value runs the unfiltered taskbar
        // query, as 15 does.
        switch (this.kind) {
            case 2:
                statement = connection.prepare("SELECT * FROM RecentAppPackageTable WHERE Package = ? AND isCurrentUser = ? LIMIT 1");
                break;
            case 6:
                statement = connection.prepare("SELECT * FROM StartMenuAppsSectionTable WHERE Package = ? AND isCurrentUser = ?");
                break;
            case 9:
                statement = connection.prepare("SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ?");
                break;
            default:
                statement = connection.prepare("SELECT * FROM TaskBarAppPackageTable");
                break;
        }
        try {
            // Kind 15's query has no placeholders, so nothing is bound for it. The other queries
            // take the package first and the flag second.
            if (this.kind != 15) {
                DaoQueries.bindAll(statement, this.pkg, this.isCurrentUser);
            }
            // Kind 2 reads at most one row (LIMIT 1) and returns the entity itself rather than a
            // list; no matching row yields null.
            if (this.kind == 2) {
                if (!statement.step()) {
                    return null;
                }
                RecentAppPackage item = new RecentAppPackage();
                item.setId(DaoQueries.integer(statement, "id"));
                item.setRecentAppPackageTable(DaoQueries.text(statement, "userId"), DaoQueries.text(statement, "Name"),
                        DaoQueries.text(statement, "Package"), DaoQueries.text(statement, "Info"),
                        DaoQueries.flag(statement, "isApp"), DaoQueries.integer(statement, "position"),
                        DaoQueries.flag(statement, "isLocked"), DaoQueries.flag(statement, "isCurrentUser"));
                return item;
            }
            // The other kinds return a list, empty when no row matches. Kind 6 rows come from
            // StartMenuAppsDao.read; the rest are built column by column as DragTracker entries.
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                if (this.kind == 6) {
                    rows.add(StartMenuAppsDao.read(statement));
                } else {
                    DragTracker entry = new DragTracker();
                    entry.set(DaoQueries.text(statement, "userId"), DaoQueries.text(statement, "Name"),
                            DaoQueries.text(statement, "Package"), DaoQueries.text(statement, "Info"),
                            DaoQueries.flag(statement, "isLocked"), DaoQueries.flag(statement, "isCurrentUser"));
                    rows.add(entry);
                }
            }
            return rows;
        } finally {
            statement.close();
        }
    }
}
