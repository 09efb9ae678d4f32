package com.calroro.w10launcher.activity;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FolderItem;
import unnamed.LauncherPrefs;
import unnamed.LongPressListener;
import unnamed.PrefsUtil;
import unnamed.ViewItemEntity;

/** Jobs 3, 4 and 18: the desktop long-press menu, the desktop system icons and the built-in widgets on a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopHomeTest {

    /** Job 3: "Add page" adds a desktop page; "Customize" opens the customise screen. */
    @Test
    public void longPressMenuAddsPageAndOpensWhatItNames() throws Exception {
        MainActivity activity = startWithDesktopItems();

        clickText(openDesktopMenu(activity), activity.getString(R.string.add_page));
        idle(5);
        assertEquals(2, LauncherPrefs.getPageCount(activity));
        assertEquals(2, activity.pager.getAdapter().getCount());

        clickText(openDesktopMenu(activity), activity.getString(R.string.customize));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomiseActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Job 4: This PC's "Properties" shows the system details; Recycle Bin's "Open" opens the recycle bin in the file view. */
    @Test
    public void systemIconsOpenTheirViews() throws Exception {
        MainActivity activity = startWithDesktopItems();

        iconMenu(activity, activity.getString(R.string.this_pc));
        clickText(activity.homeScreen, activity.getString(R.string.properties));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertTrue(((TextView) details.findViewById(R.id.tv_cores)).getText().toString()
                .contains(String.valueOf(Runtime.getRuntime().availableProcessors())));
        details.dismiss();

        // All-files access granted and the user name already asked, so the file view opens at once.
        LauncherTestSupport.grantStorage();
        activity.prefs.edit().putBoolean("showUsernameDialog", false).commit();
        iconMenu(activity, activity.getString(R.string.recycle_bin));
        clickText(activity.homeScreen, activity.getString(R.string.open));
        idle(5);
        assertNotNull(activity.firstFolderFragment);
        assertEquals("computer.recycle.bin", activity.firstFolderFragment.getArguments().getString("path"));
        assertEquals(View.VISIBLE, activity.fragmentOneLayout.getVisibility());
    }

    /** Job 18: a clock picked in the desktop menu's widget picker is stored and placed on the current page. */
    @Test
    public void widgetPickerPlacesWidgetOnPage() throws Exception {
        MainActivity activity = startWithDesktopItems();

        HomeScreenView page = activity.homeScreen;
        int shown = widgets(page);
        int stored = storedWidgets(page);
        clickText(openDesktopMenu(activity), activity.getString(R.string.widgets));
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, 1, 1);
        waitFor(() -> widgets(page) > shown);

        assertEquals(shown + 1, widgets(page));
        assertEquals(stored + 1, storedWidgets(page));
    }

    static int storedWidgets(HomeScreenView page) throws InterruptedException {
        List<ViewItemEntity> stored = new ArrayList<>();
        Thread read = new Thread(() -> stored.addAll(
                FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", page.pageIndex)));
        read.start();
        read.join();
        return stored.size();
    }

    static MainActivity startWithDesktopItems() throws InterruptedException {
        MainActivity activity = LauncherTestSupport.startLauncher();
        waitFor(() -> activity.homeScreen != null && findText(activity.homeScreen,
                activity.getString(R.string.recycle_bin)) != null);
        return activity;
    }

    static View openDesktopMenu(MainActivity activity) {
        assertTrue(activity.homeScreen.performLongClick());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == LongPressListener.class) {
                return decor.getChildAt(i);
            }
        }
        throw new AssertionError("no desktop menu");
    }

    static void iconMenu(MainActivity activity, String label) {
        // A new touch on the page: a press begins (ending an earlier icon drag whose lift never came) and is cancelled.
        long now = SystemClock.uptimeMillis();
        activity.homeScreen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.homeScreen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertTrue(findText(activity.homeScreen, label).performLongClick());
        idle(2);
    }

    static int widgets(HomeScreenView page) {
        int count = 0;
        for (FolderItem item : page.items) {
            if (PrefsUtil.isWidgetType(item.type)) {
                count++;
            }
        }
        return count;
    }

    /** Clicks the view that handles taps on the text (the text itself or the row holding it). */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(2);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void idle(int steps) {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
