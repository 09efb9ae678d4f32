package com.calroro.w10launcher.activity;
import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.a;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import unnamed.ActiveSession;
import unnamed.AppLaunchCallback2;
import unnamed.AppearanceUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity;
import unnamed.ButtonState;
import unnamed.Errors2;
import unnamed.ExtrasHost;
import unnamed.FileExplorerFragment;
import unnamed.HomeStateHolder;
import unnamed.ImageRequest;
import unnamed.InstallResultCallback;
import unnamed.ItemLabels;
import unnamed.ItemsDialog;
import unnamed.LaunchItem;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.MainActivityActionTask;
import unnamed.MainSettingsCallback;
import unnamed.MiscUtils;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PermissionUtils2;
import unnamed.PinDialog;
import unnamed.ProductErrorCallback;
import unnamed.QuickTileUtils;
import unnamed.TaskRunnable2;
import unnamed.TileShadow;
import unnamed.TileStyle;
import unnamed.TileStyleBuilder;
import unnamed.TypedHolder;
import unnamed.UsernameCallback;
import unnamed.WallpaperLoadListener;
import unnamed.f30;
import unnamed.fc5;
import unnamed.kk5;
import unnamed.ok2;
import unnamed.ol1;
import unnamed.tx8;
import unnamed.u23;
import unnamed.v4;
import unnamed.z9;

/**
 * The launcher's main activity. It acts as the host and listener for home paging, dismiss, scroll,
 * sensor and item-touch events.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener,
        OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {
    public List<LaunchItem> appDetailItems = new ArrayList<>();
    public List appList2;
    public FileExplorerFragment firstFolderFragment;
    public FileExplorerFragment contentHost;
    public LinearLayout fragmentOneLayout;
    public LinearLayout fragmentTwoLayout;
    public LinearLayout brightnessRow;
    public LinearLayout airplaneLayout;
    public TextView clockText, statusLabel;
    public EditText searchBox;
    public ImageView backgroundImage;
    public MainActivity activity;
    public Button folderButton;
    public ActiveSession adLoader = null;
    public String purchaseItemId = null;
    public RelativeLayout rootLayout, desktopLayout;
    public f30 billingClient2;
    public CustomViewPager pager;
    public HomeScreenView homeScreen;
    public LinearLayout adContainer, leftPanel;
    public AppWidgetManager appWidgetManager;
    public LottieAnimationView brightnessAnimation, startAnimation, airplaneAnim;
    public LottieAnimationView bootAnimation;
    public LottieAnimationView loadingAnimation;
    public DragDismissLayout dismissLayout;
    public boolean isDimmed;
    public long lastUpdateTime, lastBackTime;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public HomeStateHolder appWidgetHelper;
    public ButtonState backgroundHelper;
    public boolean appsLoaded = false;
    /**
     * 50 is only the initial capacity, not a limit on the list size.
     */
    public final ArrayList recentItems2 = new ArrayList(50);
    public Attributes layoutAttributes;

    public boolean isPasscodeShown = false;
    /**
     * These flags are static, so every instance of this activity shares them.
     */
    public static boolean adsRemoved = false;
    public static boolean actionCenterOpen;

    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}, MEDIA_PERMISSIONS = new String[]{Manifest.permission.READ_MEDIA_AUDIO}, bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public boolean hasPermission = false;

    public boolean isInitialized2 = false;

    public int[] animationIds;
    public int animIndex;

    /**
     * 10 is only the initial capacity, not a cap on results.
     */
    public final ArrayList cortanaResults = new ArrayList(10);

    public final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);

    public int currentPage = 0;
    public int activePointerId = -1;
    public boolean isFlinging = false;
    public float pivotX = 0f;
    public float lastTouchY = 0f;
    public String lastQuery = "";

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void postAction(InstallResultCallback action) {
        runOnExecutor(new TaskRunnable2((byte) 17, this, action, false));
    }

    // requestCode tells which permission request was granted
    @Override
    public final void onPermissionResult(int requestCode, ArrayList grantedPermissions) {
        // The request code identifies which earlier permission request produced this result. Codes
        // that match no case are ignored.
        switch (requestCode) {
            case 16:
                // From Android 13 on, a missing Bluetooth permission is requested again with the
                // same code 16, so its result comes back through this case. Once granted, the
                // first Bluetooth, wireless or general settings screen that resolves is opened.
                // Older releases enable Bluetooth directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtils2.hasPermissions(activity, bluetoothPermissions))
                        PermissionUtils2.requestPermissions(activity, getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                    else
                        LauncherUtils.startFirstAvailableActivity(activity, Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_SETTINGS);
                } else LauncherUtils.enableBluetooth(activity);
                break;
            case 36:
                // This case runs only if both storage permissions are actually held. Otherwise
                // nothing happens, including no folder creation.
                if (PermissionUtils2.hasPermissions(activity, storagePermissions)) {
                    new Thread(new MainActivityActionTask(this, (byte) 3)).start();
                    reloadPinnedApps();
                    if (!LauncherUtils.getDocumentsDirectory().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", LauncherUtils.getDocumentsDirectory().getName());
                    if (!LauncherUtils.getPicturesDirectory().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                    if (!LauncherUtils.getDownloadsDirectory().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                    if (adLoader != null) adLoader.close();
                    if (appWidgetHelper != null) appWidgetHelper.reset();
                    // layoutAttributes holds a folder that was waiting for the storage grant. It
                    // is cleared only after the PIN dialog or the folder opens, so it stays
                    // pending while the username dialog is shown instead.
                    if (layoutAttributes != null && layoutAttributes.name != null) {
                        if (prefs.getBoolean("showUsernameDialog", true)) {
                            new TypedHolder(this, prefsEditor, new UsernameCallback(this, (byte) 0), (byte) 15).showNameDialog();
                        } else {
                            if (layoutAttributes != null) {
                                if (LauncherPrefs.isLockFileManager(this))
                                    new PinDialog(this, layoutAttributes, "file_manager_pin").show();
                                else
                                    openFolder(layoutAttributes.name, layoutAttributes.pkg);
                                layoutAttributes = null;
                            }
                        }
                    }
                }
                break;
            case 37:
                if (adLoader != null) adLoader.close();
                if (appWidgetHelper != null) appWidgetHelper.reset();
                break;
            case 38:
                if (prefs.getBoolean("showUsernameDialog", true)) {
                    new TypedHolder(this, prefsEditor, new AppLaunchCallback2(this), (byte) 15).showNameDialog();
                } else {
                    openFileExplorer();
                }
                if (adLoader != null) adLoader.close();
                if (appWidgetHelper != null) appWidgetHelper.reset();
                break;
            case 39:
                // Without the media permission this returns before the ad loader is closed and the
                // widget helper is reset, unlike the other cases.
                if (!PermissionUtils2.hasPermissions(activity, MEDIA_PERMISSIONS)) {
                    MiscUtils.makeToast(activity, R.string.permission_missing, Toast.LENGTH_LONG).show();
                    return;
                }
                if (adLoader != null) adLoader.close();
                if (appWidgetHelper != null) appWidgetHelper.reset();
                break;
            case 40:
                LauncherUtils.openGalleryPicker(this, 200);
                if (adLoader != null) adLoader.close();
                if (appWidgetHelper != null) appWidgetHelper.reset();
                break;
            case 57:
                // A denied camera request returns silently, with no toast.
                if (!PermissionUtils2.hasPermissions(activity, CAMERA_PERMISSIONS)) return;
                launchCamera();
                break;
            case 42:
                LauncherUtils.openGalleryPicker(this, 300);
                if (adLoader != null) adLoader.close();
                if (appWidgetHelper != null) appWidgetHelper.reset();
                break;
            default:
                break;
        }
    }

    public final void launchItem(int position) {
        try {
            // A package name that does not split into exactly two dot-separated parts, with a
            // non-empty activity name, is started as an explicit component. For example,
            // "com.example.app" has three parts and takes this path, while "com.example" has two
            // and goes through launchApp. A bad position or a failed launch is only logged.
            if (appDetailItems.get(position).pkg.split("\\.").length != 2 && (appDetailItems.get(position).activityInfoName != null) && (!appDetailItems.get(position).activityInfoName.isEmpty())) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(appDetailItems.get(position).pkg, appDetailItems.get(position).activityInfoName));
                startActivity(intent);
            } else {
                launchApp(appDetailItems.get(position).pkg, appDetailItems.get(position).activityInfoName, appDetailItems.get(position).userId, appDetailItems.get(position).isCurrentUser);
            }
        } catch (Exception e) {
            Logger.error("MainActivity", e);
        }
    }

    public final void loadWallpaper() {
        // The wallpaper resource follows the current dark-mode setting.
        int resId = AppearanceUtils.isDarkMode(activity) ? R.drawable.background_wallpaper_dark : R.drawable.background_wallpaper;
        kk5 request = (kk5) a.d(activity)
                .f()
                .Z(resId)
                .t(1, getResources().getDisplayMetrics().heightPixels)
                .i(ol1.a)
                .g();
        request.R(new WallpaperLoadListener(this, (byte) 0), null, request, tx8.a);
    }

    /**
     * Any read failure returns 0, which Settings reports as manual brightness mode.
     */
    public final int getBrightnessMode() {
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Logger.error("MainActivity", e);
            return 0;
        }
    }

    public final String resolveLabel(String pkg, String defaultLabel) {
        // A known package gets its label from ItemLabels when one exists. Otherwise the caller's
        // default is kept.
        if (ItemLabels.isKnown(pkg)) {
            String label = ItemLabels.getLabel(activity, pkg);
            if (label != null) return label;
        }
        return defaultLabel;
    }

    public final void loadBillingProducts() {
        List<fc5> inAppProducts = new ArrayList<>();
        u23 noAds = new u23();
        noAds.z = "no_ads";
        noAds.A = "inapp";
        u23 noAdsOffer = new u23();
        noAdsOffer.z = "no_ads_offer";
        noAdsOffer.A = "inapp";
        fc5 product3 = noAds.f();
        fc5 product4 = noAdsOffer.f();
        inAppProducts.add(product3);
        inAppProducts.add(product4);
        u23 noAds5 = new u23();
        noAds5.z = "no_ads_5";
        noAds5.A = "inapp";
        inAppProducts.add(noAds5.f());
        u23 noAds10 = new u23();
        noAds10.z = "no_ads_10";
        noAds10.A = "inapp";
        inAppProducts.add(noAds10.f());
        u23 noAds15 = new u23();
        noAds15.z = "no_ads_15";
        noAds15.A = "inapp";
        inAppProducts.add(noAds15.f());
        u23 noAds20 = new u23();
        noAds20.z = "no_ads_20";
        noAds20.A = "inapp";
        inAppProducts.add(noAds20.f());
        u23 noAds25 = new u23();
        noAds25.z = "no_ads_25";
        noAds25.A = "inapp";
        inAppProducts.add(noAds25.f());
        u23 noAds30 = new u23();
        noAds30.z = "no_ads_30";
        noAds30.A = "inapp";
        inAppProducts.add(noAds30.f());
        u23 noAds35 = new u23();
        noAds35.z = "no_ads_35";
        noAds35.A = "inapp";
        inAppProducts.add(noAds35.f());
        u23 noAds45 = new u23();
        noAds45.z = "no_ads_45";
        noAds45.A = "inapp";
        inAppProducts.add(noAds45.f());
        v4 inAppParams = new v4((byte) 16, false);
        inAppParams.p(inAppProducts);
        // If this check fails, the method returns here and the subscription query below is never
        // sent either.
        if (inAppParams.A == null) {
            z9.f("Product list must be set to a non empty list.");
            return;
        }
        // The in-app and subscription products are queried as two separate requests, each with its
        // own callback.
        billingClient2.d(new ok2(inAppParams), new ProductErrorCallback((byte) 28));

        List<fc5> subProducts = new ArrayList<>();
        u23 subPack = new u23();
        subPack.z = "premium_monthly";
        subPack.A = "subs";
        subProducts.add(subPack.f());
        v4 subParams = new v4((byte) 16, false);
        subParams.p(subProducts);
        if (subParams.A == null) {
            z9.f("Product list must be set to a non empty list.");
            return;
        }
        billingClient2.d(new ok2(subParams), new Errors2((byte) 8));
    }

    public final void showItemsDialog() {
        // Showing a dialog on a finishing or destroyed activity throws, so the request is dropped
        // then. With no home screen, the dialog gets a null list.
        if (isFinishing() || isDestroyed()) return;
        List items = homeScreen != null ? homeScreen.getItems() : null;
        ItemsDialog dialog = new ItemsDialog(this, items, new MainSettingsCallback(this));
        dialog.show();
    }

    public final HomeScreenView getCurrentHomeScreen() {
        // Returns null until the pager exists.
        return pager != null ? getHomeScreen(pager.getCurrentItem()) : null;
    }

    public final void openAppDetail(AppDetail appDetail) {
        if ((appDetail != null) && (ItemLabels.isKnown(appDetail.pkg))) {
            launchApp(appDetail.pkg, appDetail.activityInfoName, appDetail.userId, appDetail.isCurrentUser);
            hideActionCenter();
            return;
        }
        // "camera" is a pseudo package. With no saved camera_pkg, the built-in camera is used, and
        // permission is asked with code 57, which onPermissionResult handles. Otherwise the saved
        // package's launch intent is started.
        if (appDetail.pkg.equals("camera")) {
            try {
                if (prefs.getString("camera_pkg", "").isEmpty()) {
                    if (PermissionUtils2.hasPermissions(activity, CAMERA_PERMISSIONS))
                        launchCamera();
                    else
                        PermissionUtils2.requestPermissions(this, getString(R.string.camera_permission_rationale), 57, CAMERA_PERMISSIONS);
                } else
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(prefs.getString("camera_pkg", ""))));
            } catch (Exception e) {
                // The toast is shown only while the activity is still alive.
                if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed()))
                    MiscUtils.makeToast(activity, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // These labels are started as an explicit component rather than through launchApp.
                if (appDetail.label.equals("Contacts") || appDetail.label.equals("Dialler") || appDetail.label.equals("Phone") || appDetail.label.equals("Voice Search") || appDetail.label.equals("Google")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(appDetail.pkg, appDetail.activityInfoName));
                    startActivity(intent);
                } else {
                    launchApp(appDetail.pkg, appDetail.activityInfoName, appDetail.userId, appDetail.isCurrentUser);
                }
                hideActionCenter();
            } catch (Exception e) {
                // If launching fails, an image request is run for the item's package instead.
                ImageRequest iconRequest = new ImageRequest(this, appDetail.pkg, appDetail.image, (byte) 9);
                iconRequest.execute();
            }
        }
        // Known labels return early above, so requestRefresh runs only for the camera path and the
        // plain launch path.
        requestRefresh();
    }

    public final TileStyle buildIconStyle() {
        // A dimmed screen always uses a fixed style built on the white base: 58dp wide, 6dp left
        // and top margins and an 11dp right margin. The time color is ignored in this case.
        if (isDimmed) {
            float density = activity.getResources().getDisplayMetrics().density;
            TileStyle base = QuickTileUtils.buildTileStyle(activity, -1);
            TileStyleBuilder _bldr =new TileStyleBuilder(base);
            int m = _bldr.dpToPx(6.0f);
            _bldr.shape = 4;
            _bldr.width = _bldr.dpToPx(58.0f);
            _bldr.marginLeft = m;
            _bldr.marginTop = m;
            _bldr.marginRight = _bldr.dpToPx(11.0f);
            _bldr.borderWidth = 4;
            _bldr.textScale = 1.5f;
            _bldr.shadow = new TileShadow(density, (byte) 0);
            return new TileStyle(_bldr);
        }
        // -1 is opaque white as an ARGB int. It stays white when the saved time color cannot be
        // parsed.
        int color = -1;
        try {
            color = Color.parseColor(LauncherPrefs.getResolvedTimeColor(activity));
        } catch (Exception e) {
            // an invalid color keeps the default
        }
        return QuickTileUtils.buildTileStyle(activity, color);
    }

    public final void toggleFolder() {
        if (rootLayout.getVisibility() == View.VISIBLE) {
            rootLayout.setVisibility(View.GONE);
            desktopLayout.setVisibility(View.VISIBLE);
            // A banner is loaded only when ads are not removed, the action center is closed and
            // the preference allows ads. Otherwise the ad container is hidden and the panels are
            // reset.
            if (!adsRemoved && !actionCenterOpen && LauncherPrefs.shouldShowAds(this))
                loadBannerAd();
            else {
                adContainer.setVisibility(View.GONE);
                resetPanels();
            }
            // The weights always add up to 2. Two fragments share the row 1:1, and a single
            // fragment takes weight 2 while the other gets 0. When firstFolderFragment is null,
            // the second pane is shown even if contentHost is also null.
            if (firstFolderFragment != null && contentHost != null) {
                fragmentOneLayout.setVisibility(View.VISIBLE);
                fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 1.0f);
                setLayoutWeight(fragmentTwoLayout, 1.0f);
            } else if (firstFolderFragment != null) {
                fragmentOneLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 2.0f);
                setLayoutWeight(fragmentTwoLayout, 0.0f);
            } else {
                fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 0.0f);
                setLayoutWeight(fragmentTwoLayout, 2.0f);
            }
            folderButton.setBackgroundResource(R.drawable.folder_opened);
            // The action center is closed on both toggle directions, so it never stays over the
            // switched view.
            if (dismissLayout.getVisibility() == View.VISIBLE)
                hideActionCenter();
        } else {
            resetPanels();
            rootLayout.setVisibility(View.VISIBLE);
            desktopLayout.setVisibility(View.GONE);
            folderButton.setBackgroundResource(R.drawable.folder_minimize);
            if (dismissLayout.getVisibility() == View.VISIBLE)
                hideActionCenter();
        }
    }
}
