// Stand-in: runs a DAO call on a Room database (read-only flag, in transaction flag). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import com.calroro.w10launcher.db.AppDatabase_Impl;

public class DatabaseCalls {
    public static Object perform(AppDatabase_Impl database, boolean readOnly, boolean inTransaction, DaoOperation operation) {
        return null;
    }
}
