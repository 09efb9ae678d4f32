/*
 * Writes taskbar and start-menu rows through the launcher's own task classes and reads them back
 * through its query task, all on one background thread. DBUtil.performBlocking runs each task
 * against the Room database. Reads pass true, false for its read-only and transaction flags, and
 * the insert passes false, true.
 */
package com.calroro.w10launcher.db;

import static org.junit.Assert.assertEquals;

import androidx.room.util.DBUtil;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppQueryTask;
import unnamed.DockListRunnable;
import unnamed.DragTracker;
import unnamed.StartMenuAppsDao;
import unnamed.StartMenuAppsSectionEntity;
import unnamed.ThemeInfoInsertTask;

/** Job 59: rows the launcher saves in its database file (taskbar, start-menu apps) are read back by its own queries. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void savedTaskbarAndStartMenuRowsComeBack() throws Exception {
        // Room refuses the main thread; the launcher runs these on its background executor.
        Executors.newSingleThreadExecutor().submit(AppDatabaseTest::saveAndRead).get();
    }

    private static Void saveAndRead() {
        AppDatabase_Impl db = (AppDatabase_Impl) FileExplorerApp.getDatabase();

        // The taskbar as saved after an app is dropped onto it; the drag gap is not stored.
        DragTracker gap = entry("\0taskbar-gap", "");
        // Three entries go in, with the gap between the two apps. The read on the next line
        // expects two rows in the same order, Mail then Maps.
        new DockListRunnable(null, Arrays.asList(entry("com.example.mail", "Mail"), gap, entry("com.example.maps", "Maps")), (byte) 5).run();
        List taskbar = (List) DBUtil.performBlocking(db, true, false, new AppQueryTask((byte) 15, null, false));
        assertEquals(2, taskbar.size());
        assertEquals("com.example.mail", ((DragTracker) taskbar.get(0)).pkg);
        assertEquals("Maps", ((DragTracker) taskbar.get(1)).label);
        // The same query task given a package returns a filtered list, and exactly one Maps row
        // shows the entry was stored once.
        List maps = (List) DBUtil.performBlocking(db, true, false, new AppQueryTask((byte) 9, "com.example.maps", true));
        assertEquals(1, maps.size());

        StartMenuAppsDao apps = db.startMenuAppsDao();
        StartMenuAppsSectionEntity tile = new StartMenuAppsSectionEntity();
        tile.name = "Mail";
        tile.pkg = "com.example.mail";
        tile.infoName = "com.example.mail.Main";
        DBUtil.performBlocking(db, false, true, new ThemeInfoInsertTask(apps, tile, (byte) 1));
        List tiles = (List) DBUtil.performBlocking(db, true, false, new AppQueryTask((byte) 6, "com.example.mail", true));
        assertEquals(1, tiles.size());
        assertEquals("com.example.mail.Main", ((StartMenuAppsSectionEntity) tiles.get(0)).infoName);
        return null;
    }

    /**
     * Builds a taskbar entry whose activity name is the package plus .Main, for example
     * com.example.mail.Main.
     */
    private static DragTracker entry(String pkg, String label) {
        DragTracker tracker = new DragTracker();
        tracker.set("0", label, pkg, pkg + ".Main", false, true);
        return tracker;
    }
}
