package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.os.UserHandle;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.google.common.collect.Multimap;
import com.real.launcher.wp.ten.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.PrefsUtil;
import unnamed.ViewItemEntity;

/** What the widget menu, an uninstall and a shortcut add change on the desktop is stored, and stays after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopStoreTest {

    /** The launcher started with three installed apps. */
    static MainActivity start() throws InterruptedException {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");
        LauncherTestSupport.install("com.example.notes", "Notes");
        return DesktopHomeTest.startWithDesktopItems();
    }

    /** Job 18: Reset size stores the clock's default size where the clock is; Remove deletes its row, so it stays gone after a restart. */
    @Test
    public void widgetMenuResetAndRemoveAreStored() throws Exception {
        MainActivity activity = start();
        HomeScreenView page = activity.homeScreen;
        FolderItem clock = DesktopHomeTest.placeWidget(activity, 1);
        HomeDesktopTest.settle(500);
        int top = clock.pixelY;

        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.reset_size));
        // the clock's default size (210 x 65 dp) is one row high, in the row it was in
        DesktopHomeTest.waitFor(() -> widgetRow().spanY == 1);
        assertEquals(1, widgetRow().spanY);
        assertEquals(clock.spanX, widgetRow().spanX);
        assertEquals(top, widgetRow().yP);

        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.remove));
        HomeDesktopTest.settle(1000);
        MainActivity restarted = DesktopHomeTest.startWithDesktopItems();
        HomeDesktopTest.settle(1000);
        assertEquals(0, DesktopHomeTest.widgets(restarted.homeScreen));
        assertEquals(0, DesktopHomeTest.storedWidgets(restarted.homeScreen));
    }

    /**
     * Job 18: Clock and Search placed, the clock made narrower, reset and removed: each icon is stored in the
     * cell it shows, clear of the widgets, each widget as it shows, and the icons keep their cells over a restart.
     */
    @Test
    public void iconsPushedByWidgetsAreStoredWhereShown() throws Exception {
        MainActivity activity = start();
        HomeScreenView page = activity.homeScreen;
        DesktopHomeTest.placeWidget(activity, 1);
        DesktopHomeTest.placeWidget(activity, 0);
        HomeDesktopTest.settle(1000);
        assertStoredAsShown(page);

        // a long press shows the clock's frame; its right handle is dragged a cell to the left
        FolderItem clock = page.findWidgetById(10001);
        DesktopHomeTest.widgetMenu(page, clock);
        View view = page.widgetHost.viewFor(clock);
        float x = view.getRight();
        float y = view.getTop() + view.getHeight() / 2f;
        float step = page.grid.cellWidth + page.grid.gap;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            HomeDesktopTest.touch(page, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x - i * step / 5, y, down);
            DesktopHomeTest.idle(1);
        }
        HomeDesktopTest.touch(page, MotionEvent.ACTION_UP, x - step, y, down);
        HomeDesktopTest.settle(1000);
        assertStoredAsShown(page);

        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.reset_size));
        HomeDesktopTest.settle(1000);
        assertStoredAsShown(page);
        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.remove));
        HomeDesktopTest.settle(1000);
        Map<String, String> shown = assertStoredAsShown(page);

        HomeScreenView again = DesktopHomeTest.startWithDesktopItems().homeScreen;
        HomeDesktopTest.settle(1500);
        assertEquals(shown, assertStoredAsShown(again));
    }

    /**
     * Every icon of the page has a cell clear of the widgets and is stored there, every widget is stored as it shows;
     * the icons' cells by title.
     */
    static Map<String, String> assertStoredAsShown(HomeScreenView page) throws InterruptedException {
        List<ViewItemEntity> rows = HomeDesktopTest.rows("Desktop");
        rows.addAll(HomeDesktopTest.rows("Widgets"));
        Map<String, String> cells = new TreeMap<>();
        Rect shown = new Rect();
        for (FolderItem item : page.items) {
            ViewItemEntity row = rows.stream().filter(r -> r.id == item.id).findFirst().orElse(null);
            if (PrefsUtil.isWidgetType(item.type)) {
                assertEquals(item.pixelX + "," + item.pixelY + " " + item.widthDp + "x" + item.heightDp + " " + item.spanX + "x" + item.spanY,
                        row.xP + "," + row.yP + " " + row.widgetWidthDp + "x" + row.widgetHeightDp + " " + row.spanX + "x" + row.spanY);
            } else if (!item.isFloating()) {
                assertTrue(item.title, item.cell.isValid() && !page.overlapsFixedItem(item.cell, null));
                page.grid.toRect(item.cell, shown);
                assertEquals(item.title, shown.left + "," + shown.top, row.xP + "," + row.yP);
                cells.put(item.title, item.cell.row + "," + item.cell.col);
            }
        }
        return cells;
    }

    /** Job 52: an app on the desktop that is uninstalled leaves the page and its row, and stays gone after a restart. */
    @Test
    public void uninstalledAppStaysGoneAfterRestart() throws Exception {
        MainActivity activity = start();
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.notes"), new ActivityCallback(activity));
        HomeDesktopTest.settle(1500);
        assertNotNull(HomeDesktopTest.find(activity.homeScreen, "com.example.notes"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        Multimap<UserHandle, LauncherActivityInfo> listed = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        listed.values().removeIf(info -> info.getComponentName().getPackageName().equals("com.example.notes"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        HomeDesktopTest.settle(2000);

        MainActivity restarted = DesktopHomeTest.startWithDesktopItems();
        HomeDesktopTest.settle(1000);
        assertNull(HomeDesktopTest.find(restarted.homeScreen, "com.example.notes"));
        for (ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            assertTrue(!"com.example.notes".equals(row.pkg));
        }
    }

    /**
     * Jobs 2 and 52: an app dropped from the start menu on a full page is placed on a new page, and stays there after a restart;
     * dropped there again it is refused, as it is already on the desktop.
     */
    @Test
    public void shortcutOnFullPageGoesToNewPage() throws Exception {
        for (int i = 0; i < 6; i++) {
            LauncherTestSupport.install("com.example.app" + i, "App " + i);
        }
        MainActivity activity = start();
        HomeScreenView page = activity.homeScreen;
        for (Object item : activity.startMenuAdapter.items) {
            // every app but Mail fills the page
            if (item instanceof AppDetail && ((AppDetail) item).pkg.startsWith("com.example")
                    && !"com.example.mail".equals(((AppDetail) item).pkg)) {
                activity.createShortcutAtDrop((AppDetail) item);
                HomeDesktopTest.settle(1000);
            }
        }
        assertEquals(0, page.countVisibleItems());

        activity.createShortcutAtDrop(HomeDesktopTest.app(activity, "com.example.mail"));
        HomeDesktopTest.settle(1500);
        assertEquals(2, activity.pager.getAdapter().getCount());
        activity.createShortcutAtDrop(HomeDesktopTest.app(activity, "com.example.mail"));
        HomeDesktopTest.settle(1500);
        MainActivity restarted = DesktopHomeTest.startWithDesktopItems();
        HomeDesktopTest.settle(1500);
        FolderItem mail = HomeDesktopTest.find(restarted.getHomeScreen(1), "com.example.mail");
        assertNotNull(mail);
        assertTrue(mail.cell.isValid());
        assertEquals(1, restarted.getHomeScreen(1).getItems().stream()
                .filter(item -> !item.isFloating() && "com.example.mail".equals(item.packageName)).count());
    }

    /** The page's one stored widget row. */
    static ViewItemEntity widgetRow() {
        try {
            List<ViewItemEntity> rows = HomeDesktopTest.rows("Widgets");
            assertEquals(1, rows.size());
            return rows.get(0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
