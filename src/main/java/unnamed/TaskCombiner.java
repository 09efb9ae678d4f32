package unnamed;

/** Builds task results (Event). */
public final class TaskCombiner {
    /** Runs a database step on the database's connection (DBUtil.performBlocking). */
    public static Object execute(com.calroro.w10launcher.db.AppDatabase_Impl db, boolean readOnly, boolean inTransaction,
            kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, Object> step) {
        return androidx.room.util.DBUtil.performBlocking(db, readOnly, inTransaction, step);
    }

    /** An event already completed with the result. */
    public static Event completed(Object result) {
        Event event = new Event();
        event.setResult(result);
        return event;
    }
}
