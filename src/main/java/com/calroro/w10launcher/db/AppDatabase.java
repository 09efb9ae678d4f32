package com.calroro.w10launcher.db;

import unnamed.AppDatabase2;
import unnamed.AppRepository;
import unnamed.ActivityHolder2;
import unnamed.AppDatabaseHolder;
import unnamed.DatabaseHolder;
import unnamed.DocumentTarget;
import unnamed.DesktopDao;
import unnamed.GestureDao;
import unnamed.Node;
import unnamed.PageIndicatorBinding;
import unnamed.StartMenuAppsDao;
import unnamed.TaskBarAppDao;
import unnamed.ToStringBuilder;

/**
 * Declares one DAO accessor per table. AppDatabase_Impl supplies lazily created, cached instances,
 * and the accessor names identify which table each serves.
 */
public abstract class AppDatabase extends AppDatabase2 {
    public abstract Node recentAppDao();
    public abstract AppRepository themeAppIconDao();
    public abstract DesktopDao startMenuPlayDao();
    public abstract ToStringBuilder viewItemDao();
    public abstract StartMenuAppsDao startMenuAppsDao();
    public abstract TaskBarAppDao taskBarAppDao();
    public abstract ActivityHolder2 startMenuLifeDao();
    public abstract PageIndicatorBinding themeInfoDao();
    public abstract AppDatabaseHolder localThemeInfoDao();
    public abstract GestureDao gestureDao();
    public abstract DatabaseHolder hiddenAppDao();
    public abstract DocumentTarget lockedAppDao();

}
