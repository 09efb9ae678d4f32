package com.calroro.w10launcher.activity;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;
import com.game.studio.launcherwidgets.widget.ClockAppWidgetProvider;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.FolderItem;
import unnamed.LauncherPrefs;
import unnamed.LongPressListener;
import unnamed.MusicWidgetTest;
import unnamed.PrefsUtil;
import unnamed.ViewItemEntity;

/** Jobs 3, 4, 18 and 22: the desktop long-press menu, the desktop system icons and the built-in widgets on a page. */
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

    /** Job 18: an app widget picked in the widget gallery (opened by a "Widgets" item) is bound for the provider picked. */
    @Test
    public void galleryPickBindsThePickedProvider() throws Exception {
        MainActivity activity = startWithDesktopItems();
        AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName(activity, ClockAppWidgetProvider.class);
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.applicationInfo = activity.getApplicationInfo();
        // The system lists the app's clock provider for the calling user (the launcher asks with a null profile).
        shadowOf(AppWidgetManager.getInstance(activity)).addInstalledProvidersForProfile(null, clock);

        activity.onAttributesClicked(new Attributes("Widgets", false, R.drawable.transparent, "", false));
        idle(25);
        ShadowActivity.IntentForResult gallery = started(activity, WidgetGalleryActivity.class);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putExtra("widgetkit_provider", ClockAppWidgetProvider.class.getName()));
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.intent.getAction());
        assertEquals(clock.provider, bind.intent.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
    }

    /** Job 18: the Search widget shows as a search bar with its word, and a tap on it opens the search. */
    @Test
    public void searchWidgetShowsAndOpensTheSearch() throws Exception {
        MainActivity activity = startWithDesktopItems();
        FolderItem search = placeWidget(activity, 0); // the picker's first entry, Search
        View word = findText(activity.homeScreen.widgetHost.viewFor(search), activity.getString(R.string.search));
        assertNotNull(word);
        assertTrue(word.getWidth() > 0 && word.getHeight() > 0);
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        tapWidget(activity.homeScreen, search);
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Job 1: the first start's desktop items are stored once, with their pictures; a second start adds none. */
    @Test
    public void firstStartItemsAreStoredOnce() throws Exception {
        MainActivity activity = startWithDesktopItems();
        int stored = storedIcons(activity.homeScreen);
        assertTrue(stored > 0);
        TextView thisPc = (TextView) findText(activity.homeScreen, activity.getString(R.string.this_pc));
        waitFor(() -> thisPc.getCompoundDrawables()[1] != null);
        assertNotNull(thisPc.getCompoundDrawables()[1]);

        MainActivity again = startWithDesktopItems();
        HomeDesktopTest.settle(2000);
        assertEquals(stored, storedIcons(again.homeScreen));
    }

    /** Job 3: with three pages, "Remove page" (confirmed) leaves two and the pager keeps working. */
    @Test
    public void removePageOfThreeLeavesTwo() throws Exception {
        MainActivity activity = startWithDesktopItems();
        clickText(openDesktopMenu(activity), activity.getString(R.string.add_page));
        idle(5);
        clickText(openDesktopMenu(activity), activity.getString(R.string.add_page));
        idle(5);
        assertEquals(3, activity.pager.getAdapter().getCount());

        clickText(openDesktopMenu(activity), activity.getString(R.string.remove_page));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> LauncherPrefs.getPageCount(activity) == 2 && activity.pager.getAdapter().getCount() == 2);
        idle(5);
        activity.pager.setCurrentItem(1, false);
        idle(5);

        assertEquals(2, LauncherPrefs.getPageCount(activity));
        assertEquals(2, activity.pager.getAdapter().getCount());
        assertEquals(1, activity.pager.getCurrentItem());
    }

    /** Job 3: unpaid, "Go Pro" shows the premium offer and unlocks nothing. */
    @Test
    public void goProShowsThePremiumOffer() throws Exception {
        MainActivity activity = startWithDesktopItems();

        clickText(openDesktopMenu(activity), activity.getString(R.string.go_pro));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertNotNull(offer.findViewById(R.id.btn_pay_now));
        assertTrue(!LauncherPrefs.isPremium(activity));
    }

    /** Job 18: a placed widget's long press shows its menu (Reset size, Remove), again after the first is closed. */
    @Test
    public void widgetMenuComesBackOnSecondLongPress() throws Exception {
        MainActivity activity = startWithDesktopItems();
        HomeScreenView page = activity.homeScreen;
        FolderItem clock = placeWidget(activity, 1);

        assertNotNull(findText(widgetMenu(page, clock), activity.getString(R.string.reset_size)));
        // pressed again while its frame is up
        assertNotNull(findText(widgetMenu(page, clock), activity.getString(R.string.remove)));
        // a tap away from the widget closes its frame and menu
        tap(page, 5, 5);
        assertNull(page.menuController.anchorView);
        assertNotNull(findText(widgetMenu(page, clock), activity.getString(R.string.remove)));
    }

    /** Job 20: a tap on a notes widget opens the notes editor for its page and widget (request 26). */
    @Test
    public void notesWidgetTapOpensTheEditor() throws Exception {
        MainActivity activity = startPaid();

        tapWidget(activity.homeScreen, placeWidget(activity, 14));
        ShadowActivity.IntentForResult notes = started(activity, EditTextTaskActivity.class);
        assertEquals(26, notes.requestCode);
        assertEquals(0, notes.intent.getIntExtra("page_no", -1));
        assertEquals("100017", notes.intent.getStringExtra("widget_id"));
    }

    /** Job 21: a tap on the weather widget opens the weather screen (request 25). */
    @Test
    public void weatherWidgetTapOpensWeatherSettings() throws Exception {
        MainActivity activity = startPaid();

        tapWidget(activity.homeScreen, placeWidget(activity, 15));
        assertEquals(25, started(activity, WeatherSettings.class).requestCode);
    }

    /** Job 22: the music widget removed from its menu while a song plays stops the song and lets its session go. */
    @Test
    public void removedMusicWidgetReleasesItsPlayer() throws Exception {
        Robolectric.setupContentProvider(MusicWidgetTest.AudioLibrary.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/morning.mp3"), new ShadowMediaPlayer.MediaInfo(180_000, 0));
        MainActivity activity = startPaid();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        HomeScreenView page = activity.homeScreen;
        FolderItem music = placeWidget(activity, 16);
        View widget = page.widgetHost.viewFor(music);
        waitFor(() -> ((TextView) widget.findViewById(R.id.music_tv)).getText().length() > 0);
        widget.findViewById(R.id.iv_play).performClick();
        MediaPlayer player = activity.activeSession.player;
        assertTrue(player.isPlaying());

        // pressed on the album art, away from the buttons
        int[] art = new int[2];
        int[] origin = new int[2];
        widget.findViewById(R.id.music_icon_iv).getLocationInWindow(art);
        page.getLocationInWindow(origin);
        clickText(widgetMenu(page, art[0] - origin[0] + 5, art[1] - origin[1] + 5), activity.getString(R.string.remove));
        idle(5);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(activity.activeSession);
    }

    /** The launcher started, with the premium widgets bought (the test's own purchase). */
    public static MainActivity startPaid() throws InterruptedException {
        MainActivity activity = startWithDesktopItems();
        activity.getPreferences(android.content.Context.MODE_PRIVATE).edit().putBoolean("isPremiumSubscribed", true).commit();
        return activity;
    }

    /** The last screen of that class the activity started for a result (what it opened before, its first-run intro, is passed). */
    static ShadowActivity.IntentForResult started(MainActivity activity, Class<?> screen) {
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            found = screen.getName().equals(next.intent.getComponent().getClassName()) ? next : found;
        }
        assertNotNull(screen.getName(), found);
        return found;
    }

    /** Picks the widget picker's entry and returns the widget it placed on the current page. */
    public static FolderItem placeWidget(MainActivity activity, int entry) throws InterruptedException {
        HomeScreenView page = activity.homeScreen;
        List<FolderItem> before = new ArrayList<>(page.items);
        clickText(openDesktopMenu(activity), activity.getString(R.string.widgets));
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, entry, entry);
        waitFor(() -> added(page, before) != null);
        return added(page, before);
    }

    static FolderItem added(HomeScreenView page, List<FolderItem> before) {
        for (FolderItem item : page.items) {
            if (PrefsUtil.isWidgetType(item.type) && !before.contains(item)) {
                return item;
            }
        }
        return null;
    }

    /** A long press on the widget; the menu it shows. */
    static View widgetMenu(HomeScreenView page, FolderItem widget) throws InterruptedException {
        View view = page.widgetHost.viewFor(widget);
        return widgetMenu(page, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
    }

    /** A long press at that point of the page, on a widget; the menu it shows. */
    static View widgetMenu(HomeScreenView page, float x, float y) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(5);
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(3);
        assertNotNull(page.menuController.anchorView);
        return page.menuController.anchorView;
    }

    static void tapWidget(HomeScreenView page, FolderItem widget) {
        View view = page.widgetHost.viewFor(widget);
        tap(page, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
    }

    static void tap(View page, float x, float y) {
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(3);
    }

    /** The page's stored desktop rows other than empty cells. */
    static int storedIcons(HomeScreenView page) throws InterruptedException {
        List<ViewItemEntity> stored = stored("Desktop", page);
        stored.removeIf(row -> "AppEmpty".equals(row.type));
        return stored.size();
    }

    static int storedWidgets(HomeScreenView page) throws InterruptedException {
        return stored("Widgets", page).size();
    }

    /** The page's stored rows of the folder, read off the main thread as Room requires. */
    static List<ViewItemEntity> stored(String folder, HomeScreenView page) throws InterruptedException {
        List<ViewItemEntity> stored = new ArrayList<>();
        Thread read = new Thread(() -> stored.addAll(
                FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder, page.pageIndex)));
        read.start();
        read.join();
        return stored;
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
