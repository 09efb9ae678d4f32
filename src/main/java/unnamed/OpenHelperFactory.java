/*
 * Tells Room how to build and tear down the app's SQLite schema. Room calls createAllTables on a
 * fresh database and dropAllTables when it discards one, and onOpen hooks the connection into the
 * database's invalidation tracker. Column lists shared by several tables are kept as constants so
 * those tables stay identical. Schema validation and the create and migration hooks do no work of
 * their own.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.calroro.w10launcher.db.AppDatabase_Impl;

/**
 * Room's open delegate for AppDatabase: creates and drops the twelve tables of Win10.db, version 1.
 * Column names follow the entity queries in the *_Impl DAOs.
 */
public final class OpenHelperFactory extends RoomOpenDelegate {
    /**
     * Shared by the three start-menu section tables and the taskbar table; changing it changes all
     * four.
     */
    private static final String SAME_APP_COLUMNS = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, `isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL";

    /**
     * Shared by ThemeInfoTable and LocalThemeInfoTable.
     */
    private static final String THEME_INFO_COLUMNS = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drawableID` INTEGER NOT NULL, `pkgName` TEXT, `info` TEXT, `bg_id` INTEGER NOT NULL, `iconName` TEXT";

    /**
     * Must name every table that createAllTables makes; a table that is created but missing here
     * would survive dropAllTables.
     */
    private static final String[] TABLES = {"GestureDataTable", "HiddenAppPackageTable", "LockedAppPackageTable", "RecentAppPackageTable", "StartMenuAppsSectionTable", "StartMenuLifeSectionTable", "StartMenuPlaySectionTable", "TaskBarAppPackageTable", "ThemeAppIconsTable", "ThemeInfoTable", "ViewItemTable", "LocalThemeInfoTable"};

    private final AppDatabase_Impl database;

    public OpenHelperFactory(AppDatabase_Impl database) {
        // Schema version 1, then the identity hash and legacy identity hash Room stores and
        // compares on open; here both are the same string.
        super(1, "4a2c269a10cc93f672818b65b699e45b", "4a2c269a10cc93f672818b65b699e45b");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // IF NOT EXISTS makes a repeated call skip tables that already exist instead of failing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GestureDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `gestureName` TEXT, `gestureActionType` TEXT, `appName` TEXT, `Package` TEXT, `Info` TEXT, `isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HiddenAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LockedAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Package` TEXT, `isCurrentUser` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RecentAppPackageTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `Name` TEXT, `Package` TEXT, `Info` TEXT, `isApp` INTEGER NOT NULL, `position` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `StartMenuAppsSectionTable` (" + SAME_APP_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `StartMenuLifeSectionTable` (" + SAME_APP_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `StartMenuPlaySectionTable` (" + SAME_APP_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TaskBarAppPackageTable` (" + SAME_APP_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ThemeAppIconsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themePkg` TEXT, `themResIdName` TEXT, `label` TEXT, `type` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ThemeInfoTable` (" + THEME_INFO_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ViewItemTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `xP` INTEGER NOT NULL, `yP` INTEGER NOT NULL, `xL` INTEGER NOT NULL, `yL` INTEGER NOT NULL, `label` TEXT, `isSet` INTEGER NOT NULL, `type` TEXT, `pkg` TEXT, `widgetId` INTEGER NOT NULL, `useMask` INTEGER NOT NULL, `parentFolder` TEXT, `resIdName` TEXT, `url` TEXT, `useTheme` INTEGER NOT NULL, `themePackage` TEXT, `themeResIdName` TEXT, `time` TEXT, `noti_count` INTEGER NOT NULL, `folderIconIndex` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `isSystemWidget` INTEGER NOT NULL, `infoName` TEXT, `notiColor` INTEGER NOT NULL, `color` TEXT, `colorPos` INTEGER NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `isCurrentUser` INTEGER NOT NULL, `widgetWidthDp` INTEGER NOT NULL, `widgetHeightDp` INTEGER NOT NULL, `pageNo` INTEGER NOT NULL, `rename` TEXT, `isResizeEnabled` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LocalThemeInfoTable` (" + THEME_INFO_COLUMNS + ")");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Drops in TABLES order; IF EXISTS lets a drop on a partly built database go through.
        for (String table : TABLES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * No rows are seeded when the database is first created.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Starts change tracking for the tables AppDatabase_Impl.createInvalidationTracker names.
        database.initInvalidationTracker(connection);
    }

    /**
     * No extra work runs before or after migrations.
     */
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Every schema is accepted as valid, with no message, so no table or column is checked.
        return new ValidationResult(true, null);
    }
}
