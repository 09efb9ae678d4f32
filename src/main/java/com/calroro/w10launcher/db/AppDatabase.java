package com.calroro.w10launcher.db;

import androidx.room.RoomDatabase;

import com.calroro.w10launcher.FileExplorerApp;

import unnamed.AppRepository;
import unnamed.StartMenuLifeDao;
import unnamed.LocalThemeInfoDao;
import unnamed.HiddenAppPackageDao;
import unnamed.LockedAppDao;
import unnamed.DesktopDao;
import unnamed.GestureDao;
import unnamed.RecentAppPackageDao;
import unnamed.PageIndicatorBinding;
import unnamed.StartMenuAppsDao;
import unnamed.TaskBarAppDao;
import unnamed.ViewItemDAO;

/**
 * Declares one DAO accessor per table. AppDatabase_Impl supplies lazily created, cached instances,
 * and the accessor names identify which table each serves.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract RecentAppPackageDao recentAppDao();
    public abstract AppRepository themeAppIconDao();
    public abstract DesktopDao startMenuPlayDao();
    public abstract ViewItemDAO viewItemDao();
    public abstract StartMenuAppsDao startMenuAppsDao();
    public abstract TaskBarAppDao taskBarAppDao();
    public abstract StartMenuLifeDao startMenuLifeDao();
    public abstract PageIndicatorBinding themeInfoDao();
    public abstract LocalThemeInfoDao localThemeInfoDao();
    public abstract GestureDao gestureDao();
    public abstract HiddenAppPackageDao hiddenAppDao();
    public abstract LockedAppDao lockedAppDao();

    // The same DAOs under the names the table-wise callers use.
    public RecentAppPackageDao recentAppPackageDAO() { return recentAppDao(); }
    public AppRepository themeAppIconsDAO() { return themeAppIconDao(); }
    public DesktopDao startMenuPlaySectionDAO() { return startMenuPlayDao(); }
    public StartMenuAppsDao startMenuAppsSectionDAO() { return startMenuAppsDao(); }
    public TaskBarAppDao taskBarAppDAO() { return taskBarAppDao(); }
    public StartMenuLifeDao startMenuLifeSectionDAO() { return startMenuLifeDao(); }
    public PageIndicatorBinding themeInfoDAO() { return themeInfoDao(); }
    public GestureDao gestureDataDAO() { return gestureDao(); }
    public HiddenAppPackageDao hiddenAppPackageDAO() { return hiddenAppDao(); }
    public LockedAppDao lockedAppPackageDAO() { return lockedAppDao(); }
    public GestureDao getSettings() { return gestureDao(); }

    /** Closed (backup and restore close it to copy its file), it is let go: the next getDatabase() opens the file anew. */
    @Override
    public void close() {
        super.close();
        synchronized (FileExplorerApp.class) {
            FileExplorerApp.database = null;
        }
    }

    /** Runs the task on the database's query executor. */
    public void runInBackground(Runnable task) { getQueryExecutor().execute(task); }

    /** Writes a desktop item's row back (MenuIconReady kind 24). */
    public void updateItem(unnamed.ViewItemEntity entity) { viewItemDao().update(entity); }

    /** The desktop widget of that id on the page under folder, or null (MenuIconReady kind 26). */
    public unnamed.ViewItemEntity findItem(int widgetId, int pageNo, String folder, boolean systemWidget) {
        return viewItemDao().getPageWidget(folder, systemWidget, widgetId, pageNo);
    }

}
