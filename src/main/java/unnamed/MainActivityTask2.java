/*
 * Gathers many unrelated MainActivity jobs behind one Runnable, so the same class can be handed to
 * an executor, the UI thread or a delayed view post; each branch reads or updates fields of the
 * held activity. Database branches block on Room DAOs or DBUtil.performBlocking, then hand UI work
 * back through runOnUi, runOnUiThread or postDelayed, often as a ServerStartTask wrapping this
 * task with another code. Codes 0 through 28 each have a branch, and any other code goes to
 * handlePendingAction.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// Runs one of several MainActivity jobs, selected by taskId.
public final class MainActivityTask2 implements Runnable {
    /**
     * Fixed at construction; as a byte it ranges from -128 to 127, and only 0 through 28 have
     * their own branch.
     */
    public final byte taskId;
    public final MainActivity activity;

    public MainActivityTask2(MainActivity activity, byte taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (taskId) {
            case 25: {
                ClearRecentAppsQuery query = new ClearRecentAppsQuery((byte) 6);

                // In Room's performBlocking the flags false, true request a writable connection
                // inside a transaction, while the read branches below pass true, false for a
                // read-only one without a transaction. The call blocks until the query finishes.
                DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().recentAppDao().database, false, true, query);

                // Queued only after the delete has returned.
                activity.runOnUi(new ServerStartTask(this, (byte) 27));
                break;
            }
            case 26:
                // Nothing to animate while the panel is hidden or gone.
                if (activity.hiddenIconsLayout.getVisibility() != View.VISIBLE) {
                    return;
                }

                final View v26 = activity.hiddenIconsLayout;
                int h26 = v26.getHeight();
                // Before its first layout the view has height 0, so the full screen height is used
                // to start it off-screen below; on a 2400-pixel-tall display it starts 2400 pixels
                // down.
                if (h26 <= 0) {
                    h26 = activity.getResources().getDisplayMetrics().heightPixels;
                }
                v26.setTranslationY(h26);

                // Slides up to its laid-out place and fades in over 280 ms, fast at first and then
                // slowing; alpha animates from whatever value the view already had.
                // setListener(null) drops a listener left on this view's animator by an earlier
                // animation, and withLayer renders through a hardware layer only while the
                // animation runs.
                v26.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(280)
                        .setInterpolator(new DecelerateInterpolator(1.6f))
                        .setListener(null)
                        .withLayer()
                        .start();

                break;
            case 27: {
                // Same slide-in as case 26, applied to the bottom dismiss view.
                if (activity.bottomDismiss.getVisibility() != View.VISIBLE) {
                    return;
                }

                final View v27 = activity.bottomDismiss;
                int h27 = v27.getHeight();
                if (h27 <= 0) {
                    h27 = activity.getResources().getDisplayMetrics().heightPixels;
                }
                v27.setTranslationY(h27);

                v27.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(280)
                        .setInterpolator(new DecelerateInterpolator(1.6f))
                        .setListener(null)
                        .withLayer()
                        .start();

                break;
            }
            case 28:
                ViewItemDAO holder28 = FileExplorerApp.getDatabase().viewItemDao();
                int userId28 = 0;
                // Read-only query with arguments 0 and 10; only a null result leads to the
                // recovery below, and an empty or filled list does nothing.
                List<ViewItemEntity> t28 = (List<ViewItemEntity>) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), true, false, new PagedItemQuery(userId28, 10, (byte) 0));
                if (t28 == null) {
                    // bootCheck is written before the restart, so a second null result after the
                    // relaunch takes the UI branch instead; the launcher restarts at most once
                    // while the flag stays set.
                    if (activity.prefs.getBoolean("bootCheck", false)) {
                        activity.runOnUiThread(new ServerStartTask(this, (byte) 29));
                    } else {
                        BitFormatter.putBoolean(activity.prefs, "bootCheck", true);
                        // Restart the launcher in a new task
                        MainActivity restartFrom = activity.activity;
                        Intent restartIntent = new Intent(restartFrom, MainActivity.class);
                        // The start goes through the application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK; finish then closes the old instance.
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        restartFrom.getApplicationContext().startActivity(restartIntent);
                        restartFrom.finish();
                    }
                }
                break;
            case 1: {
                // Each DAO read below has its own try, so one failure shows only its own toast and
                // the later loads still run.
                try {
                    activity.recentItems = FileExplorerApp.getDatabase().themeInfoDao().getAll();
                    activity.runOnUiThread(new ServerStartTask(this, (byte) 4));
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.theme_loading_failed));
                }
                try {
                    if (FileExplorerApp.getDatabase().themeAppIconDao() != null) {
                        // Cleared first so a reload does not duplicate themes; the whole step is
                        // skipped when the DAO getter returns null.
                        activity.loadedThemes.clear();
                        activity.loadedThemes.addAll(FileExplorerApp.getDatabase().themeAppIconDao().getAll());
                    }
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.theme_icon_loading_failed));
                }
                try {
                    List hidden = FileExplorerApp.getDatabase().hiddenAppDao().getAll();
                    activity.hiddenApps.addAll(hidden);
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.hidden_app_loading_failed));
                }
                try {
                    List locked = FileExplorerApp.getDatabase().lockedAppDao().getAll();
                    // Copies the result into a new ArrayList instead of keeping the DAO's list.
                    activity.bindingQueue = new ArrayList<>(locked);
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.locked_app_loading_failed));
                }
                try {
                    activity.appList3 = FileExplorerApp.getDatabase().startMenuAppsDao().getAll();
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.start_menu_icons_loading_failed));
                }
                try {
                    activity.bluetoothList = FileExplorerApp.getDatabase().startMenuPlayDao().getAll();
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.start_menu_play_section_loading_failed));
                }
                try {
                    activity.appInfos = FileExplorerApp.getDatabase().recentAppDao().getAll();
                    HashSet hiddenKeys = MainActivity.loadEntryKeys();
                    // Walks backwards so remove(i) only shifts entries already visited; with three
                    // items, removing index 2 leaves indices 1 and 0 pointing at the same entries.
                    for (int i = activity.appInfos.size() - 1; i >= 0; i--) {
                        RecentAppPackage item = (RecentAppPackage) activity.appInfos.get(i);
                        // An uninstalled package is deleted by package name in a write transaction
                        // and dropped from the list.
                        if (!LauncherUtils.isAppInstalled(activity.activity, item.getPkg())) {
                            RecentAppPackageDao recentDao = FileExplorerApp.getDatabase().recentAppDao();
                            String packageName = item.getPkg();
                            DBUtil.performBlocking((AppDatabase_Impl) recentDao.database, false, true,
                                    new KeyedQuery(packageName, (byte) 16));
                            activity.appInfos.remove(i);
                        } else if (hiddenKeys.contains(MainActivity.buildKey(item.getPkg(), item.isCurrentUser()))) {
                            FileExplorerApp.getDatabase().recentAppDao().delete(item.getPkg(), item.getInfoName());
                            activity.appInfos.remove(i);
                        }
                    }
                } catch (Exception ex) {
                    LauncherUtils.showToast(activity.activity,
                            activity.activity.getString(R.string.recent_apps_loading_failed));
                }
                try {
                    // Either missing flag re-runs the glance seeding; a failure inside GlanceQuery
                    // is only logged, so the default shortcuts are still added.
                    if (!PreferenceStore.getPreferences(activity.activity.getApplicationContext()).getBoolean("isLifeAtGlanceSaved", false)
                            || !PreferenceStore.getPreferences(activity.activity.getApplicationContext()).getBoolean("isLifeAtGlanceUpdated", false)) {
                        try {
                            DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().startMenuLifeDao().database, false, true,
                                    new GlanceQuery((byte) 0));
                        } catch (Exception ex) {
                            Logger.logError("MainActivity", ex);
                        }
                        activity.addDefaultShortcuts();
                        activity.runOnUiThread(new UiFollowUpTask(this, (byte) 0));
                    }
                    // Read whether or not seeding ran; any exception in this block, including from
                    // the flag checks, posts UiFollowUpTask with code 1 instead.
                    activity.appList2 = FileExplorerApp.getDatabase().startMenuLifeDao().getAll();
                } catch (Exception ex) {
                    activity.runOnUiThread(new UiFollowUpTask(this, (byte) 1));
                }
                // Once (its flag), after the glance tiles: the default tool, game and app tiles join the three groups.
                activity.seedDefaultApps();
                break;
            }
            case 3: {
                // Defers ServerStartTask code 8 by 300 ms through the root layout's message queue.
                activity.rootLayout.postDelayed(new ServerStartTask(this, (byte) 8), 300);
                break;
            }
            case 23: {
                int recycleBinId = -1;
                // The loop has no break, so when several entries carry one of the four names the
                // last one's id wins; matches at indices 2 and 5 give index 5's id.
                for (int i = 0; i < activity.appInfos.size(); i++) {
                    if (((RecentAppPackage) activity.appInfos.get(i)).getName().equals("User") ||
                            ((RecentAppPackage) activity.appInfos.get(i)).getName().equals("This PC") ||
                            ((RecentAppPackage) activity.appInfos.get(i)).getName().equals("Recycle Bin") ||
                            ((RecentAppPackage) activity.appInfos.get(i)).getName().equals("Network")) {
                        recycleBinId = ((RecentAppPackage) activity.appInfos.get(i)).getId();
                    }
                }
                // -1 means no match, so nothing is deleted; the follow-up below is posted either
                // way.
                if (recycleBinId != -1) {
                    RecentAppPackageDao dao = FileExplorerApp.getDatabase().recentAppDao();

                    IdQuery query = new IdQuery(recycleBinId, (byte) 6);

                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), false, true, query);
                }
                activity.runOnUi(new ServerStartTask(this, (byte) 23));
                break;
            }
            // Codes 16 and 17 both seed the default gestures.
            case 17:
                activity.seedDefaultGestures();
                break;
            case 21:
                // Skipped while the adapter is null.
                if (activity.appListAdapter2 != null) {
                    activity.appListAdapter2.notifyChanged();
                }
                break;
            case 15: {
                // The feature check runs here, and only its boolean result is handed to the UI
                // thread.
                boolean hasFlash = activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
                activity.runOnUiThread(new ItemRefreshTask((byte) 2, this, hasFlash));
                break;
            }
            case 16:
                activity.seedDefaultGestures();
                break;
            case 12:
                // A failing toast is ignored so finishing is still tried; if finish itself throws,
                // System.exit(0) ends the whole process.
                try {
                    MiscUtils.makeToastText(activity.getApplicationContext(),
                            "Google Play Services compatibility issue. Please update Google Play Services and restart the app.",
                            Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
                try {
                    activity.finish();
                } catch (Exception e) {
                    System.exit(0);
                }
                break;
            case 14:
                // While the intro is pending, no permission request is made and isPasscodeShown is
                // set instead.
                if (!LauncherPrefs.isIntroPending(activity.activity)) {
                    activity.requestNotificationPermission();
                } else {
                    activity.isPasscodeShown = true;
                }
                break;
            case 5: {
                ArrayList<Notification> localAppList = activity.appList;
                int delay = 300;
                // Walks backwards so direct removals do not shift the rows still to visit. Each
                // clearable notification's app name and package go to a HomeHolder run on the
                // executor.
                for (int i = localAppList.size() - 1; i >= 0; i--) {
                    if (localAppList.get(i).isClearable) {
                        String appName = localAppList.get(i).app_name;
                        String packageName = localAppList.get(i).pack;
                        activity.runOnExecutor(new HomeHolder(activity, appName, packageName, false, (byte) 1));

                        // Only rows currently bound to a view can animate; any other clearable row
                        // is removed from the list at once and the adapter notified.
                        RecyclerView.ViewHolder viewHolder = activity.notificationsRecycler.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            View itemView1 = viewHolder.itemView;
                            NotificationAdapterHelper nh = activity.appListAdapter;
                            Animation animation = AnimationUtils.loadAnimation(nh.context,
                                    android.R.anim.slide_out_right);
                            itemView1.startAnimation(animation);
                            // Durations grow by 100 ms per animated row, giving 300, 400 and 500
                            // ms for three visible rows so they finish one after another; rows
                            // removed directly do not add to the stagger.
                            animation.setDuration(delay);
                            animation.setFillAfter(true);
                            animation.setAnimationListener(new SlideOutListener(nh, i));
                            delay += 100;
                        } else {
                            localAppList.remove(i);
                            activity.appListAdapter.notifyChanged();
                        }
                    }
                }
                // Then cancels every notification held by the listener service when its static
                // instance exists; a SecurityException is only logged.
                if (NotificationService.instance != null) {
                    try {
                        NotificationService.instance.cancelAllNotifications();
                    } catch (SecurityException ex) {
                        Logger.logError("NotificationService", ex);
                    }
                }
                activity.updateCortanaIcon();
                break;
            }
            case 6: {
                activity.lastQuery = "Wallpapers";
                activity.finishLaunch();
                break;
            }
            case 10:
                // isLocked is static, so once set it blocks this request in every MainActivity
                // instance; it is set before the request starts, so running this code again does
                // nothing.
                if (activity.isFinishing() || activity.isDestroyed() || MainActivity.isLocked) {
                    break;
                }
                MainActivity.isLocked = true;
                ConsentRequestConfig request = new ConsentRequestConfig((byte) 20);
                SettingsHolder2 cm = SettingsHolder2.getInstance(activity);
                // The holder is stored on the activity before the request; both callbacks wrap
                // this task, one with code 14.
                activity.settingsHolder = cm;
                activity.settingsHolder.requestConsentUpdate(activity, request,
                        new ThrottleGate(this, (byte) 14),
                        new TaskWidgetHolder(this));
                break;
            case 13: {
                try {
                    List<RecentAppPackage> list = new ArrayList<>(
                            FileExplorerApp.getDatabase().recentAppDao().getAll());
                    // Keeps the first six entries by dropping from the end; nine entries lose
                    // indices 8, 7 and 6.
                    while (list.size() > 6) {
                        list.remove(list.size() - 1);
                    }

                    AppDatabase db = FileExplorerApp.getDatabase();

                    ListQuery query = new ListQuery(list, (byte) 1);
                    // The write runs inside runInTransaction, and the trimmed list reaches the UI
                    // only if no exception came first.
                    db.runInTransaction(new ServiceTask(query, (byte) 15));
                    activity.runOnUiThread(new DeferredTask((byte) 16, this, list, false));
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                break;
            }
            case 4:
                activity.updateAdsState();
                break;
            case 2:
                activity.populateStartItems();
                break;
            case 0:
                activity.requestNotificationPermission();
                break;
            case 11:
                activity.loadIconPack();
                break;
            case 24:
                String path = LauncherPrefs.getWallpaperPath(activity.activity);
                // A non-empty stored path loads that file; otherwise the pending restore flag is
                // cleared if set and the default wallpaper is loaded.
                boolean hasCustomWallpaper = !path.isEmpty();
                if (hasCustomWallpaper) {
                    Log.i("Wallpaper Apply", "onCreate");
                    activity.loadWallpaperFromPath(path);
                } else {
                    SharedPreferences p = PreferenceStore.getPreferences(
                            activity.activity.getApplicationContext());
                    if (p.getBoolean("default_wallpaper_restore_pending", false)) {
                        BitFormatter.putBoolean(p, "default_wallpaper_restore_pending", false);
                    }
                    activity.loadWallpaper();
                }
                break;
            case 22: {
                // Skipped once the activity is going away, or when SvgDrawableLoader.load returns
                // null; any later exception is only logged.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    break;
                }

                if (SvgDrawableLoader.load(activity) == null) {
                    break;
                }
                try {
                    activity.loadLocalTheme();
                    activity.adCallback = null;
                    activity.updateCortanaIcon();
                    if (activity.gridAdapter != null) {
                        activity.gridAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                break;
            }
            case 20:
                activity.checkPremiumState();
                break;
            case 18:
                // INVISIBLE hides the indicator but keeps its layout space, unlike GONE.
                activity.pageIndicator.setVisibility(View.INVISIBLE);
                break;

            case 19:
                ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                // Deletes two fixed item ids, each in its own write transaction, then posts
                // ServerStartTask code 19 after 1500 ms.
                ItemIdQuery query1 = new ItemIdQuery(10006);
                DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), false, true, query1);
                ItemIdQuery query = new ItemIdQuery(10008);
                DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), false, true, query);
                activity.rootLayout.postDelayed(new ServerStartTask(this, (byte) 19), 1500);
                break;
            case 7:
                try {
                    // Opens the system settings screen; if no activity handles that action, the
                    // error is logged and a short toast is shown.
                    activity.startActivity(new Intent("android.settings.SETTINGS"));
                } catch (ActivityNotFoundException anfe) {
                    Logger.logError("MainActivity", anfe);
                    MiscUtils.makeToast(activity.activity, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
                }
                break;
            case 8:
                ViewItemDAO homeHolder = FileExplorerApp.getDatabase().viewItemDao();

                // Collects remove-ads items two ways: by the remove_ads string resource, and by
                // key, keeping only SystemIcon rows from the second query.
                var homeList = new ArrayList<ViewItemEntity>(
                        (List<ViewItemEntity>) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), true, false,
                                new FolderIconQuery(
                                        activity.getString(R.string.remove_ads), (byte) 1)));
                List<ViewItemEntity> legacySystems = (List<ViewItemEntity>) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), true, false, new KeyedQuery("computer.remove_ads", (byte) 27));
                for (ViewItemEntity local : legacySystems) {
                    if ("SystemIcon".equals(local.type)) {
                        homeList.add(local);
                    }
                }
                // One row can come back from both queries; seen.add returns false for an id
                // already handled, so each id is deleted once, and id 5 found twice is deleted on
                // its first occurrence only.
                HashSet<Object> seen = new HashSet<>();
                for (ViewItemEntity adRemove : homeList) {
                    if (seen.add(adRemove.id)) {
                        FileExplorerApp.getDatabase().viewItemDao().delete(adRemove);
                    }
                }
                activity.runOnUi(new ServerStartTask(this, (byte) 9));
                break;
            case 9:
                // Adds the remove-ads icon only when every check passes: activity alive, not
                // placed before, ads not removed, action center closed and not ad-free.
                if (!activity.isFinishing() && !activity.isDestroyed() && !BitFormatter.getBoolean(activity.activity, "isAdRemoveIconPlaced", false) && !MainActivity.adsRemoved && !MainActivity.actionCenterOpen && !LauncherPrefs.isAdFree(activity.activity)) {
                    String removeAdsLabel = activity.getString(R.string.remove_ads);
                    int removeAdsPos = activity.pager.getCurrentItem();
                    // Placed on the pager's current page, with the SystemIcon type and key that
                    // case 8 searches for when removing such items.
                    activity.addHomeItem(new ViewItem(removeAdsLabel, "SystemIcon", "remove_ads_icon", "computer.remove_ads", removeAdsPos), new HomeItemCallback(this, (byte) 0));
                }
                break;
            default:
                // Every code outside 0 through 28 lands here.
                activity.handlePendingAction();
                break;
        }
    }
}
