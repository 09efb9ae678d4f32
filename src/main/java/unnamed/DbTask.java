package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/** Database step by kind; kind 18: inserts the AppDetailItem[] payload through the holder's nd1. */
public final class DbTask implements Function1<SQLiteConnection, Object> {
    public final WorkerHolder holder;
    public final Object payload;
    public final byte kind;

    public DbTask(WorkerHolder holder, Object payload, byte kind) {
        this.holder = holder;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        ((nd1) holder.extra).insert(connection, (AppDetailItem[]) payload);
        return null;
    }
}
