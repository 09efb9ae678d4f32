/*
 * Room database implementation backing the launcher's twelve tables, with one DAO accessor per
 * table. Each accessor builds its DAO on first call and caches it in a volatile field, checking
 * for null outside and again inside synchronized(this) so concurrent callers share one instance.
 * createInvalidationTracker and clearAllTables name the same twelve tables, and
 * getRequiredTypeConverters has one key per DAO class. No automatic migrations or migration specs
 * are declared, and createOpenDelegate hands this instance to the delegate Room uses when it opens
 * the database.
 */
package com.calroro.w10launcher.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import unnamed.AppRepository;
import unnamed.StartMenuLifeDao;
import unnamed.LocalThemeInfoDao;
import unnamed.HiddenAppPackageDao;
import unnamed.HiddenAppPackageDao_Impl;
import unnamed.DesktopDao;
import unnamed.LockedAppDao;
import unnamed.EntityChangeAdapter;
import unnamed.EntityInsertAdapter;
import unnamed.GestureDao;
import unnamed.RecentAppPackageDao;
import unnamed.OpenHelperFactory;
import unnamed.PageIndicatorBinding;
import unnamed.StartMenuAppsDao;
import unnamed.TaskBarAppDao;
import unnamed.ViewItemDAO;
import unnamed.ViewItemDAO_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its accessor first runs; volatile lets the lock-free first
   * read see a DAO published by another thread.
   */
  public volatile RecentAppPackageDao recentAppDao;

  public volatile AppRepository themeAppIconDao;

  public volatile DesktopDao startMenuPlayDao;

  public volatile ViewItemDAO viewItemDao;

  public volatile StartMenuAppsDao startMenuAppsDao;

  public volatile TaskBarAppDao taskBarAppDao;

  public volatile StartMenuLifeDao startMenuLifeDao;

  public volatile PageIndicatorBinding themeInfoDao;

  public volatile LocalThemeInfoDao localThemeInfoDao;

  public volatile GestureDao gestureDao;

  public volatile HiddenAppPackageDao hiddenAppDao;

  public volatile LockedAppDao lockedAppDao;

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public Map getRequiredTypeConverters() {
    // Every DAO class maps to an empty list, telling Room that none of them needs a type converter
    // supplied at build time.
    final Map map = new HashMap();
    map.put(GestureDao.class, Collections.emptyList());
    map.put(HiddenAppPackageDao.class, Collections.emptyList());
    map.put(LockedAppDao.class, Collections.emptyList());
    map.put(RecentAppPackageDao.class, Collections.emptyList());
    map.put(StartMenuAppsDao.class, Collections.emptyList());
    map.put(TaskBarAppDao.class, Collections.emptyList());
    map.put(AppRepository.class, Collections.emptyList());
    map.put(PageIndicatorBinding.class, Collections.emptyList());
    map.put(ViewItemDAO.class, Collections.emptyList());
    map.put(StartMenuLifeDao.class, Collections.emptyList());
    map.put(LocalThemeInfoDao.class, Collections.emptyList());
    map.put(DesktopDao.class, Collections.emptyList());
    return map;
  }

  /**
   * Room calls this to obtain the delegate that creates and checks the schema when the database is
   * opened.
   */
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    return new OpenHelperFactory(this);
  }

  @Override
  public void clearAllTables() {
    // Deletes every row of all twelve tables while leaving the tables themselves in place.
    performClear(false, "GestureDataTable", "HiddenAppPackageTable", "LockedAppPackageTable", "RecentAppPackageTable", "StartMenuAppsSectionTable", "StartMenuLifeSectionTable", "StartMenuPlaySectionTable", "TaskBarAppPackageTable", "ThemeAppIconsTable", "ThemeInfoTable", "ViewItemTable", "LocalThemeInfoTable");
  }

  /**
   * Lets the open delegate start change tracking once the database is open.
   */
  public void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so observers are invalidated only by writes to the
    // twelve named tables; a table left out of this list would never notify its observers.
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GestureDataTable", "HiddenAppPackageTable", "LockedAppPackageTable", "RecentAppPackageTable", "StartMenuAppsSectionTable", "StartMenuLifeSectionTable", "StartMenuPlaySectionTable", "TaskBarAppPackageTable", "ThemeAppIconsTable", "ThemeInfoTable", "ViewItemTable", "LocalThemeInfoTable");
  }

  @Override
  public GestureDao gestureDao() {
    // Fast path without the lock once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from each creating and storing their own instance.
    if (gestureDao != null) {
      return gestureDao;
    } else {
      synchronized(this) {
        if(gestureDao == null) {
          gestureDao = new GestureDao(this);
        }
        return gestureDao;
      }
    }
  }

  @Override
  public HiddenAppPackageDao hiddenAppDao() {
    if (hiddenAppDao != null) {
      return hiddenAppDao;
    } else {
      synchronized(this) {
        if(hiddenAppDao == null) {
          // The field has the abstract type while the instance is HiddenAppPackageDao_Impl, just
          // as viewItemDao below is filled with ViewItemDAO_Impl.
          hiddenAppDao = new HiddenAppPackageDao_Impl(this);
        }
        return hiddenAppDao;
      }
    }
  }

  @Override
  public RecentAppPackageDao recentAppDao() {
    if (recentAppDao != null) {
      return recentAppDao;
    } else {
      synchronized(this) {
        if(recentAppDao == null) {
          recentAppDao = new RecentAppPackageDao(this);
        }
        return recentAppDao;
      }
    }
  }

  @Override
  public LockedAppDao lockedAppDao() {
    if (lockedAppDao != null) {
      return lockedAppDao;
    } else {
      synchronized(this) {
        if(lockedAppDao == null) {
          lockedAppDao = new LockedAppDao(this);
        }
        return lockedAppDao;
      }
    }
  }

  @Override
  public StartMenuAppsDao startMenuAppsDao() {
    if (startMenuAppsDao != null) {
      return startMenuAppsDao;
    } else {
      synchronized(this) {
        if(startMenuAppsDao == null) {
          // The DAO is wired completely in a local variable and only then stored, so a thread
          // taking the lock-free path never sees it without its database or adapters.
          StartMenuAppsDao dao = new StartMenuAppsDao();
          dao.database = this;
          dao.insertAdapter = new EntityInsertAdapter((byte) 6);
          dao.deleteAdapter = new EntityChangeAdapter((byte) 0);
          startMenuAppsDao = dao;
        }
        return startMenuAppsDao;
      }
    }
  }

  @Override
  public TaskBarAppDao taskBarAppDao() {
    if (taskBarAppDao != null) {
      return taskBarAppDao;
    } else {
      synchronized(this) {
        if(taskBarAppDao == null) {
          TaskBarAppDao dao = new TaskBarAppDao();
          dao.database = this;
          dao.insertAdapter = new EntityInsertAdapter((byte) 7);
          dao.deleteAdapter = new EntityChangeAdapter((byte) 1);
          taskBarAppDao = dao;
        }
        return taskBarAppDao;
      }
    }
  }

  @Override
  public AppRepository themeAppIconDao() {
    if (themeAppIconDao != null) {
      return themeAppIconDao;
    } else {
      synchronized(this) {
        // Unlike the other DAOs that are wired field by field here, this one also gets an update
        // adapter.
        if(themeAppIconDao == null) {
          AppRepository dao = new AppRepository();
          dao.database = this;
          dao.insertAdapter = new EntityInsertAdapter((byte) 8);
          dao.deleteAdapter = new EntityChangeAdapter((byte) 2);
          dao.updateAdapter = new EntityChangeAdapter((byte) 3);
          themeAppIconDao = dao;
        }
        return themeAppIconDao;
      }
    }
  }

  @Override
  public PageIndicatorBinding themeInfoDao() {
    if (themeInfoDao != null) {
      return themeInfoDao;
    } else {
      synchronized(this) {
        if(themeInfoDao == null) {
          PageIndicatorBinding dao = new PageIndicatorBinding();
          dao.database = this;
          dao.insertAdapter = new EntityInsertAdapter((byte) 9);
          dao.deleteAdapter = new EntityChangeAdapter((byte) 4);
          themeInfoDao = dao;
        }
        return themeInfoDao;
      }
    }
  }

  @Override
  public StartMenuLifeDao startMenuLifeDao() {
    if (startMenuLifeDao != null) {
      return startMenuLifeDao;
    } else {
      synchronized(this) {
        if(startMenuLifeDao == null) {
          startMenuLifeDao = new StartMenuLifeDao(this);
        }
        return startMenuLifeDao;
      }
    }
  }

  @Override
  public DesktopDao startMenuPlayDao() {
    if (startMenuPlayDao != null) {
      return startMenuPlayDao;
    } else {
      synchronized(this) {
        if(startMenuPlayDao == null) {
          startMenuPlayDao = new DesktopDao(this);
        }
        return startMenuPlayDao;
      }
    }
  }

  @Override
  public ViewItemDAO viewItemDao() {
    if (viewItemDao != null) {
      return viewItemDao;
    } else {
      synchronized(this) {
        if(viewItemDao == null) {
          viewItemDao = new ViewItemDAO_Impl(this);
        }
        return viewItemDao;
      }
    }
  }

  @Override
  public LocalThemeInfoDao localThemeInfoDao() {
    if (localThemeInfoDao != null) {
      return localThemeInfoDao;
    } else {
      synchronized(this) {
        if(localThemeInfoDao == null) {
          // Only an insert adapter is set here; this DAO receives no delete adapter.
          LocalThemeInfoDao dao = new LocalThemeInfoDao();
          dao.database = this;
          dao.insertAdapter = new EntityInsertAdapter((byte) 13);
          localThemeInfoDao = dao;
        }
        return localThemeInfoDao;
      }
    }
  }
}
