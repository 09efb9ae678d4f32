package com.calroro.w10launcher.activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;
import unnamed.RecentItem;
import unnamed.SearchFilter;
import unnamed.LauncherSetupCallback;
import unnamed.FileExplorerFragment;
import unnamed.TaskRunner;
import unnamed.Interpolation;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.WallpaperPalette;
import unnamed.RecentThumbsPopup;
import unnamed.OnItemTouchListener;
import unnamed.SearchPanel;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.DeskPanelLayer;
import unnamed.OnHomeChangeListener;
import unnamed.DrawableFactory;
import unnamed.SearchPanelHelper;
import unnamed.MainActivityTask2;
import unnamed.PrefsUtil;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.RecentAppsAdapter;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.RecentItemClickListener;
import unnamed.PermissionUtil;
import unnamed.EventBus;
import unnamed.ConfigHelper;
import unnamed.DisplaySettingsObserver;

public class MainActivity extends BaseActivity
        implements SensorEventListener, View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, OnItemTouchListener, ExtrasHost {


    /**
     * These are the runtime permissions asked for together, with request code 16, before Bluetooth
     * settings are opened on API 33 and above.
     */
    public static final String[] bluetoothPermissions = {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};

    public TelephonyManager telephonyManager;

    public DeskPanelLayer deskPanelLayer;

    public NotificationManager notificationManager;

    public AudioManager audioManager;


    public AppCompatSeekBar brightnessSeekBar;


    public ImageView recentThumbTwo;

    public LottieAnimationView loadingAnimation;
    public LottieAnimationView bootAnimation;
    public LottieAnimationView batteryAnimation;
    public LottieAnimationView airplaneAnim;

    public LinearLayout batteryInfoLayout;

    public HomeScreenView homeScreen;
    public FileExplorerFragment firstFolderFragment;
    public FileExplorerFragment contentHost;

    public ConfigHelper configHelper;

    public TextView clockLabel;
    public ImageView avatarView;

    public DragDismissLayout dismissLayout;
    public long lastUpdateTime;

    public int animIndex;
    public DisplaySettingsObserver displayObserver;
    public ExpandableLayout cortanaExpandableLayout;
    public ImageView calendarIcon;

    public boolean dragPending = false;
    public RelativeLayout rootLayout2;
    public MainActivity activity;
    public String purchaseItemType = null;
    public String purchaseItemName = null;

    /**
     * Volatile so a reassigned list is seen by other threads. It does not make the list's contents
     * thread-safe.
     */
    public volatile ArrayList appItems = new ArrayList<>();

    public List appInfos = new ArrayList<>();
    /**
     * Holds the PIN digits typed so far. The click handler only ever sets it to a non-null string.
     */
    public String enteredPassword = "";
    public final HashMap activityInfoMap;
    public final ArrayList animatedViews = new ArrayList<>();
    public Intent lastBatteryIntent;
    public RelativeLayout rootLayout;
    public LottieAnimationView bluetoothAnim;

    public DragDismissLayout hiddenIconsLayout;
    public DragDismissLayout actionCenterLayout;
    public LinearLayout brightnessRow;
    public Animation clickAnimation;

    public final byte menuStyle;
    public final byte dialogMode;

    public final LauncherSetupCallback actionCenterCallback;


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not matched below are ignored.
        int id2 = v.getId();

        // Apps cannot switch airplane mode themselves, so this always opens a settings screen.
        if (id2 == R.id.ll_airplane) {
            // The settings panel actions exist only from API 29. Older releases fall back to the
            // full settings screens.
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.INTERNET_CONNECTIVITY",
                        "android.settings.AIRPLANE_MODE_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.AIRPLANE_MODE_SETTINGS",
                        "android.settings.WIRELESS_SETTINGS");
            }
        } else if (id2 == R.id.iv_wifi) {
            // From API 29 apps can no longer switch Wi-Fi on or off, so the Wi-Fi panel is opened
            // instead. Older releases toggle Wi-Fi directly.
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.WIFI",
                        "android.settings.WIFI_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.toggleWifi(activity, v, false);
            }
        } else if (id2 == R.id.ll_wifi) {
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.WIFI",
                        "android.settings.WIFI_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.toggleWifi(activity, v, true);
            }
        } else if (id2 == R.id.ll_bluetooth) {
            // On API 33 and above, the Bluetooth permissions are requested with code 16 before
            // settings are opened. Below 33, Bluetooth is enabled directly.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!PermissionUtil.hasPermissions(activity, bluetoothPermissions)) {
                    PermissionUtil.requestPermissions(activity, this.getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                } else {
                    LauncherUtils.openFirstAvailableSettings(activity, "android.settings.BLUETOOTH_SETTINGS",
                            "android.settings.WIRELESS_SETTINGS", "android.settings.SETTINGS");
                }
            } else {
                LauncherUtils.enableBluetooth(activity);
            }
        } else if (id2 == R.id.ll_flash) {
            toggleFlash();

        } else if (id2 == R.id.ll_brightness) {
            // Changing brightness mode or rotation writes Settings.System, which needs the
            // write-settings grant. Codes 32 and 31 tell the two requests apart in the result.
            if (!Settings.System.canWrite(activity)) {
                LauncherUtils.openWriteSettingsPage(activity, 32);
                return;
            }
            toggleBrightnessMode();
            // Brightness mode 0 is manual, and only then is the slider enabled.
            if (getBrightnessMode() == 0) {
                brightnessSeekBar.setEnabled(true);
                return;
            }
        } else if (id2 == R.id.ll_data) {
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.INTERNET_CONNECTIVITY",
                        "android.settings.DATA_ROAMING_SETTINGS", "android.settings.WIRELESS_SETTINGS");
                return;
            }
            // This named settings component does not exist on every device. The fallback is the
            // roaming settings screen, and if that also fails a message is shown. Both attempts
            // use request code 34.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));

                startActivityForResult(intent, 34);
            } catch (Exception e) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), 34);
                } catch (Exception e1) {
                    PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);

                    return;
                }
            }
        } else if (id2 == R.id.ll_rotate) {

            if (Settings.System.canWrite(activity)) {
                toggleAutoRotation();

            } else {
                LauncherUtils.openWriteSettingsPage(activity, 31);
            }
        } else if (id2 == R.id.ll_sound) { // used for ringer control
            try {
                if (notificationManager != null) {
                    // Switching ringer mode into or out of Do Not Disturb needs notification
                    // policy access. Without it, the access settings screen is opened instead.
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        LauncherUtils.toggleRingerMode(this, clockLabel, bootAnimation, true);
                    } else {
                        // Without a NotificationManager, the tap does nothing.
                        startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    }
                }
            } catch (Exception e) {
                PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);

            }

        } else if (id2 == R.id.ll_hidden_calendar) {
            hideCalendarPanel();

        } else if (id2 == R.id.BatteryInfo) {

            // Some devices have no battery usage screen. The failure is only logged.
            try {
                startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger.logError("MainActivity", activityNotFoundException);
            }
        } else if (id2 == R.id.ll_location) {
            try {
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 33);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger.logError("MainActivity", activityNotFoundException);
            }
        } else if (id2 == R.id.ll_hotspot) {

            // The tethering screen is started by explicit component. Devices that lack it or do
            // not export it show a message instead.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                startActivityForResult(intent, 35);
            } catch (Exception e) {
                PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);
            }
        } else if (id2 == R.id.tv_clearAll) {
            // Posting to the main looper runs the task after this click has finished being
            // handled.
            new Handler(Looper.getMainLooper()).post(new MainActivityTask2(this, (byte) 5));
        } else if (id2 == R.id.rl_enable_noti) {
            try {
                LauncherUtils.openNotificationListenerSettings(this);
            } catch (Exception e) {
                MiscUtils.makeToast(this.activity, R.string.settings_not_found, 0).show();
            }

            // The action centre is closed after the user is sent to notification listener
            // settings.
            if (actionCenterLayout.getVisibility() == View.VISIBLE) {
                hideDragDismissLayer();
            }
        } else if (id2 == R.id.ll_background) {
            batteryAnimation.f();

            // The animation starts first, and the task runs 500 ms later.
            rootLayout.postDelayed(new MainActivityTask2(this, (byte) 6), 500L);
        } else if (id2 == R.id.ll_system_settings) {
            bluetoothAnim.f();

            rootLayout.postDelayed(new MainActivityTask2(this, (byte) 7), 500L);

        } else if (id2 == R.id.iv_hidden_icons) {
            findViewById(R.id.iv_hidden_icons).startAnimation(clickAnimation);
            if (LauncherPrefs.isAuroraGlass(this)) {
                View anchor = findViewById(R.id.iv_hidden_icons);
                List infos = this.appInfos;
                FileExplorerFragment firstFragment = this.firstFolderFragment;
                FileExplorerFragment secondFragment = this.contentHost;
                java.util.List normalized2 = infos;
                boolean recentEnabled = LauncherPrefs.isRecentAppsEnabled(activity);
                EventBus.post("recent_apps");
                // Build a popup anchored to the hidden-icons button showing the
                // recent apps in a grid of tiles.
                float d = getResources().getDisplayMetrics().density;
                // The 8 dp padding is converted to pixels and rounded. For example, density 2.75
                // gives 22 px.
                int pad = Math.round(8 * d);

                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(pad, pad, pad, pad);
                WallpaperPalette.initialize(this);
                android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                // Translucent backplate tinted with the palette colour.
                int surface = WallpaperPalette.primaryNeutralColor();
                // Keeps the palette colour's RGB and replaces its alpha with 0xD8 (216 of 255,
                // about 85% opaque), so the backplate stays see-through whatever alpha the palette
                // returns. For example, 0xFF336699 becomes 0xD8336699.
                bg.setColor(0xD8000000 | (surface & 0x00FFFFFF));
                bg.setCornerRadius(16 * d);
                content.setBackground(DrawableFactory.decorate(bg, this, 1, 16f));

                // Passing true makes the popup focusable, so the back key dismisses it before
                // reaching the activity.
                android.widget.PopupWindow pw = new android.widget.PopupWindow(
                        content,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                // A background drawable, even a transparent one, is what lets outside touches
                // dismiss a PopupWindow on older platform releases.
                pw.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                pw.setOutsideTouchable(true);
                pw.setElevation(8 * d);

                final int COLS = 6;
                // Tile and icon sizes are in dp, rounded to pixels. For example, density 3 gives
                // 156 px tiles and 102 px icons, so icons sit inside their cells with room for the
                // rounded background.
                final int TILE_SIZE = Math.round(52 * d);
                final int ICON_SIZE = Math.round(34 * d);
                // When recent apps are disabled, count is forced to 0 and only the empty-state
                // text is shown, whatever the list holds.
                int count = recentEnabled ? normalized2.size() : 0;
                if (count == 0) {
                    android.widget.TextView empty = new android.widget.TextView(this);
                    empty.setText(R.string.aurora_recent_empty);
                    empty.setTextColor(0xE6FFFFFF);
                    empty.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
                    empty.setPadding(pad, pad, pad, pad);
                    content.addView(empty);
                } else {
                    RecentAppsAdapter adapter = new RecentAppsAdapter(this, normalized2);
                    // Parent passed to the adapter when inflating the tiles.
                    android.widget.FrameLayout host = new android.widget.FrameLayout(this);
                    android.widget.LinearLayout row = null;
                    for (int i = 0; i < count; i++) {
                        // Every sixth tile starts a new horizontal row. For example, 13 recent
                        // apps give rows of 6, 6 and 1. Row is never null when used, because i=0
                        // always creates the first row.
                        if (i % COLS == 0) {
                            row = new android.widget.LinearLayout(this);
                            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            content.addView(row);
                        }

                        // Inflate the adapter's tile, then show it as an icon only,
                        // centred in its own equal-size box.
                        android.view.View tile = adapter.getView(i, null, host);

                        // Hide the app-name label.
                        android.view.View nameView = tile.findViewById(R.id.tv_name);
                        if (nameView != null) {
                            nameView.setVisibility(android.view.View.GONE);
                        }

                        // Force the icon ImageView to a fixed square so the grid is uniform.
                        android.view.View iconView = tile.findViewById(R.id.iv_icon);
                        if (iconView != null) {
                            android.view.ViewGroup.LayoutParams ilp = iconView.getLayoutParams();
                            ilp.width = ICON_SIZE;
                            ilp.height = ICON_SIZE;
                            iconView.setLayoutParams(ilp);
                        }

                        // Equal-size square cell centring the tile; rounded item background.
                        android.widget.FrameLayout cell = new android.widget.FrameLayout(this);
                        cell.addView(tile, new android.widget.FrameLayout.LayoutParams(
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.view.Gravity.CENTER));

                        // Rounded per-item background: white at rest, a translucent
                        // white ripple when touched.
                        android.graphics.drawable.GradientDrawable cellBg =
                                new android.graphics.drawable.GradientDrawable();
                        cellBg.setColor(0xFFFFFFFF);                       // #FFFFFF
                        cellBg.setCornerRadius(10 * d);
                        android.graphics.drawable.RippleDrawable cellRipple =
                                new android.graphics.drawable.RippleDrawable(
                                        android.content.res.ColorStateList.valueOf(0x40FFFFFF), // #40FFFFFF
                                        null,
                                        cellBg);
                        cell.setBackground(cellRipple);

                        // Content description so screen readers announce the tile name.
                        cell.setContentDescription(((RecentItem) normalized2.get(i)).label);

                        final android.widget.PopupWindow popup = pw;
                        final FileExplorerFragment firstTarget = firstFragment;
                        final FileExplorerFragment secondTarget = secondFragment;
                        final RecentItem item = (RecentItem) normalized2.get(i);
                        cell.setOnClickListener(new RecentItemClickListener(popup, this, firstTarget, secondTarget, item, (byte) 0));

                        // The tile keeps its own click listener; route taps to the cell.
                        tile.setClickable(false);

                        android.widget.LinearLayout.LayoutParams cellLp = new android.widget.LinearLayout.LayoutParams(
                                TILE_SIZE, TILE_SIZE);
                        row.addView(cell, cellLp);
                    }
                }

                // The popup has not been laid out yet, so its size is measured here first. The
                // position maths below needs the measured width and height.
                content.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int pw2 = content.getMeasuredWidth();
                int ph = content.getMeasuredHeight();

                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                int sw = getResources().getDisplayMetrics().widthPixels;
                int gap = Math.round(10 * d);
                int margin = Math.round(8 * d);
                // Centres the popup over the anchor, then clamps it between margin and sw - pw2 -
                // margin. For example, at density 2 with the anchor at x=100, width 40, and
                // pw2=300: x = 100 + 20 - 150 = -30, which clamps to 16. If the popup is wider
                // than the screen, maxX falls below margin and Math.max pins x to margin.
                int x = loc[0] + anchor.getWidth() / 2 - pw2 / 2;
                int maxX = sw - pw2 - margin;
                x = Math.max(margin, Math.min(x, maxX));
                // Places the popup gap pixels above the anchor. When there is no room above, y is
                // clamped to the top margin, and the popup may then overlap the anchor.
                int y = loc[1] - ph - gap;
                if (y < margin) {
                    y = margin;
                }

                pw.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
                // In Aurora glass mode the popup replaces the hidden-icons panel, so none of the
                // panel logic below runs.
                return;
            }

            // The button toggles: a tap while the panel is showing hides it and stops.
            if (hiddenIconsLayout.getVisibility() != View.GONE) {
                hideWidgetPanel();
                return;
            }

            // If another panel is open, the first tap only closes it. A second tap is needed to
            // open the hidden-icons panel.
            if (hasOpenPanel()) {
                hideOverlays();
                return;
            }

            if (hiddenIconsLayout.getVisibility() == View.GONE) {
                EventBus.post("hidden_icons");
                // Cancels any running animation on the panel so it cannot keep changing the alpha
                // or visibility set next. The panel starts visible but fully transparent, and the
                // posted task runs after the current frame.
                hiddenIconsLayout.animate().cancel();
                hiddenIconsLayout.setVisibility(View.VISIBLE);
                hiddenIconsLayout.setAlpha(0f);
                hiddenIconsLayout.post(new MainActivityTask2(this, (byte) 26));
            }

            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // the last battery intent without registering anything. It can return null, in which
            // case the cached intent is reused.
            Intent batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryStatus != null) {
                lastBatteryIntent = batteryStatus;
                updateBatteryStatus(batteryStatus);
            } else if (lastBatteryIntent != null) {
                updateBatteryStatus(lastBatteryIntent);
            }
            postToView(batteryInfoLayout);
        } else if (id2 == R.id.iv_volume) {
            if (audioManager != null) {

                // ADJUST_SAME with FLAG_SHOW_UI leaves the music volume unchanged and only shows
                // the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
        } else if (id2 == R.id.iv_bluetooth) {
            try {
                // Below API 33 no runtime check is made here, and settings open directly.
                if ((Build.VERSION.SDK_INT < 33) || PermissionUtil.hasPermissions(this.activity, bluetoothPermissions)) {
                    LauncherUtils.openFirstAvailableSettings(this.activity, "android.settings.BLUETOOTH_SETTINGS",
                            "android.settings.WIRELESS_SETTINGS", "android.settings.SETTINGS");
                } else {
                    PermissionUtil.requestPermissions(this.activity, this.getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                }
            } catch (Exception e) {
                Logger.logError("MainActivity", e);
                MiscUtils.makeToast(this, R.string.settings_not_found, 1).show();
            }
        } else if (id2 == R.id.iv_gsmSignalInfo) {
            try {

                startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            } catch (Exception e2) {
                Logger.logError("MainActivity", e2);
                MiscUtils.makeToast(this, R.string.settings_not_found, 1).show();
            }
        } else if (id2 == R.id.rl_recent_thumbs) {
            RecentThumbsPopup obj = new RecentThumbsPopup(this.activity, this.firstFolderFragment, this.contentHost, this.appInfos, this.activityInfoMap);

            obj.show();
        } else {
            if (id2 == R.id.ib_cortana) {
                findViewById(R.id.ib_cortana).startAnimation(clickAnimation);
                // A tap on the search button collapses it when expanded. Otherwise any other open
                // panel is closed first, and that tap does nothing more.
                if (cortanaExpandableLayout.a()) {
                    collapseSearch();
                } else {
                    if (hasOpenPanel()) {
                        hideOverlays();
                        return;
                    }
                    View panel = findViewById(R.id.ll_cortana_main);
                    // The search panel is found by its view tag. When it is missing, only the
                    // expandable layout is opened.
                    View searchViewTag = panel == null ? null : panel.findViewWithTag("aurora_search_panel");
                    SearchPanel searchPanel = searchViewTag instanceof SearchPanel ? (SearchPanel) searchViewTag : null;
                    if (searchPanel != null) {

                        // Each time search opens, the filter resets to ALL and the results scroll
                        // back to the top.
                        searchPanel.currentFilter = SearchFilter.ALL;
                        searchPanel.refreshFilterTabs();
                        searchPanel.resultScroll.scrollTo(0, 0);

                        Context context = searchPanel.activity;
                        // Without storage permission the recent-file list is emptied. With it, the
                        // files are loaded on the background executor using the application
                        // context.
                        if (!SearchPanelHelper.hasStoragePermission(context)) {
                            searchPanel.recentFiles = Collections.emptyList();
                        } else {
                            Context appContext = context.getApplicationContext();
                            BackgroundExecutor.execute(SearchPanelHelper.executor, new TaskRunner(searchPanel, appContext, (byte) 13));
                        }

                        // Results are refreshed straight away, whether or not the background load
                        // has finished.
                        searchPanel.refreshResults();
                        View cortanaPanelLayout = findViewById(R.id.ll_cortana_panel);
                        View scrim = null;
                        if (cortanaPanelLayout != null && cortanaPanelLayout.getParent() instanceof ViewGroup) {
                            scrim = ((ViewGroup) cortanaPanelLayout.getParent()).findViewWithTag("aurora_search_scrim");
                        }
                        if (scrim != null) {
                            scrim.setVisibility(View.VISIBLE);
                        }
                    }
                    EventBus.post("search");
                    cortanaExpandableLayout.b(true, true);
                }
            } else if (id2 == R.id.iv_num_zero) {
                // A digit is appended on every press. Only the dot display stops updating after
                // five characters, so the entered string can grow longer than five.
                String str = Interpolation.concat(new StringBuilder(), this.enteredPassword, "0");
                this.enteredPassword = str;
                if (str.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_one) {
                String str2 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "1");
                this.enteredPassword = str2;
                if (str2.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_two) {
                String str3 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "2");
                this.enteredPassword = str3;
                if (str3.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_three) {
                String str4 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "3");
                this.enteredPassword = str4;
                if (str4.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_four) {
                String str5 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "4");
                this.enteredPassword = str5;
                if (str5.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_five) {
                String strVar = Interpolation.concat(new StringBuilder(), this.enteredPassword, "5");
                this.enteredPassword = strVar;
                if (strVar.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_six) {
                String str6 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "6");
                this.enteredPassword = str6;
                if (str6.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_seven) {
                String str7 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "7");
                this.enteredPassword = str7;
                if (str7.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_eight) {
                String str8 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "8");
                this.enteredPassword = str8;
                if (str8.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_nine) {
                String strVar = Interpolation.concat(new StringBuilder(), this.enteredPassword, "9");
                this.enteredPassword = strVar;
                if (strVar.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_delete_text) {
                String str = this.enteredPassword;
                // Deleting from an empty entry leaves it unchanged. The dots are redrawn either
                // way.
                if (str != null && str.length() > 0) {
                    str = PrefsUtil.dropLast(str, 1, 0);
                }
                this.enteredPassword = str;
                updatePasscodeDots(str);
            } else if (id2 == R.id.iv_confirm_pass) {
                // Compare the entered PIN with the saved launcher PIN.
                final String saved = LauncherPrefs.getHideAppPin(this);
                // The trimmed entry must equal the whole saved PIN. On a match the PIN view is
                // hidden and emptied, and the content layout is shown.
                if (saved.equals(this.enteredPassword.trim())) {
                    final LinearLayout llPinView = (LinearLayout) findViewById(R.id.ll_launcher_password);
                    llPinView.setVisibility(View.GONE);
                    llPinView.removeAllViews();
                    rootLayout2.setVisibility(View.VISIBLE);
                    this.enteredPassword = "";
                } else {
                    // A wrong PIN shakes the layout and clears both the entry and the dots, so the
                    // next attempt starts from nothing.
                    View root = findViewById(R.id.shakelayout);
                    root.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake));
                    this.enteredPassword = "";
                    updatePasscodeDots("");
                }
            }
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Activity requires the super call here and throws if it is skipped. The night-mode check
        // runs after the base class has applied the new configuration.
        super.onConfigurationChanged(newConfig);
        checkNightModeChange();
    }

}
