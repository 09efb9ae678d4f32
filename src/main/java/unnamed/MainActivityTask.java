/*
 * Runs one of many actions on a MainActivity, chosen by the byte id given at construction; run
 * switches on it, and each branch reads or changes the activity's fields, preferences or database
 * rows. Several branches hand work on by creating another instance of this class: 8 posts 14, 11
 * posts 12 and 13 to the recyclers, 15 queues 22 on the activity's executor, and 23 posts 24. This
 * moves work between the UI thread, the recyclers' queues and the executor. Many branches that
 * touch views skip their work when the activity is finishing or destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class MainActivityTask implements Runnable {

    /**
     * Ids with no case, such as 29 or any negative value, run the default branch,
     * loadNetworkState.
     */
    public final byte taskId;

    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, byte b) {
        this.taskId = b;
        this.activity = mainActivity;
    }

    /** The form MenuIconReady kind 26 posts (a branch no code constructs): page is the desktop page it names. */
    public int page;

    public MainActivityTask(MainActivity mainActivity, int page, byte b) {
        this(mainActivity, b);
        this.page = page;
    }

    @Override
    public final void run() {
        byte b = this.taskId;
        // Shared scratch value that starts at 0: case 8 counts deleted rows with it, case 17 uses
        // it as the loop index, and case 22 uses it as a found flag.
        int i = 0;
        MainActivity mainActivity = this.activity;
        switch (b) {
            case 0:
                // The search panel's scan button: from a host other than ToolsActivity the scanner
                // is opened by starting ToolsActivity with the "scan" flag.
                mainActivity.startActivity(new Intent(mainActivity, ToolsActivity.class).putExtra("scan", true));
                break;
            case 1:
                // Either lookup may find nothing or a view that is not a LinearLayout, and then no
                // tile is styled.
                View viewFindViewById = mainActivity.findViewById(R.id.ll_start_menu_blur);
                if (viewFindViewById != null) {
                    View viewFindViewWithTag = viewFindViewById.findViewWithTag("aurora_start_user");
                    if (viewFindViewWithTag instanceof LinearLayout) {
                        StartMenuStyler.applyUserTile(mainActivity, (LinearLayout) viewFindViewWithTag);
                    }
                }
                break;
            case 2:
                StyleCustomizer.show(mainActivity);
                break;
            case 3:
                // setRequestedOrientation is skipped once the activity is finishing or destroyed,
                // because this task may run after teardown has begun.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    int i2 = StyleCustomizer.lookVersion;
                    // -2 means no orientation is pending
                    if (i2 != -2) {
                        mainActivity.setRequestedOrientation(i2);
                    }
                }
                break;
            case 4:
                StyleCustomizer.refreshHome(mainActivity, null);
                break;
            case 5:
                mainActivity.runPendingUiUpdates();
                break;
            case 6:
                mainActivity.checkPremiumState();
                break;
            case 7:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    Context context = mainActivity.activity;
                    // With a null context the placed flag is not read and the shortcut is added
                    // anyway; it goes on the pager's current page.
                    if (context == null || !BitFormatter.getBoolean(context, "customise_icon_placed", false)) {
                        ViewItem item2 = new ViewItem(mainActivity.getString(R.string.customize), "SystemIcon", "customise_desktop_icon", "launcher_customise", mainActivity.pager.getCurrentItem());
                        item2.quietAdd = true;
                        mainActivity.addHomeItem(item2, new MainActivityCallback(mainActivity, (byte) 0));
                    }
                }
                break;
            case 8:
                // Removes the old customise shortcuts that were placed as system icons
                synchronized (mainActivity.lock) {
                    // Only SystemIcon rows with these three pkg values are deleted, all while
                    // holding mainActivity.lock; i counts the deletions.
                    HashSet hashSet = new HashSet(Arrays.asList("computer.theme", "launcher_wallpaper", "launcher_widgets"));
                    for (ViewItemEntity desktopItem : FileExplorerApp.getDatabase().viewItemDao().getItemsByType("SystemIcon")) {
                        if (hashSet.contains(desktopItem.pkg)) {
                            FileExplorerApp.getDatabase().viewItemDao().delete(desktopItem);
                            i++;
                        }
                    }
                }
                Context context3 = mainActivity.activity;
                if (context3 != null) {
                    // The flag is stored even when no row matched, but only when the context is
                    // non-null.
                    PreferenceStore.get(context3.getApplicationContext()).edit().putBoolean("old_customise_icons_cleared", true).apply();
                }
                // Home views are refreshed through case 14 on the UI thread only if something was
                // deleted; e.g. two matching rows leave i = 2 and the refresh is posted.
                if (i > 0) {
                    mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 14));
                }
                break;
            case 9:
                EventBus.post("games_tip_open");
                LauncherUtils.startActivitySafe(mainActivity, new Intent(mainActivity, GamesActivity.class));
                break;
            case 10:
                try {
                    // A failure here is only logged, and this case makes no further retry.
                    mainActivity.appsRecycler2.setAdapter(mainActivity.startMenuAdapter);
                } catch (Exception e) {
                    Log.e("MainActivity", "Failed to set adapter on retry", e);
                }
                break;
            case 11:
                // Each recycler and adapter pair is checked on its own, so one list can be set up
                // while the other is absent.
                try {
                    RecyclerView recyclerView = mainActivity.notificationsRecycler;
                    if (recyclerView != null) {
                        NotificationAdapterHelper notificationAdapterHelper = mainActivity.appListAdapter;
                        if (notificationAdapterHelper != null) {
                            recyclerView.setAdapter(notificationAdapterHelper);
                            Interpolators.runLayoutAnimation(mainActivity.notificationsRecycler, R.anim.w11_layout_anim_list);
                            mainActivity.appListAdapter.notifyChanged();
                        }
                    }
                    RecyclerView recyclerView2 = mainActivity.mediaNotificationsRecycler;
                    if (recyclerView2 != null) {
                        NotificationAdapter iconCache = mainActivity.delayedRunner;
                        if (iconCache != null) {
                            recyclerView2.setAdapter(iconCache);
                            mainActivity.delayedRunner.refresh();
                        }
                    }
                } catch (ClassCastException e2) {
                    Log.e("MainActivity", "ClassCastException in notification adapters - Android framework bug", e2);
                    try {
                        RecyclerView recyclerView3 = mainActivity.notificationsRecycler;
                        if (recyclerView3 != null) {
                            recyclerView3.setAdapter(null);
                            mainActivity.notificationsRecycler.post(new MainActivityTask(mainActivity, (byte) 12));
                        }
                        RecyclerView recyclerView4 = mainActivity.mediaNotificationsRecycler;
                        if (recyclerView4 != null) {
                            recyclerView4.setAdapter(null);
                            mainActivity.mediaNotificationsRecycler.post(new MainActivityTask(mainActivity, (byte) 13));
                        }
                    } catch (Exception e3) {
                        Log.e("MainActivity", "Error recovering from adapter issue", e3);
                    }
                } catch (Exception e4) {
                    Log.e("MainActivity", "Error setting notification adapters", e4);
                }
                break;
            case 12:
                // Unlike case 11, these cases check nothing for null; case 11 posts each one only
                // after seeing its recycler non-null.
                mainActivity.notificationsRecycler.setAdapter(mainActivity.appListAdapter);
                break;
            case 13:
                mainActivity.mediaNotificationsRecycler.setAdapter(mainActivity.delayedRunner);
                break;
            case 14:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.clearHomeScreenViews();
                }
                break;
            case 15:
                // If the activity is alive and the placed flag is unset, or there is no context,
                // case 22 runs on the executor and appsGamesIconPlaced is left alone; every other
                // path, including a finishing activity, sets appsGamesIconPlaced to false.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    Context context4 = mainActivity.activity;
                    if (context4 == null || !BitFormatter.getBoolean(context4, "is_apps_games_icon_placed", false)) {
                        mainActivity.runOnExecutor(new MainActivityTask(mainActivity, (byte) 22));
                        break;
                    }
                }
                mainActivity.appsGamesIconPlaced = false;
                break;
            case 16:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    // Each adapter may be null and is refreshed only when present.
                    RecyclerView.Adapter startMenuAdapter = mainActivity.startMenuAdapter;
                    if (startMenuAdapter != null) {
                        startMenuAdapter.notifyDataSetChanged();
                    }
                    TaskbarController itemAdapterBase = mainActivity.appListAdapter2;
                    if (itemAdapterBase != null) {
                        itemAdapterBase.refresh();
                    }
                    RecyclerView.Adapter itemAdapterBase2 = mainActivity.gridAdapter;
                    if (itemAdapterBase2 != null) {
                        itemAdapterBase2.notifyDataSetChanged();
                    }
                }
                break;
            case 17:
                ArrayList<HomeScreenView> homeScreenViews = mainActivity.getHomeScreenViews();
                int size = homeScreenViews.size();
                while (i < size) {
                    homeScreenViews.get(i).runWithCallback(null);
                    i++;
                }
                break;
            case 18:
                // Decrements dragState but never below 0; e.g. 2 becomes 1 and nothing more
                // happens, while 1 becomes 0 and the deferred helperTask and pending UI updates
                // run.
                int iMax = Math.max(0, mainActivity.dragState - 1);
                mainActivity.dragState = iMax;
                if (iMax == 0) {
                    ButtonState helperTask = mainActivity.helperTask;
                    if (helperTask != null) {
                        // The field is cleared before the task runs, so a later pass does not run
                        // the same task a second time.
                        mainActivity.helperTask = null;
                        helperTask.run();
                    }
                    mainActivity.runPendingUiUpdates();
                }
                break;
            case 19:
                mainActivity.applyPendingLayout();
                break;
            case 20:
                // The swipeDownPanelReverted flag is set only after the background task is queued,
                // so if anything before it throws, the flag stays false and a later run of this
                // case tries again.
                if (!BitFormatter.getBoolean(mainActivity.activity, "swipeDownPanelReverted", false)) {
                    try {
                        Context context5 = mainActivity.activity;
                        if (!PanelCompat.initialized) {
                            PanelCompat.init(context5);
                        }
                        GestureDao settings = FileExplorerApp.getDatabase().getSettings();
                        AppDatabase services = FileExplorerApp.getDatabase();
                        ButtonState buttonState = new ButtonState(settings, (byte) 2);
                        services.runInBackground(new ServiceTask(buttonState, (byte) 15));
                        PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit().putBoolean("swipeDownPanelReverted", true).apply();
                    } catch (Exception e5) {
                        Logger.logError("MainActivity", e5);
                    }
                }
                break;
            case 21:
                mainActivity.fitWallpaperToView();
                break;
            case 22:
                // i becomes 1 at the first launcher_apps_games row of type SystemIcon; the result
                // is handed to IconPlacementTask on the UI thread.
                for (ViewItemEntity desktopItem2 : FileExplorerApp.getDatabase().viewItemDao().getItemByPkg("launcher_apps_games")) {
                    if ("SystemIcon".equals(desktopItem2.type)) {
                        i = 1;
                        break;
                    }
                }
                mainActivity.runOnUi(new IconPlacementTask(mainActivity, i != 0, (byte) 1));
                break;
            case 23:
                // Case 23 only forwards to case 24 on the UI thread; case 24 does the same work as
                // case 14.
                mainActivity.runOnUiThread(new MainActivityTask(mainActivity, (byte) 24));
                break;
            case 24:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.clearHomeScreenViews();
                }
                break;
            case 25:
                // Shows the rating dialog once, only when no panel or overlay is in the way
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.hasWindowFocus()
                        && !mainActivity.hasOpenPanel() && !mainActivity.prefs.getBoolean("isRated", false)) {
                    View view = mainActivity.rootLayout;
                    // 0 is View.VISIBLE: besides the checks above, the dialog needs rootLayout
                    // absent or visible and desktopLayout absent or not visible.
                    if (view == null || view.getVisibility() == 0) {
                        View view2 = mainActivity.desktopLayout;
                        if (view2 == null || view2.getVisibility() != 0) {
                            new ValueWriter(mainActivity, true).showRateDialog();
                            // isRated is saved right after showing, so the check above blocks any
                            // later dialog; lastOrientation is reset to 0.
                            mainActivity.prefsEditor.putBoolean("isRated", true);
                            mainActivity.prefsEditor.apply();
                            MainActivity.lastOrientation = 0;
                        }
                    }
                }
                break;
            case 26:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.fetchAppConfigs();
                }
                break;
            case 27:
                mainActivity.hasPermission = false;
                // hasPermission is cleared at once; MainActivityActionTask 6 follows 600 ms later
                // on the main looper, whatever thread this runs on.
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityActionTask(mainActivity, (byte) 6), 600L);
                break;
            case 28:
                if (mainActivity.isBillingAvailable()) {
                    mainActivity.connectBilling();
                }
                break;
            default:
                mainActivity.loadNetworkState();
                break;
        }
    }
}
