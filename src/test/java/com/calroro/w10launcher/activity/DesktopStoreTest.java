package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.net.Uri;
import android.os.UserHandle;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.google.common.collect.Multimap;
import com.real.launcher.wp.ten.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.ViewItemEntity;

/** Issue 27: what the widget menu, an uninstall and a shortcut add change on the desktop is stored, and stays after a restart. */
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

    /** Job 18: Reset size stores the clock's default size; Remove deletes its row, so it stays gone after a restart. */
    @Test
    public void widgetMenuResetAndRemoveAreStored() throws Exception {
        MainActivity activity = start();
        HomeScreenView page = activity.homeScreen;
        FolderItem clock = DesktopHomeTest.placeWidget(activity, 1);
        HomeDesktopTest.settle(500);

        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.reset_size));
        // the clock's default size (210 x 65 dp) is one row high
        DesktopHomeTest.waitFor(() -> widgetRow().spanY == 1);
        assertEquals(1, widgetRow().spanY);
        assertEquals(clock.spanX, widgetRow().spanX);

        DesktopHomeTest.clickText(DesktopHomeTest.widgetMenu(page, clock), activity.getString(R.string.remove));
        HomeDesktopTest.settle(1000);
        MainActivity restarted = DesktopHomeTest.startWithDesktopItems();
        HomeDesktopTest.settle(1000);
        assertEquals(0, DesktopHomeTest.widgets(restarted.homeScreen));
        assertEquals(0, DesktopHomeTest.storedWidgets(restarted.homeScreen));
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
        for (Object item : ((unnamed.StartMenuAdapter) activity.themeManager).items) {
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
