package com.calroro.w10launcher.activity;

import CustomTextClock.TextClock;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;
import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ThreeDWallpaperView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import unnamed.TelephonyStateTask;
import unnamed.LauncherSetupCallback;
import unnamed.WidgetIdConstants;
import unnamed.FileExplorerSetupCallback;
import unnamed.ActiveSession;
import unnamed.MainActivityStateConsumer;
import unnamed.AppGridAdapter;
import unnamed.PinDialog;
import unnamed.TaskbarController;
import unnamed.AppDetailTask;
import unnamed.FileExplorerFragment;
import unnamed.ItemAdapterBase;
import unnamed.ColorDefaults;
import unnamed.PreferenceStore;
import unnamed.DocumentTreeCache;
import unnamed.IntentResultTask;
import unnamed.TypedHolder;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.DispatchTask3;
import unnamed.MarketStatusTask;
import unnamed.PositionedSectionTask;
import unnamed.OnItemTouchListener;
import unnamed.AppSectionedGridAdapter;
import unnamed.DocumentTree;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.IconLoader;
import unnamed.StartMenuStyler;
import unnamed.WidgetDefaults;
import unnamed.OnHomeChangeListener;
import unnamed.IntentSectionTask;
import unnamed.ScreenOpener;
import unnamed.SearchPanelHelper;
import unnamed.MainActivityTask2;
import unnamed.IntentDispatchTask;
import unnamed.HomePagerAdapter;
import unnamed.UiEvent;
import unnamed.WidgetInstanceFactory;
import unnamed.MainActivityActionTask;
import unnamed.ExtrasHost;
import unnamed.ErrorLogger;
import unnamed.WatchFacePlacementTask;
import unnamed.HomeStateHolder;
import unnamed.WatchFaceBindTask;
import unnamed.AnimationHelper;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.AppActionDialog;
import unnamed.PermissionUtils2;
import unnamed.AppEventBus;
import unnamed.LayoutConfig;
import unnamed.AppearanceUtils;
import unnamed.ContextStateTask;
import unnamed.MathUtils;

// The launcher's main activity. onActivityResult handles the results of the
// activities it starts (settings, purchases, pickers, widget setup).
public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {
    public static boolean isTabletMode;
    public static int pendingWidgetId;
    public static AppWidgetProviderInfo pendingWidgetInfo;
    public static int[] pendingDropCoords;
    public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    public static boolean awaitingSettingsResult = false;
    public static final Set allocatedWidgetIds;
    public FileExplorerFragment firstFolderFragment;
    public SharedPreferences prefs;
    public FileExplorerFragment contentHost;
    public SharedPreferences.Editor editor;
    public TextClock clockView;
    public Bitmap wallpaperBitmap;
    public TelephonyManager telephonyManager;
    public ImageView batteryIcon;
    public boolean openedFromCustomise;
    public String pendingCustomise;
    public List appList3;
    public Attributes layoutAttributes;
    public AppActionDialog appActionDialog;
    public AppCompatSeekBar brightnessSeekBar;
    public AppDetail pendingAppDetail;
    public LinearLayout fragmentOneLayout;
    public CustomViewPager pager;
    public HomePagerAdapter homeScreenAdapter;
    public AppWidgetManager appWidgetManager;
    public TextView statusLabel;
    public List appList2;
    public TextView batteryLabel;
    public RelativeLayout rootLayout;
    public CameraManager cameraManager;
    public TaskbarController appListAdapter2;
    public AppSectionedGridAdapter fontColorTargetA;
    public AppSectionedGridAdapter fontColorTargetB;
    public AppSectionedGridAdapter fontColorTargetC;
    public RelativeLayout notificationsLayout;
    public TextView airplaneText;
    public ImageView wallpaperImage;
    public LottieAnimationView bootAnimation;
    public boolean customiseOpen;
    public IconLoader iconHelper;
    public boolean isCustomTheme;
    public LottieAnimationView loadingAnimation;
    public HomeScreenView homeScreen;
    public float rotationAngle;
    public ImageButton backButton;
    public Button folderButton;
    public HomeStateHolder appWidgetHelper;
    public PageIndicatorView pageIndicator;
    public Sensor motionSensor;
    public long lastBackTime;
    public DragDismissLayout actionCenterLayout;
    public LottieAnimationView brightnessAnimation;
    public String appliedThemePackage;
    public Resources themeResources;
    public int brightnessLevel;
    public LinearLayout tileLayout;
    public LinearLayout bottomPanel;
    public AnimationHelper animHelper;
    public ThreeDWallpaperView threeDWallpaperView;
    public LinearLayout brightnessRow;
    public LinearLayout accentRow;
    public LayoutConfig configHelper;
    public RelativeLayout desktopLayout;
    public ImageView recentThumbTwo;
    public long lastEventTime;
    public EditText searchBox;
    public LinearLayout startMenuPanel;
    public MainActivity activity;
    public AppGridAdapter themeManager;
    public String cameraImagePath;
    // In-app purchase variables
    public String purchaseItemType = null;
    public String purchaseItemId = null;
    public String purchaseItemName = null;
    public double purchasePrice = 0.0;
    public String currencyCode = "USD";
    public boolean darkTheme = false;
    public boolean appsLoaded = false;
    public List recentItems = new ArrayList<>(10);
    public ActiveSession activeSession = null;
    public boolean desktopTilesEnabled = true;
    public final ArrayList cortanaResults = new ArrayList<>(10);
    public int currentPageIndex = 0;
    public boolean firstStart = true;
    public Point touchPoint = null;
    public boolean gridChanged = false;
    public int selectedIndex = -1;
    public long lastClickTime = 0L;
    public long lastResumeTime = 0L;
    public String appliedFontPath = null;
    public float parallaxOffset = 0.0F;
    public final byte dialogMode;
    public float lastSensorValue;

    /**
     * A result code of -1 is Activity.RESULT_OK. Every case in the switch returns, so each request
     * is handled by exactly one branch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 86 is handled completely here and returns early. It skips the customise-return
        // block and the font check below.
        if (requestCode == 86) {
            if (resultCode == -1 && data != null) {
                String action = data.getStringExtra("customise_item");
                // Styles and widgets wait while the customise screen is open or the theme has changed.
                if ((customiseOpen || (isCustomTheme != AppearanceUtils.isDarkTheme(this)))
                        && ("styles".equals(action) || "widgets".equals(action))) {
                    pendingCustomise = action;
                } else {
                    handleMenuAction(action);
                }
            }
            return;
        }

        if (this.openedFromCustomise) {
            // The flag is consumed by the first result after the customise screen, whatever its
            // request code, so this block runs once per visit.
            this.openedFromCustomise = false;
            // Widget picks (77/78) that succeeded are placed below instead.
            if ((resultCode != -1 || requestCode != 77 && requestCode != 78) && !isFinishing() && !isDestroyed()) {
                AppEventBus.post(new UiEvent((byte) 17));
                this.rootLayout.post(new MainActivityActionTask(this, (byte) 2));
            }
        }

        if (requestCode == 20 || requestCode == 13) {
            String fontId = getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
            // Objects.equals treats two nulls as equal, so a font that was never set does not
            // trigger a restart. When the path differs the activity is recreated and the rest of
            // the handling for 13 or 20 is skipped.
            if (!Objects.equals(fontId, this.appliedFontPath)) {
                this.appliedFontPath = fontId;
                recreate();
                return;
            }
        }

        switch (requestCode) {
            case 12:
                if (resultCode == -1 && data != null) {
                    // A taskbar result without a name is ignored, but still returns before the
                    // section handling.
                    if (data.getBooleanExtra("isTaskBar", false)) {
                        if (data.getStringExtra("name") != null) {
                            runOnExecutor(new IntentResultTask(this, data, (byte) 0));
                        }
                        return;
                    }
                    // A position of -1 means none was chosen, and the result is then ignored.
                    if (data.getIntExtra("position", -1) != -1) {
                        int position = data.getIntExtra("position", -1);
                        String selectedSection = data.getStringExtra("section");

                        // Sections are matched against both the localized string and the English
                        // label.
                        if (matchesString(selectedSection, R.string.life_at_a_glance, "Life at a glance")) {
                            runOnExecutor(new PositionedSectionTask(this, data, position, (byte) 0));
                        } else if (data.getIntExtra("position", -1) != -1) {
                            if (matchesString(selectedSection, R.string.apps, "Apps")) {
                                runOnExecutor(new PositionedSectionTask(this, data, position, (byte) 1));
                            } else if (matchesString(selectedSection, R.string.play_and_explore, "Play and explore")) {
                                runOnExecutor(new IntentSectionTask(this, data, (byte) 0));
                            }
                        }
                    }
                    return;
                }
                return;
            case 13: {
                // isTabletMode is consumed here and reset, so this reload happens once per
                // setting.
                if (isTabletMode) {
                    this.appsLoaded = LauncherPrefs.isShowHiddenApp(this);
                    checkNetworkState(null);
                    isTabletMode = false;
                }

                int delay;
                if (resultCode == -1) {
                    applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("setHideTaskBar"))
                        updateTaskbarIconsVisibility();
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideRecentApps")) {
                        if (!LauncherPrefs.isRecentAppsEnabled(this)) {
                            this.notificationsLayout.setVisibility(View.GONE);
                        } else if (LauncherPrefs.isRecentAppsEnabled(this)) {
                            clearIconImages();
                            this.folderButton.setVisibility(View.GONE);
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme"))
                        resetThemeColors(true);
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideCortana")) {
                        if (MathUtils.getBoolean(this, "isCortanaEnabled", true)) {
                            findViewById(R.id.ib_cortana).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ib_cortana).setVisibility(View.GONE);
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isDateFormatChanged")) {
                        String dateFormat = PreferenceStore.getPreferences(this.activity.getApplicationContext())
                                .getString("date_format", "dd/MM/yyyy");
                        this.clockView.setFormat12Hour(dateFormat);
                        this.clockView.setFormat24Hour(dateFormat);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRefreshGrid")) {
                        updateGridSize();
                        if (this.appliedThemePackage != null && this.themeResources != null)
                            applyThemeIcons();
                        reloadHomePages();
                        refreshHomeScreens(null);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isBlurEnabled")) {
                        LauncherPrefs.applyBlurSetting(this.activity);
                        refreshLayoutPositions();
                        String userSelectedColor = LauncherPrefs.getSelectedColor(this.activity);
                        // Without a user colour, the blur branch falls back to the start menu
                        // colour.
                        if (userSelectedColor != null && !userSelectedColor.isEmpty()) {
                            applyTaskbarColor(userSelectedColor);
                        } else {
                            applyColorTheme(Color.parseColor(getStartMenuColor()));
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds")) {
                        String sku = data.getExtras().getString("skuToUse");
                        String itemType = data.getExtras().getString("purchase_item_type");
                        String itemId = data.getExtras().getString("purchase_item_id");
                        String itemName = data.getExtras().getString("purchase_item_name");
                        String priceStr = data.getExtras().getString("purchase_price");
                        String currency = data.getExtras().getString("purchase_currency");

                        // Parse price if available
                        double price = 0.0;
                        if (priceStr != null) {
                            try {
                                // Remove any currency symbols and parse
                                String priceValue = priceStr.replaceAll("[^\\d.]", "");
                                price = Double.parseDouble(priceValue);
                            } catch (NumberFormatException e) {
                                Log.e("InAppPurchase", "Error parsing price: " + priceStr);
                            }
                        }

                        // Store purchase details if available
                        if (itemType != null) {
                            this.purchaseItemType = itemType;
                            this.purchaseItemId = itemId;
                            this.purchaseItemName = itemName;
                            this.purchasePrice = price;
                            // The currency falls back to "USD" when the result carries none.
                            this.currencyCode = (currency != null) ? currency : "USD";
                        }

                        // The purchase starts even when no item type or price was sent.
                        startPurchase(sku);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isPageAnimationChanged"))
                        applyPageAnimation();
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isMotionEffectChanged"))
                        refreshSensorState();

                    // The wallpaper flag is read both as a top-level extra and from the extras
                    // bundle, and either one triggers the refresh.
                    if (data != null && (data.getBooleanExtra("isWallpaperApplied", false) || (data.getExtras() != null && data.getExtras().getBoolean("isWallpaperApplied"))))
                        refreshSensorState();

                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTransparentTaskbar")) {
                        String userSelectedColor = LauncherPrefs.getSelectedColor(this.activity);
                        if (!userSelectedColor.isEmpty()) {
                            // The stored colour has no leading "#", so one is added before
                            // parsing.
                            setTaskbarBackgroundColor(Color.parseColor("#" + userSelectedColor));
                        } else if (this.prefs.getString("taskbar_drawable_id", "").isEmpty() || this.prefs.getString("taskbar_drawable_id", "").equals("0")) {
                            setTaskbarBackgroundColor(Color.parseColor(this.prefs.getString("taskbar_color", ColorDefaults.DEFAULT_TASKBAR_COLOR)));
                        }
                    }

                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isDesktopTileEnabled")) {
                        desktopTilesEnabled = LauncherPrefs.isDesktopTileEnabled(this);
                        refreshHomeTiles();
                    }

                    // After an OK result the follow-up task runs 600 ms later. After any other
                    // result it runs at once.
                    delay = 600;
                } else {
                    delay = 0;
                }
                // This task is posted for every result code of request 13.
                rootLayout.postDelayed(new MainActivityTask2(this, (byte) 0), delay);
                return;
            }
            case 17: {
                int widgetId;
                if (data != null) {
                    widgetId = data.getIntExtra("appWidgetId", -1);
                } else {
                    widgetId = -1;
                }
                // The result intent may not carry the id. When it reads the default -1 or 0
                // (AppWidgetManager.INVALID_APPWIDGET_ID), the id saved before the configure
                // screen opened is used instead.
                if (widgetId == -1 || widgetId == 0) {
                    widgetId = pendingWidgetId;
                }
                Log.d("MainActivity",
                        new StringBuilder("widget configure result ").append(resultCode).append(" for id ")
                                .append(widgetId).append(data == null ? " (no data)" : "").toString());
                if (resultCode != -1) {
                    discardWidget(widgetId);
                    return;
                }
                // The widget host may not exist yet, for example after the activity was recreated
                // behind the configure screen. If it still cannot be created, nothing is placed or
                // discarded.
                if (appWidgetManager == null) {
                    initWidgetHost();
                }
                AppWidgetManager manager = appWidgetManager;
                if (manager != null) {
                    AppWidgetProviderInfo widgetInfo = manager.getAppWidgetInfo(widgetId);
                    if (widgetInfo != null) {
                        placeWidget(widgetInfo, widgetId);
                        return;
                    }
                    // A widget id with no provider info left cannot be shown, so it is discarded
                    // just like a cancelled configure.
                    discardWidget(widgetId);
                }
                return;
            }
            case 58:
                if (resultCode == -1 && data != null) {
                    ActiveSession session = this.activeSession;
                    // The picked file goes to the active session only if one exists.
                    if (session != null) session.onFilePicked(data.getData());
                }
                return;
            case 91:
                if (resultCode == -1 && data != null) {
                    runOnExecutor(new IntentDispatchTask((byte) 11, this, data, false));
                }
                return;
            case 200:
                if (resultCode == -1) {
                    if (data != null) {
                        Uri wpUri = data.getData();
                        if (wpUri != null) {
                            String imagePath = LauncherUtils.getFilePath(this.activity, wpUri);
                            // The previous wallpaper bitmap is recycled and the field cleared
                            // before decoding. No recycled bitmap stays referenced if the new path
                            // is missing.
                            if (!(this.wallpaperBitmap == null || this.wallpaperBitmap.isRecycled())) {
                                this.wallpaperBitmap.recycle();
                                this.wallpaperBitmap = null;
                            }
                            if (imagePath != null) {
                                this.wallpaperBitmap = LauncherUtils.decodeBitmap(this.activity, imagePath);
                                // If the image window is hidden, it is shown and the desktop
                                // hidden before the image opens.
                                if (this.rootLayout.getVisibility() == View.GONE) {
                                    this.rootLayout.setVisibility(View.VISIBLE);
                                    this.desktopLayout.setVisibility(View.GONE);
                                    this.folderButton.setBackgroundResource(R.drawable.folder_minimize);
                                }
                                openImage(this.wallpaperBitmap);
                                return;
                            }
                            MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                            return;
                        }
                        MiscUtils.makeToast(this.activity, R.string.unable_open_image, 1).show();
                        return;
                    }
                    MiscUtils.makeToast(this.activity, R.string.unable_open_image, 1).show();
                    return;
                }
                return;
            case 1243:
                if (resultCode == -1) {
                    AppDetail detail = this.pendingAppDetail;
                    // The pending app is cleared before use, so one result acts on it only once.
                    this.pendingAppDetail = null;
                    if (detail != null && detail.pkg != null && detail.activityInfoName != null) {
                        new Thread(new AppDetailTask(this, detail, (byte) 0)).start();
                    }
                    AppActionDialog actionDialog = this.appActionDialog;
                    if (actionDialog != null) {
                        actionDialog.dismiss();
                        this.appActionDialog = null;
                    }
                    String themePackage = this.appliedThemePackage;
                    // When the applied theme's package is no longer installed, the theme colours
                    // are reset.
                    if (themePackage != null && !LauncherUtils.isAppInstalled(this.activity, themePackage)) {
                        resetThemeColors(false);
                    }
                }
                return;
            case 7213:
                SearchPanelHelper.onSpeechResult(resultCode, data, this);
                return;
            case 25:
                if (resultCode == -1) {
                    // After an OK result, widgets reload before the page overview opens.
                    if (homeScreen != null) {
                        homeScreen.loadWidgetsAsync();
                    }
                    showPageOverview();
                }
                return;
            case 26:
                if (resultCode == -1 && homeScreen != null) {
                    homeScreen.loadWidgetsAsync();
                }
                return;
            case 300:
                if (resultCode == -1 && data != null) {
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        String fromPath = LauncherUtils.getImagePath(this.activity, selectedImageUri);
                        if (fromPath == null) {
                            MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                            return;
                        }
                        // The chosen picture path is saved before loading, so it is stored even if
                        // the activity is finishing.
                        SharedPreferences.Editor picEditor = PreferenceStore.getPreferences(getApplicationContext()).edit();
                        picEditor.putString("user_pic_path", fromPath);
                        picEditor.apply();

                        if (!fromPath.isEmpty() && !this.activity.isFinishing()) {
                            Glide.with(this.activity).load(fromPath).e0()
                                    .into((CircleImageView) findViewById(R.id.iv_userName));
                            // The start menu user tile is restyled only when it is present and is
                            // a LinearLayout.
                            View blur = findViewById(R.id.ll_start_menu_blur);
                            if (blur != null) {
                                View userTile = blur.findViewWithTag("aurora_start_user");
                                if (userTile instanceof LinearLayout)
                                    StartMenuStyler.applyUserTile(this, (LinearLayout) userTile);
                            }
                        }
                    }
                }
                return;
            case 301:
                if (resultCode == -1) {
                    // The camera path is consumed, so a later result cannot reuse it.
                    String imagePath = this.cameraImagePath;
                    this.cameraImagePath = null;
                    if (!(this.wallpaperBitmap == null || this.wallpaperBitmap.isRecycled())) {
                        this.wallpaperBitmap.recycle();
                        this.wallpaperBitmap = null;
                    }
                    // File.length() returns 0 for a missing file, so both a missing and an empty
                    // capture end in the toast.
                    if (imagePath != null && new File(imagePath).length() > 0L) {
                        this.wallpaperBitmap = LauncherUtils.decodeBitmap(this.activity, imagePath);
                        if (this.rootLayout.getVisibility() == View.GONE) {
                            this.rootLayout.setVisibility(View.VISIBLE);
                            this.desktopLayout.setVisibility(View.GONE);
                            this.folderButton.setBackgroundResource(R.drawable.folder_minimize);
                        }
                        openImage(this.wallpaperBitmap);
                        return;
                    }
                    MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                }
                return;
            case 19:
                // The taskbar colour is re-applied for every result of request 19, including a
                // cancelled one.
                applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));

                if (resultCode == -1) {
                    int tc = Color.parseColor(LauncherPrefs.getTaskbarColor(this.activity));
                    // A changed text colour is pushed to every list that exists, and to the clock
                    // and date, using the taskbar colour.
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTextColorChanged")) {
                        if (fontColorTargetA != null) fontColorTargetA.applyTextColor();
                        if (fontColorTargetB != null) fontColorTargetB.applyTextColor();
                        if (fontColorTargetC != null) fontColorTargetC.applyTextColor();
                        ItemAdapterBase taskbarAdapter = this.appListAdapter2;
                        if (taskbarAdapter != null) taskbarAdapter.updateTextColor();
                        if (this.themeManager != null) {
                            this.themeManager.applyTextColors();
                            this.themeManager.reloadItems();
                        }
                        ((TextClock) findViewById(R.id.clock)).setTextColor(tc);
                        ((TextClock) findViewById(R.id.date)).setTextColor(tc);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds"))
                        startPurchase(data.getExtras().getString("skuToUse"));
                    applyThemeColors();
                }
                return;
            case 20:
                if (resultCode == -1) {
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme"))
                        resetThemeColors(true);
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds")) {
                        String sku = data.getExtras().getString("skuToUse");
                        String itemType = data.getExtras().getString("purchase_item_type");
                        String itemId = data.getExtras().getString("purchase_item_id");
                        String itemName = data.getExtras().getString("purchase_item_name");
                        String priceStr = data.getExtras().getString("purchase_price");
                        String currency = data.getExtras().getString("purchase_currency");

                        // Parse price if available
                        double price = 0.0;
                        if (priceStr != null) {
                            try {
                                // Remove any currency symbols and parse
                                String priceValue = priceStr.replaceAll("[^\\d.]", "");
                                price = Double.parseDouble(priceValue);
                            } catch (NumberFormatException e) {
                                Log.e("InAppPurchase", "Error parsing price: " + priceStr);
                            }
                        }

                        // Store purchase details if available
                        if (itemType != null) {
                            this.purchaseItemType = itemType;
                            this.purchaseItemId = itemId;
                            this.purchaseItemName = itemName;
                            this.purchasePrice = price;
                            this.currencyCode = (currency != null) ? currency : "USD";
                        }

                        startPurchase(sku);
                    }
                }
                return;
            case 21: {
                if (resultCode == -1) {
                    Uri treeUri = data.getData();
                    data.getFlags();
                    // The grant is made persistable for both read and write, so SD card access
                    // survives restarts of the app.
                    this.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    DocumentTree cachedTree = DocumentTreeCache.instance;
                    // The cached document trees are dropped under the class lock, so the next
                    // lookup rebuilds them with the new grant.
                    synchronized (DocumentTreeCache.class) {
                        DocumentTreeCache.entries.clear();
                        DocumentTreeCache.instance = null;
                    }
                    getContentResolver().getPersistedUriPermissions();
                    FileExplorerFragment first = this.firstFolderFragment;
                    // When both explorers exist, the first fragment's pending SD path is checked
                    // before the host's. Only the one that was waiting for access is refreshed.
                    if (first != null && this.contentHost != null) {
                        String firstSdPath = first.pendingSdPath;
                        if (firstSdPath != null && !firstSdPath.isEmpty()) {
                            if (LauncherUtils.hasSdCardPermission(this.activity, this.firstFolderFragment.currentPath)) {
                                if (this.firstFolderFragment != null) {
                                    this.firstFolderFragment.refreshList();
                                }
                                return;
                            }
                            MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                            if (this.firstFolderFragment != null) {
                                // Clearing pendingSdPath to "" drops the navigation that was
                                // waiting for this grant.
                                this.firstFolderFragment.pendingSdPath = "";
                            }
                            return;
                        }
                        String hostSdPath = this.contentHost.pendingSdPath;
                        if (hostSdPath != null && !hostSdPath.isEmpty()) {
                            if (LauncherUtils.hasSdCardPermission(this.activity, this.contentHost.currentPath)) {
                                if (this.contentHost != null) {
                                    this.contentHost.refreshList();
                                }
                                return;
                            }
                            MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                            if (this.contentHost != null) {
                                this.contentHost.pendingSdPath = "";
                            }
                        }
                        return;
                    }
                    if (first != null) {
                        if (LauncherUtils.hasSdCardPermission(this.activity, first.currentPath)) {
                            if (this.firstFolderFragment != null) {
                                this.firstFolderFragment.refreshList();
                            }
                            return;
                        }
                        MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                        if (this.firstFolderFragment != null) {
                            this.firstFolderFragment.pendingSdPath = "";
                        }
                        return;
                    }
                    FileExplorerFragment host = this.contentHost;
                    if (host != null) {
                        if (LauncherUtils.hasSdCardPermission(this.activity, host.currentPath)) {
                            if (this.contentHost != null) {
                                this.contentHost.refreshList();
                            }
                            return;
                        }
                        MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                        if (this.contentHost != null) {
                            this.contentHost.pendingSdPath = "";
                        }
                    }
                    return;
                }
                // On a cancelled picker, both explorers lose their pending SD path, so neither
                // keeps waiting for access.
                MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                if (this.firstFolderFragment != null) this.firstFolderFragment.pendingSdPath = "";
                if (this.contentHost != null) this.contentHost.pendingSdPath = "";
                return;
            }
            case 22:
                if (resultCode == -1 && data != null && data.getExtras() != null
                        && data.getExtras().getBoolean("isApplyDefaultTheme")) {
                    resetThemeColors(true);
                }
                // With the system wallpaper, only the sensor state is refreshed, and only after an
                // applied wallpaper. Otherwise the stored wallpaper path is loaded whatever the
                // result code.
                if (LauncherPrefs.isSystemWallpaper(this.activity)) {
                    if (resultCode == -1 && data != null && data.getBooleanExtra("isWallpaperApplied", false)) {
                        refreshSensorState();
                    }
                    return;
                }
                String wallpaperPath = LauncherPrefs.getWallpaperPath(this.activity);
                Log.i("Wallpaper Apply", "BACKGROUND_ACTIVITY_CODE");
                loadWallpaperFromPath(wallpaperPath);
                return;
            case 23:
                if (resultCode == -1) {
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    // The screen is locked only after an OK result. The action center is hidden
                    // even when no DevicePolicyManager is available.
                    if (devicePolicyManager != null) devicePolicyManager.lockNow();
                    hideActionCenter();
                    return;
                }
                MiscUtils.makeToast(this, R.string.lock_screen_permission_required, 1).show();
                return;
            case 31: {
                MainActivity context = this.activity;
                File appDirectory = LauncherUtils.appDirectory;
                // The setting is toggled only once write-settings access is granted. The follow-up
                // task is posted either way.
                if (Settings.System.canWrite(context)) {
                    toggleAutoRotation();
                }
                BackgroundExecutor.post(new MainActivityActionTask(this, (byte) 10));
                return;
            }
            case 32: {
                MainActivity context = this.activity;
                File appDirectory = LauncherUtils.appDirectory;
                if (Settings.System.canWrite(context)) {
                    toggleBrightnessMode();
                    // The brightness slider is re-enabled only when the mode reads 0.
                    if (getBrightnessMode() == 0) {
                        this.brightnessSeekBar.setEnabled(true);
                    }
                }
                return;
            }
            case 33:
                checkLocationStatus(false);
                return;
            case 34: {
                TelephonyManager telephonyManager = this.telephonyManager;
                Context applicationContext = getApplicationContext();
                executeAsync(new TelephonyStateTask(telephonyManager, applicationContext, (byte) 3), new MainActivityStateConsumer(this, true, (byte) 2));
                return;
            }
            case 35:
                executeAsync(new ContextStateTask(getApplicationContext(), (byte) 5), new MainActivityStateConsumer(this, true, (byte) 0));
                return;
            case 36: {
                MainActivity context = this.activity;
                // On SDK levels above 29 one storage check is used. On older ones the two
                // permissions in storagePermissions are checked.
                if (Build.VERSION.SDK_INT > 29) {
                    if (!LauncherUtils.hasStoragePermission(context, -1)) {
                        MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                        return;
                    }
                } else {
                    String[] permissionsToCheck = storagePermissions;
                    File appDirectory = LauncherUtils.appDirectory;
                    if (!PermissionUtils2.hasPermissions(context, permissionsToCheck)) {
                        MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                        return;
                    }
                }
                new Thread(new MainActivityActionTask(this, (byte) 3)).start();
                reloadPinnedApps();

                // Missing launcher, Pictures and Downloads folders are created under /sdcard.
                if (!LauncherUtils.getLauncherDirectory().exists())
                    LauncherUtils.createDirectoryIfNotExists(this.activity, "/sdcard", LauncherUtils.getLauncherDirectory().getName());
                if (!LauncherUtils.getPicturesDirectory().exists())
                    LauncherUtils.createDirectoryIfNotExists(this.activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                if (!LauncherUtils.getDownloadsDirectory().exists())
                    LauncherUtils.createDirectoryIfNotExists(this.activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);

                if (this.activeSession != null) {
                    this.activeSession.reload();
                }
                HomeStateHolder appWidgetHelper = this.appWidgetHelper;
                if (appWidgetHelper != null) {
                    appWidgetHelper.refresh();
                }

                if (layoutAttributes != null && layoutAttributes.name != null) {
                    // The username dialog has priority, and its pref defaults to true. The pending
                    // folder opens only once that dialog is off.
                    if (prefs.getBoolean("showUsernameDialog", true)) {
                        new TypedHolder(this, editor, new LauncherSetupCallback(this), (byte) 15).showNameDialog();
                        return;
                    }
                    if (layoutAttributes != null) {
                        boolean lockFileManager = LauncherPrefs.isLockFileManager(this);
                        Attributes pinnedAttributes = layoutAttributes;
                        if (lockFileManager)
                            new PinDialog(this, pinnedAttributes, "file_manager_pin").show();
                        else
                            openFolder(pinnedAttributes.name, pinnedAttributes.pkg);
                        // layoutAttributes is cleared after use, so the folder opens only once.
                        layoutAttributes = null;
                        return;
                    }
                }
                return;
            }
            case 37:
                if (this.activeSession != null) {
                    this.activeSession.reload();
                }
                if (this.appWidgetHelper != null) {
                    this.appWidgetHelper.refresh();
                }
                return;
            case 38:
                if (LauncherUtils.hasStoragePermission(this, -1)) {
                    reloadPinnedApps();
                    // With storage access, the file explorer opens directly unless the username
                    // dialog is still due.
                    if (!prefs.getBoolean("showUsernameDialog", true)) {
                        openFileExplorer();
                    } else {
                        new TypedHolder(this, editor, new FileExplorerSetupCallback(this), (byte) 15).showNameDialog();
                    }
                    if (this.activeSession != null) {
                        this.activeSession.reload();
                    }
                    if (this.appWidgetHelper != null) {
                        this.appWidgetHelper.refresh();
                    }
                    return;
                }
                MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                return;
            case 40: {
                // The reload runs right away, without waiting for the result of the all-files
                // access request.
                LauncherUtils.requestAllFilesAccess(this, 200);
                if (this.activeSession != null) {
                    this.activeSession.reload();
                }
                HomeStateHolder appWidgetHelper2 = this.appWidgetHelper;
                if (appWidgetHelper2 != null) {
                    appWidgetHelper2.refresh();
                }
                return;
            }
            case 41:
                if (resultCode == -1 && data != null) {
                    Bundle listExtras = data.getExtras();
                    if (listExtras != null) {
                        ArrayList appList = listExtras.getParcelableArrayList("selectedApps");
                        String label = listExtras.getString("folderName");
                        // A folder is created only when both the app list and the folder name are
                        // present.
                        if (label != null && appList != null) {
                            runOnExecutor(new DispatchTask3((byte) 3, this, appList, label, false));
                        }
                    }
                }
                return;
            case 42: {
                // As in request 40, the reload does not wait for the result of the access request.
                LauncherUtils.requestAllFilesAccess(this, 300);
                if (this.activeSession != null) {
                    this.activeSession.reload();
                }
                HomeStateHolder appWidgetHelper3 = this.appWidgetHelper;
                if (appWidgetHelper3 != null) {
                    appWidgetHelper3.refresh();
                }
                return;
            }
            case 45:
                if (resultCode == -1) {
                    runOnExecutor(new IntentResultTask(this, data, (byte) 1));
                }
                return;
            case 46:
                if (resultCode == -1) {
                    runOnExecutor(new IntentSectionTask(this, data, (byte) 1));
                }
                return;
            case 47:
                // The waiting flag is cleared for every result. The home listener is dropped
                // unless the result is OK.
                awaitingSettingsResult = false;
                if (resultCode != -1) {
                    unregisterHomeListener();
                }
                return;
            case 51:
                if (resultCode == -1 && data != null) {
                    try {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first recognition result is used. For example, "weather today"
                        // is encoded to "weather+today" before it is appended to the search URL.
                        String query = matches.get(0);

                        String url = null;
                        try {
                            url = URLEncoder.encode(query, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            ErrorLogger.log("MainActivity", e);
                        }

                        Uri webpage = Uri.parse("https://www.google.com/search?q=" + url);
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(webIntent);
                    } catch (Exception e) {
                        // Any failure on the way, such as a missing or empty result list, ends in
                        // the same toast. No search is opened in that case.
                        MiscUtils.makeToast(this, R.string.something_went_wrong, 1).show();
                    }
                }
                return;
            case 52: {
                int previousAppWidgetId;
                if (data != null) {
                    previousAppWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                } else {
                    previousAppWidgetId = 0;
                }

                // The bind screen can return a different id than the one requested. A nonzero new
                // id replaces pendingWidgetId and is recorded in allocatedWidgetIds.
                if (previousAppWidgetId != 0 && previousAppWidgetId != pendingWidgetId) {
                    pendingWidgetId = previousAppWidgetId;
                    allocatedWidgetIds.add(previousAppWidgetId);
                    if (appWidgetManager == null) initWidgetHost();
                    try {
                        AppWidgetProviderInfo fallback = null;
                        AppWidgetManager manager = appWidgetManager;
                        if (manager != null) fallback = manager.getAppWidgetInfo(previousAppWidgetId);
                        if (fallback != null) pendingWidgetInfo = fallback;
                    } catch (RuntimeException e) {
                        Log.w("MainActivity", MathUtils.buildMessage("could not read the bound widget ", previousAppWidgetId, ": ").append(e.getMessage()).toString());
                    }
                }
                // The widget is configured only on an OK result with known provider info. Every
                // other outcome discards the pending id.
                if (resultCode == -1 && pendingWidgetInfo != null) {
                    startWidgetConfigure();
                    return;
                }
                discardWidget(pendingWidgetId);
                return;
            }
            case 53: {
                Intent i = new Intent(MainActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // The restart intent is issued before the process exits, so a fresh task with a
                // new MainActivity replaces the current one. The exit call does not return.
                Runtime.getRuntime().exit(0);
                return;
            }
            case 77:
                // Result code 8 from the widget picker opens the widgets screen instead of placing
                // anything.
                if (resultCode == 8) {
                    new ScreenOpener(this, "widgets_screen").open();
                    return;
                }
                // A picker result with drop coordinates is bound at that point, skipping the
                // free-slot search.
                if (resultCode == -1 && data != null && data.hasExtra("widgetkit_drop_x")) {
                    touchPoint = new Point(data.getIntExtra("widgetkit_drop_x", 0), data.getIntExtra("widgetkit_drop_y", 0));
                    bindWidgetProvider(data.getStringExtra("widgetkit_provider"));
                    return;
                }
                if (resultCode == -1 && data != null) {
                    String provider = data.getStringExtra("widgetkit_provider");
                    // The span defaults to 2 columns by 2 rows when the picker omits it.
                    int cols = data.getIntExtra("widgetkit_columns", 2);
                    int rows = data.getIntExtra("widgetkit_rows", 2);
                    // Stale drop positions are cleared, so this placement is not pinned to an
                    // earlier touch.
                    touchPoint = null;
                    pendingDropCoords = null;
                    if (provider != null) {
                        // The exclusion set is empty, so no page is skipped when a slot is
                        // searched.
                        Set exclude = Collections.EMPTY_SET;
                        HomeScreenView targetScreen = null;
                        ViewPager viewPager = pager;
                        if (viewPager != null && homeScreenAdapter != null) {
                            int idx = viewPager.getCurrentItem();
                            HomeScreenView hs = getHomeScreen(idx);
                            if (!exclude.contains(idx) && hs != null) targetScreen = hs;
                        }
                        boolean placed;
                        if (targetScreen != null) {
                            int[] span = targetScreen.computeSpanSize(cols, rows);
                            LinkedHashMap plan;
                            // The widget goes on the current page if it fits at a free cell. If it
                            // does not fit, planTopFit tries to make room by moving items. When no
                            // plan exists, any free home slot is tried.
                            if ((span == null || targetScreen.findFreeOrigin(span[0], span[1]) == null)
                                    && (plan = targetScreen.planTopFit(cols, rows)) != null) {
                                targetScreen.animateMoves(plan);
                                placed = true;
                            } else {
                                placed = findFreeHomeSlot(cols, rows, exclude);
                            }
                        } else {
                            placed = findFreeHomeSlot(cols, rows, exclude);
                        }
                        if (placed) {
                            bindWidgetProvider(provider);
                            return;
                        }
                        // If no page has room, placement is handed to placeIconInFreeSpot with a
                        // task that carries the provider.
                        placeIconInFreeSpot(cols, rows, new MarketStatusTask(this, provider, (byte) 2));
                        return;
                    }
                }
                return;
            case 78:
                if (resultCode == -1) {
                    WidgetDefaults widgetDefaults = WidgetIdConstants.DEFAULTS;
                    String instanceKey;
                    // The instance key is kept only if WidgetInstanceFactory knows it. Otherwise
                    // nothing is placed.
                    if (data == null
                            || (instanceKey = data.getStringExtra("com.welrovan.watchfacekit.INSTANCE")) == null
                            || WidgetInstanceFactory.find(instanceKey) == null) {
                        instanceKey = null;
                    }
                    float scale = WidgetIdConstants.getAspectRatio(data);
                    touchPoint = null;
                    pendingDropCoords = null;
                    if (instanceKey != null) {
                        int[] cellSize = null;
                        HomeScreenView hs = this.homeScreen;
                        if (hs != null) {
                            int[] span = hs.computeSpanSize(2, 2);
                            // A non-positive scale or a missing span skips this sizing and uses
                            // the fallback below.
                            if (span != null && !(scale <= 0.0F)) {
                                int rows = Math.min(span[0], span[1]);
                                float density = hs.getResources().getDisplayMetrics().density;
                                int widthDp = (int) (hs.getWidth() / density);
                                // The width is capped to the home screen width in dp. For example,
                                // with a width of 1080 px, density 2.75 (392 dp), scale 1.5 and
                                // rows 300, the width would be 450, so rows becomes round(392 /
                                // 1.5) = 261 and the cell is [392, 261].
                                if (widthDp > 0 && Math.round(rows * scale) > widthDp) {
                                    rows = Math.round(widthDp / scale);
                                }
                                cellSize = new int[]{Math.round(rows * scale), rows};
                            }
                        }
                        if (cellSize == null) {
                            // This is the fallback cell with a height of 170. With scale 1.5 it is
                            // [255, 170].
                            cellSize = new int[]{Math.round(scale * 170.0F), 170};
                        }
                        int cellWidth = cellSize[0];
                        int cellHeight = cellSize[1];
                        WatchFacePlacementTask placementTask = new WatchFacePlacementTask(this, instanceKey, cellSize, (byte) 0);
                        runAtFreeCell(cellWidth, cellHeight, Collections.EMPTY_SET, placementTask);
                        return;
                    }
                }
                return;
            case 79:
                if (resultCode == -1) {
                    WidgetDefaults widgetDefaults = WidgetIdConstants.DEFAULTS;
                    int wid;
                    if (data != null) {
                        wid = data.getIntExtra("com.welrovan.watchfacekit.WIDGET_ID", -1);
                    } else {
                        wid = -1;
                    }
                    String instanceKey = null;
                    if (data != null) {
                        String key = data.getStringExtra("com.welrovan.watchfacekit.INSTANCE");
                        if (key != null && WidgetInstanceFactory.find(key) != null) instanceKey = key;
                    }
                    float scale = WidgetIdConstants.getAspectRatio(data);
                    // Both a real widget id (not -1) and a known instance key are required before
                    // binding.
                    if (wid != -1 && instanceKey != null) {
                        runOnExecutor(new WatchFaceBindTask(this, wid, scale, instanceKey));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

}
