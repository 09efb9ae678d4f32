package unnamed;

import androidx.room.RoomDatabase;

/**
 * DAO of LocalThemeInfoTable. AppDatabase_Impl sets the database and the insert adapter; no caller
 * reads or writes the table yet.
 */
public final class LocalThemeInfoDao {
    public RoomDatabase database;

    public EntityInsertAdapter insertAdapter;
}
