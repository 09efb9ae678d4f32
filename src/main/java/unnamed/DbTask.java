package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Database step by kind; kind 18: inserts the AppDetailItem[] payload through the holder's GestureInsertAdapter.
 * Kind 7 (LauncherAppWidgetProvider.onUpdate, run by ReceiverWork): draws the widgets whose ids are the payload.
 */
public final class DbTask implements Function1<SQLiteConnection, Object>, Transformer {
    public final WorkerHolder holder;
    public final Object payload;
    public final byte kind;
    public AppWidgetManager manager;

    public DbTask(AppWidgetManager manager, int[] appWidgetIds, byte kind) {
        this((WorkerHolder) null, appWidgetIds, kind);
        this.manager = manager;
    }

    @Override
    public Object apply(Object context) {
        WidgetUpdater.update((Context) context, manager, (int[]) payload);
        return null;
    }

    public DbTask(WorkerHolder holder, Object payload, byte kind) {
        this.holder = holder;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        ((GestureInsertAdapter) holder.extra).insert(connection, (AppDetailItem[]) payload);
        return null;
    }
}
