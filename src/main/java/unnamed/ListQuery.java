package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Database step run inside a transaction (MainActivityTask2 kind 13 through ServiceTask kind
 * 15). Kind 1 keeps only the given recent apps: RecentAppPackageTable is emptied and the list
 * written back.
 */
public final class ListQuery implements Runnable {
    public final byte kind;
    public final List list;

    public ListQuery(List list, byte kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void run() {
        DaoQueries.execute(FileExplorerApp.getDatabase(), "DELETE FROM RecentAppPackageTable");
        FileExplorerApp.getDatabase().recentAppDao().bulkInsert(this.list);
    }
}
