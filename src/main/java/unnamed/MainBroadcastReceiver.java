/*
 * Routes each broadcast to a MainActivity in one of nine ways, chosen by the type byte fixed at
 * construction: values 0 to 7 each select a case, and any other value handles battery changes.
 * Case 0 applies appearance extras to static settings and preferences, then refreshes the home
 * screen and the customizer once. The other cases filter by action and hand work to the activity,
 * its executor, the UI thread or TaskDispatcher. All but case 0 tolerate a null intent, and cases
 * 4 to 7 and the battery case log exceptions instead of letting them escape.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

public final class MainBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Fixed for the receiver's lifetime, so each instance serves exactly one branch of onReceive.
     */
    public final byte type;
    public final MainActivity activity;

    public MainBroadcastReceiver(MainActivity mainActivity, byte b) {
        this.type = b;
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // Appearance changes are dropped once the activity is finishing or destroyed,
                // before any extra is read.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Set when legacy, nomono, night, any theme extra or dim is applied; the large
                // extra leaves it unset and rescales the layout itself.
                boolean noCallbacksPosted = false;
                if (intent.hasExtra("legacy")) {
                    DisplaySettings.legacyMode = intent.getBooleanExtra("legacy", false);
                    // The whole cache is emptied after the flag changes, so no entry stored before
                    // the change is served afterwards; the nomono branch does the same.
                    DisplaySettings.cache.evictAll();
                    noCallbacksPosted = true;
                }
                if (intent.hasExtra("nomono")) {
                    DisplaySettings.noMono = intent.getBooleanExtra("nomono", false);
                    DisplaySettings.cache.evictAll();
                    noCallbacksPosted = true;
                }
                if (intent.hasExtra("night")) {
                    String string = intent.getStringExtra("night");
                    MainActivity mainActivity = activity;
                    // "on" gives TRUE, "off" gives FALSE, and any other or missing value gives
                    // null; for example "auto" yields null.
                    ThemeManager.darkModeOverride = "on".equals(string) ? Boolean.TRUE : "off".equals(string) ? Boolean.FALSE : null;
                    ThemeManager.refreshTheme(mainActivity);
                    noCallbacksPosted = true;
                }
                if (intent.hasExtra("style") || intent.hasExtra("mode") ||
                        intent.hasExtra("hue") || intent.hasExtra("intensity")) {
                    // The saved theme supplies each default, so an intent carrying only hue keeps
                    // the stored style, mode and intensity and replaces just the hue.
                    ThemeConfig themeConfig = ThemeManager.loadTheme(activity);
                    ThemeManager.saveTheme(activity, intent.getIntExtra("style", themeConfig.style),
                            intent.getIntExtra("mode", themeConfig.mode),
                            intent.getFloatExtra("hue", themeConfig.hue),
                            intent.getFloatExtra("intensity", themeConfig.intensity));
                    noCallbacksPosted = true;
                }
                if (intent.hasExtra("dim")) {
                    noCallbacksPosted = true;
                    MainActivity activity = MainBroadcastReceiver.this.activity;
                    boolean booleanExtra = intent.getBooleanExtra("dim", false);
                    // Editor.apply updates the in-memory preferences at once and writes them to
                    // disk in the background.
                    ThemeManager.getPreferences(activity).edit().putBoolean("dim", booleanExtra).apply();
                }
                if (intent.hasExtra("large")) {
                    MainActivity activity = MainBroadcastReceiver.this.activity;
                    boolean booleanExtra = intent.getBooleanExtra("large", false);
                    ThemeManager.getPreferences(activity).edit().putBoolean("large", booleanExtra).apply();
                    // Layout scaling runs right after the flag is stored, independently of the
                    // shared refresh below.
                    LayoutScaler.apply(MainBroadcastReceiver.this.activity);
                }
                // Running the refresh once here, after all extras, gives a single refresh even
                // when an intent carries several extras.
                if (noCallbacksPosted) {
                    StyleCustomizer.refreshHome(activity, null);
                    final StyleCustomizer instance;
                    // The static instance is read into a local and null-checked, so the update
                    // runs only while a customizer instance exists.
                    if ((instance = StyleCustomizer.instance) != null) {
                        instance.updateState(false);
                        StyleCustomizer.instance.scheduleUpdate();
                    }
                }
                if (intent.hasExtra("orient")) {
                    final String stringExtra = intent.getStringExtra("orient");
                    int lookVersion;
                    // "land" maps to 0 and "port" to 1, the platform's landscape and portrait
                    // orientation constants; any other string, or none, gives -2.
                    if ("land".equals(stringExtra)) {
                        lookVersion = 0;
                    }
                    else {
                        lookVersion = -2;
                        if ("port".equals(stringExtra)) {
                            lookVersion = 1;
                        }
                    }
                    // The raw value, including -2, is kept in StyleCustomizer.lookVersion, while
                    // the activity receives -1 in place of -2.
                    StyleCustomizer.lookVersion = lookVersion;
                    // -2 means no forced orientation
                    activity.setRequestedOrientation((lookVersion == -2) ? -1 : lookVersion);
                }
                // Close is handled before open, so an intent with both dismisses any current
                // customizer and then shows one.
                if (intent.getBooleanExtra("close", false)) {
                    final StyleCustomizer instance = StyleCustomizer.instance;
                    if (instance != null) {
                        instance.dismiss(true);
                    }
                }
                if (intent.getBooleanExtra("open", false)) {
                    StyleCustomizer.show(activity);
                }
                return;
            case 1:
                // Only the icon-refresh action triggers work, which is posted through ContextTasks
                // with this receiver rather than run inside onReceive.
                if (intent != null && MainActivity.REFRESH_ICONS_ACTION.equals(intent.getAction())) {
                    ContextTasks.post(context, new ButtonState(this, (byte)4));
                }
                return;
            case 2:
                final MainActivity activity2 = MainBroadcastReceiver.this.activity;
                if (intent != null && MainActivity.WALLPAPER_REFRESH_ACTION.equals(intent.getAction())) {
                    // The wallpaper path is read from launcher preferences on each broadcast, so
                    // the latest saved path is the one loaded.
                    activity2.loadWallpaperFromPath(LauncherPrefs.getWallpaperPath(activity2.activity));
                }
                return;
            case 3:
                if (intent != null && "xxx.yyy.zzz.ok".equals(intent.getAction())) {
                    // Only this exact action sets the flag, and no branch of this receiver clears
                    // it.
                    activity.isMenuOpen = true;
                }
                return;
            case 4:
                final MainActivity activity3 = MainBroadcastReceiver.this.activity;
                if (intent == null) {
                    return;
                }
                try {
                    // Each action is tested with String.matches, which treats the text as a
                    // regular expression in which each dot matches any character. Separate ifs let
                    // one intent run every branch it matches.
                    if (intent.getAction() != null) {
                        if (intent.getAction().matches("android.net.wifi.STATE_CHANGE")) {
                            LauncherUtils.isWifion(intent, activity3.activity, activity3.bgIcon, activity3.wifiText, activity3.startPanel, activity3.wifiAnimation);
                        }
                        if (intent.getAction().matches("android.net.wifi.RSSI_CHANGED")) {
                            final Context activityContext = activity3.activity;
                            final ImageView bgIcon = activity3.bgIcon;
                            // A missing newRssi extra becomes Integer.MIN_VALUE, which is passed
                            // to the task unchanged.
                            final int rssi = intent.getIntExtra("newRssi", Integer.MIN_VALUE);
                            final Context applicationContext = activityContext.getApplicationContext();
                            TaskDispatcher.dispatch(new TaskRunnable(applicationContext, rssi, bgIcon, (byte)11));
                        }
                        if (intent.getAction().matches("android.bluetooth.adapter.action.STATE_CHANGED")) {
                            final int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                            // Without a state extra the toggle is refreshed from the activity;
                            // otherwise the reported state decides.
                            if (intExtra == Integer.MIN_VALUE) {
                                activity3.refreshToggleState(true);
                            }
                            else {
                                // 12 is BluetoothAdapter.STATE_ON
                                boolean enabled = false;
                                // Only STATE_ON counts as enabled; for example, the turning-on
                                // state 11 gives false.
                                if (intExtra == 12) {
                                    enabled = true;
                                }
                                TaskDispatcher.dispatch(new ThemeUpdateTask(activity3, enabled, true, (byte)0));
                            }
                        }
                        if (intent.getAction().matches("android.intent.action.AIRPLANE_MODE")) {
                            // An airplane intent that carries state sets the mode directly; one
                            // without it makes the activity reload its settings values.
                            if (intent.hasExtra("state")) {
                                final boolean booleanExtra2 = intent.getBooleanExtra("state", false);
                                activity3.setAirplaneMode(booleanExtra2);
                            }
                            else {
                                activity3.loadSettingsValues();
                            }
                        }
                        if (intent.getAction().matches("android.intent.action.SCREEN_OFF")) {
                            activity3.showPasscodeLayout();
                        }
                        if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                            activity3.checkLocationStatus(true);
                        }
                        // The expected action is the prefix followed by the activity's package
                        // name, and it too is matched as a regular expression.
                        if (intent.getAction().matches("from_notification_service" + activity3.getPackageName())) {
                            // Handling runs on the activity's UI thread through a runnable that
                            // holds this receiver and the intent.
                            activity3.runOnUiThread(new TaskRunnable2((byte)11, this, intent, false));
                        }
                    }
                }
                catch (Exception ex) {
                    // Any exception is logged and ends this call, so action checks after the
                    // failing one are skipped.
                    Log.e("MainActivity", "Error in BroadcastReceiver", ex);
                }
                return;
            case 5:
                final MainActivity activity4 = MainBroadcastReceiver.this.activity;
                if (intent == null) {
                    return;
                }
                try {
                    // This is the same notification action as in case 4, handled by a runnable
                    // with a different code.
                    if (intent.getAction() != null && intent.getAction().matches("from_notification_service" + activity4.getPackageName())) {
                        activity4.runOnUiThread(new DispatchRunnable((byte)12, this, intent, false));
                    }
                }
                catch (Exception ex2) {
                    Log.e("MainActivity", "Error in notiReceiver", ex2);
                }
                return;
            case 6:
                // The widget info cache is cleared on every broadcast to this receiver, before the action
                // is checked, while holding a lock on the array itself.
                final SparseArray cache = WidgetInfoCache.cache;
                synchronized (cache) {
                    cache.clear();
                }
                try {
                    // Only PACKAGE_ADDED enters this block; other actions fall through to the
                    // removal checks below.
                    if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                        if (intent.getData() != null) {
                            // Package broadcasts carry a package: URI whose scheme-specific part
                            // is the package name.
                            final String packageName = intent.getData().getEncodedSchemeSpecificPart();
                            if (packageName != null && !packageName.isEmpty()) {
                                final Context applicationContext = context.getApplicationContext();
                                TaskDispatcher.dispatch(new PackageTask(applicationContext, packageName, (byte)3));
                            }
                        }
                        final BaseBundle extras = intent.getExtras();
                        // Missing extras count as not replacing. EXTRA_REPLACING is true when the
                        // add is part of an update, which skips the reload below.
                        final boolean replacing = extras != null ? extras.getBoolean("android.intent.extra.REPLACING") : false;
                        if (intent.getData() != null && !replacing) {
                            // The app-list check runs only when the createAppShortcutEnable
                            // preference is on; the reload at the end of this block runs either
                            // way.
                            if (PreferenceStore.getPrefs(activity.activity.getApplicationContext()).getBoolean("createAppShortcutEnable", false)) {
                                final String packageName2 = intent.getData().getEncodedSchemeSpecificPart();
                                if (packageName2 != null) {
                                    // Remember the package if it is not yet in the app list
                                    boolean found = false;
                                    try {
                                        // The scan keeps going after a match; if it throws, the
                                        // error is logged and found keeps whatever value it had
                                        // reached.
                                        for (int i = 0; i < activity.allApps.size(); i++) {
                                            if (((AppDetail) activity.allApps.get(i)).pkg != null
                                                    && ((AppDetail) activity.allApps.get(i)).pkg.equals(packageName2)) {
                                                found = true;
                                            }
                                        }
                                    }
                                    catch (Exception ex4) {
                                        Logger.log("MainActivity", ex4);
                                    }
                                    if (!found) {
                                        // Only a package absent from allApps is stored as pending,
                                        // replacing any earlier pending value.
                                        activity.pendingMessagePkg = packageName2;
                                    }
                                }
                            }
                            activity.executor.execute(new FirstLoadTask(activity, false, (byte)0));
                        }
                    }
                    // After an add, flow reaches the removal check here, which then returns
                    // because the action differs.
                    if (intent == null || intent.getAction() == null) {
                        return;
                    }
                    if (!intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                        return;
                    }
                    try {
                        final BaseBundle extras2 = intent.getExtras();
                        final boolean replacing2 = extras2 != null ? extras2.getBoolean("android.intent.extra.REPLACING") : false;
                        // A removal that is part of a replacement is ignored, so an update neither
                        // reloads the list nor posts the removal task.
                        if (intent.getData() != null && !replacing2) {
                            activity.executor.execute(new FirstLoadTask(activity, false, (byte)0));
                            final String packageName3 = intent.getData().getEncodedSchemeSpecificPart();
                            // The removed package's name goes to a background runnable after the
                            // reload is queued.
                            activity.runInBackground(new TaskRunnable2((byte)12, this, packageName3, false));
                        }
                    }
                    catch (Exception ex6) {
                        Logger.log("MainActivity", ex6);
                    }
                    // This check runs for every PACKAGE_REMOVED, replacing ones included: if the
                    // package stored in appliedFontPath2 is no longer installed, the theme colors
                    // are reset.
                    final String appliedPackage = activity.appliedFontPath2;
                    if (appliedPackage != null && !LauncherUtils.isPackageInstalled(activity.activity, appliedPackage)) {
                        activity.resetThemeColors(false);
                    }
                    return;
                }
                catch (IllegalStateException ex3) {
                    Log.e("MainActivity", "IllegalStateException in appInstallUninstallBr - activity destroyed", ex3);
                    return;
                }
                catch (Exception ex9) {
                    Log.e("MainActivity", "Error in appInstallUninstallBr", ex9);
                    return;
                }
            case 7:
                final MainActivity activity5 = MainBroadcastReceiver.this.activity;
                if (intent == null) {
                    return;
                }
                try {
                    if (intent.getAction() != null) {
                        final String action = intent.getAction();
                        if ("com.android.USB_PERMISSION".equals(action)) {
                            final UsbDevice usbDevice = (UsbDevice)intent.getParcelableExtra("device");
                            final boolean booleanExtra3 = intent.getBooleanExtra("permission", false);
                        }
                        else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                            if (activity5.rootLayout != null) {
                                // Attach work is delayed by 5000 ms and detach work by 200 ms, and
                                // neither is posted when rootLayout is null.
                                activity5.rootLayout.postDelayed(new UsbAttachTask(this, (byte)0), 5000L);
                            }
                        }
                        else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action) && activity5.rootLayout != null) {
                            activity5.rootLayout.postDelayed(new UsbAttachTask(this, (byte)1), 200L);
                        }
                    }
                }
                catch (Exception ex10) {
                    Log.e("MainActivity", "Error in usbReceiver", ex10);
                }
                return;
            default:
                try {
                    if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
                        // The intent is stored before dispatch, so the activity's last battery
                        // intent is already current when it is handled.
                        activity.lastBatteryIntent = intent;
                        activity.dispatchNewIntent(intent);
                    }
                }
                catch (Exception ex11) {
                    Log.e("MainActivity", "Error in batteryChangerReceiver", ex11);
                }
                return;
        }
    }
}
