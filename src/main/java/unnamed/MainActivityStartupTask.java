/*
 * Runs one of two startup jobs for the launcher's main activity, chosen by mode. Mode 0
 * initialises Firebase against the activity and stores a Remote Config instance on it, logging any
 * failure. Any other mode does the deferred part of activity startup: it queues work on the
 * activity's executor, applies preferences, wires the taskbar list, registers broadcast receivers
 * and updates one-time preference flags, all only while the activity is neither finishing nor
 * destroyed. Whatever the activity state, that mode ends by adding an idle handler to the current
 * thread's message queue.
 */
package unnamed;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.room.util.DBUtil;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import java.util.List;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.real.launcher.wp.ten.R;

public final class MainActivityStartupTask implements Runnable {
    public final byte mode;
    /**
     * Both branches cast this holder's owner to MainActivity, so it must hold one.
     */
    public final BackgroundTask3 host;

    public MainActivityStartupTask(BackgroundTask3 startupHolder, byte b) {
        this.mode = b;
        this.host = startupHolder;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        BackgroundTask3 startupHolder = this.host;
        switch (b) {
            case 0:
                BackgroundTask3 imageTaskParams = startupHolder;
                try {
                    // Initialisation comes before getInstance, since Remote Config needs an
                    // initialised default app.
                    FirebaseApp.initializeApp(((MainActivity) imageTaskParams.owner).activity);
                    ((MainActivity) imageTaskParams.owner).remoteConfig = FirebaseRemoteConfig.getInstance();
                    return;
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                    return;
                }
            default:
                MainActivity ma = (MainActivity) startupHolder.owner;
                // The task can run after the activity has begun finishing, so all activity work
                // sits under this check; the idle handler after the block is still added.
                if (!ma.isFinishing() && !ma.isDestroyed()) {
                    ma.runOnExecutor(new MainActivityTask2(ma, (byte) 15));
                    ma.loadSettingsValues();
                    ma.pendingItems.clear();
                    // Captured once here; the first-load branch below and the final panel-listener
                    // posting both use this copy.
                    boolean isAppLoadingFirstTime = LauncherPrefs.isFirstAppLoad(ma.activity);
                    ma.runOnExecutor(new FirstLoadTask(ma, isAppLoadingFirstTime, (byte) 0));
                    if (isAppLoadingFirstTime) {
                        // A first load fetches remote config and queues task 16, logging a failure
                        // to queue instead of aborting startup.
                        ma.fetchRemoteConfig();
                        try {
                            ma.runOnExecutor(new MainActivityTask2(ma, (byte) 16));
                        } catch (Exception e) {
                            Logger.logError("MainActivity", e);
                        }
                    } else {
                        // Later loads run action 3 on a fresh thread rather than the executor.
                        new Thread(new MainActivityActionTask(ma, (byte) 3)).start();
                        // One-time migration: the flag is stored true before task 17 is queued, so
                        // the task is queued on at most one launch while the preference persists.
                        if (!MathUtils.getBoolean(ma.activity, "isUpdatedGestureSettings", false)) {
                            SharedPreferences.Editor edit = AppPrefs.get(ma.activity.getApplicationContext()).edit();
                            edit.putBoolean("isUpdatedGestureSettings", true);
                            edit.apply();
                            ma.runOnExecutor(new MainActivityTask2(ma, (byte) 17));
                        }
                    }
                    if (!MathUtils.getBoolean(ma.activity, "swipeDownPanelReverted", false)) {
                        ma.runOnExecutor(new MainActivityTask(ma, (byte) 20));
                    }
                    ma.applyThemeFromReferrer();
                    ma.rootLayout.postDelayed(new MainActivityTask2(ma, (byte) 18), 5000L);
                    // With recent apps off the notifications area is hidden; with them on, icon
                    // images are cleared and the folder button hidden.
                    if (!LauncherPrefs.isRecentAppsEnabled(ma)) {
                        ma.notificationsLayout.setVisibility(View.GONE);
                    } else if (LauncherPrefs.isRecentAppsEnabled(ma)) {
                        ma.clearIconImages();
                        ma.folderButton.setVisibility(View.GONE);
                    }
                    // Failures while hiding the start menu are swallowed so the rest of startup
                    // still runs.
                    try {
                        ma.hideStartMenu();
                    } catch (Exception unused) {
                    }


                    // The taskbar list scrolls horizontally, has no item animator, and one adapter
                    // object is shared through gridAdapter and taskbarAdapter.
                    ma.appList4 = (RecyclerView) ma.findViewById( R.id.rv_taskbar );
                    ma.gridAdapter = ma.taskbarAdapter = new IconPickerAdapter(ma.activity, ma.appDetailItems);
                    ma.appList4.setLayoutManager(new LinearLayoutManager(ma.activity, RecyclerView.HORIZONTAL, false));
                    ma.appList4.addItemDecoration(new ItemOffsetDecoration(ma.activity, R.dimen.small_margin));
                    ma.appList4.setItemAnimator(null);
                    ma.appList4.setAdapter(ma.gridAdapter);
                    // The apps pinned to the taskbar are read back off the main thread into the list the adapter shows.
                    ma.runInBackground(() -> ma.runOnUi(new ShortcutTask(ma, (List) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database,
                            true, false, new AppQueryTask((byte) 15, null, false)), (byte) 1)));

                    // This filter gathers system state changes and the package-specific
                    // notification action; it is registered after the package, USB and local
                    // receivers.
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.intent.action.AIRPLANE_MODE");
                    intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
                    intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                    intentFilter.addAction("android.location.PROVIDERS_CHANGED");
                    intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                    intentFilter.addAction("android.intent.action.SCREEN_OFF");
                    intentFilter.addAction("from_notification_service" + ma.getPackageName());
                    IntentFilter intentFilter3 = new IntentFilter();
                    intentFilter3.addAction("android.intent.action.PACKAGE_ADDED");
                    intentFilter3.addAction("android.intent.action.PACKAGE_REMOVED");
                    // Package added and removed broadcasts carry a package: URI, so the filter
                    // needs this data scheme to match them.
                    intentFilter3.addDataScheme("package");

                    BackgroundReceivers br = ma.backgroundReceivers;
                    br.register(ma.broadcastHelper6, intentFilter3, 2);

                    IntentFilter intentFilter2 = new IntentFilter("com.android.USB_PERMISSION");
                    intentFilter2.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
                    intentFilter2.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    br.register(ma.broadcastHelper7, intentFilter2, 4);
                    IntentFilter intentFilter4 = new IntentFilter();
                    intentFilter4.addAction("from_notification_service" + ma.getPackageName());

                    // The notification action is also registered through LocalBroadcastManager so
                    // in-process sends reach broadcastHelper5; a failure is logged and
                    // registration carries on.
                    try {
                        LocalBroadcastManager.getInstance(ma.activity).registerReceiver(ma.broadcastHelper5, intentFilter4);
                    } catch (Exception exception) {
                        Logger.logError("MainActivity", exception);
                    }

                    br.register(ma.broadcastHelper4, intentFilter, 4);
                    br.register(ma.broadcastHelper3, new IntentFilter("xxx.yyy.zzz.ok"), 2);
                    IntentFilter intentFilter7 = new IntentFilter(MainActivity.REFRESH_ICONS_ACTION);
                    br.register(ma.broadcastHelper1, intentFilter7, 4);
                    IntentFilter intentFilter8 = new IntentFilter(MainActivity.WALLPAPER_REFRESH_ACTION);
                    br.register(ma.broadcastHelper2, intentFilter8, 4);
                    // The battery receiver is registered only when colorHelper reports any of
                    // these widget classes.
                    if (ma.colorHelper.hasAnyOf(BatteryWidget.class,CalendarWidgetView.class,NoteWidgetView.class,ActivityWidgetView.class,PhotoWidgetView.class,MusicWidgetView.class)) {
                        ma.registerBatteryReceiver();
                    }
                    AnimationLoader networkListener = ma.networkListener;
                    // With no network listener, its start task is not posted.
                    if (networkListener != null) {
                        BackgroundExecutor.post(new AnimationStartTask(networkListener, (byte) 1));
                    }
                    ma.cortanaExpandableLayout.setOnExpansionUpdateListener(new ExpansionListener(ma));
                    // One-time grid refresh: on a non-first load with the flag still true, the
                    // flag is cleared, a refresh is requested and task 19 runs on the executor; on
                    // a first load the flag is only cleared, so that refresh never follows.
                    if (MathUtils.getBoolean(ma.activity, "refresh_grid_on_start9", true) && !LauncherPrefs.isFirstAppLoad(ma.activity)) {
                        SharedPreferences.Editor edit2 = AppPrefs.get(ma.activity.getApplicationContext()).edit();
                        edit2.putBoolean("refresh_grid_on_start9", false);
                        edit2.apply();
                        LauncherPrefs.setRefreshGrid(ma.activity, true);
                        ma.isDragging = true;
                        BackgroundExecutor.execute(ma.executor, new MainActivityTask2(ma, (byte) 19));
                    } else if (LauncherPrefs.isFirstAppLoad(ma.activity)) {
                        SharedPreferences.Editor edit3 = AppPrefs.get(ma.activity.getApplicationContext()).edit();
                        edit3.putBoolean("refresh_grid_on_start9", false);
                        edit3.apply();
                    }
                    SharedPreferences.Editor edit4 = AppPrefs.get(ma.activity.getApplicationContext()).edit();
                    // Cleared on every run that gets past the finishing check.
                    edit4.putBoolean("isAppLoadingFirstTime", false);
                    edit4.apply();
                    if (!isAppLoadingFirstTime) {
                        // Only later loads post the panel listener, four seconds from here.
                        ma.rootLayout.postDelayed(ma.panelListener, 4000L);
                    }
                }
                Looper.myQueue().addIdleHandler(new StartupIdleHandler(this, (byte) 2));
                return;
        }
    }
}
