package com.calroro.w10launcher.activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SizeF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.tools.ExploreActivity;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.AccentColors;
import unnamed.ActionCenterHideListener;
import unnamed.ActiveSession;
import unnamed.ActivityCallback;
import unnamed.ActivityTask;
import unnamed.AppLabels;
import unnamed.AppMissingDialog;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity;
import unnamed.BillingConnection;
import unnamed.ColorDefaults;
import unnamed.DbTransactions;
import unnamed.DefaultAppDao;
import unnamed.DefaultAppEntry;
import unnamed.DefaultAppInsertTask;
import unnamed.EventBus;
import unnamed.ExtrasHost;
import unnamed.FileExplorerFragment;
import unnamed.ItemLabels;
import unnamed.KeyedDbTask;
import unnamed.LaunchStatsTask;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LocationPrefs;
import unnamed.Logger;
import unnamed.NewItemBadge;
import unnamed.NotificationAdapterHelper;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PermissionHelper;
import unnamed.PinDialog;
import unnamed.PreferenceStore;
import unnamed.PurchaseErrorEvent;
import unnamed.PurchaseQueryBuilder;
import unnamed.PurchaseRecord;
import unnamed.PurchaseResult;
import unnamed.RemoveAdsDialog;
import unnamed.RestoreCallback;
import unnamed.RestoreResponseListener;
import unnamed.SafeRunnable;
import unnamed.Shapes;
import unnamed.SpinHelper;
import unnamed.TaggedEvent;
import unnamed.ToastCompat;
import unnamed.ViewTransitions;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity
    implements View.OnClickListener,
    OnHomeChangeListener,
    OnDismissListener,
    OnScrollListener,
    SensorEventListener,
    OnItemTouchListener,
    ExtrasHost {

  public static int pendingWidgetId;
  public static AppWidgetProviderInfo pendingWidgetInfo;
  public static boolean adsRemoved;
  public static boolean premiumActive;
  public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"};
  public FileExplorerFragment fileExplorerFragment;
  public SharedPreferences prefs;
  public NotificationAdapterHelper appListAdapter;
  public SharedPreferences.Editor prefsEditor;
  public Bitmap wallpaperBitmap;
  public ImageView imageView;
  public LinearLayout panel;
  public Attributes pendingAction;
  public AppCompatSeekBar brightnessSeekBar;
  public AppCompatSeekBar volumeSeekBar;
  public BillingConnection billingConnection;
  public int columnCount;
  public CustomViewPager pager;
  public WidgetHost widgetHost;
  public PageAdapter pagerAdapter;
  public AppWidgetManager appWidgetMgr;
  public List itemList;
  public String pendingMessagePkg;
  public TextView statusLabel;
  public LottieAnimationView flashlightAnimation;
  public HomeScreenView homeScreen;
  public LottieAnimationView loadingAnimation;
  public long lastUpdateTime;
  public DragDismissLayout dismissLayout;
  public MainActivity activity;
  public boolean accentTinted;
  public boolean isRunning;
  public final ArrayList visibleApps = new ArrayList<>(50);
  public final ArrayList allApps = new ArrayList<>(100);
  public double purchasePrice = 0.0;
  public String currencyCode = "USD";
  public final ArrayList extraItems = new ArrayList<>();
  public boolean showHiddenApps = false;
  public ActiveSession activeSession = null;
  public final ArrayList recentItems = new ArrayList<>(50);
  public int currentPage = 1;
  public final HashMap detailsByKey = new HashMap<>();
  public final ThreadPoolExecutor executor =
      BackgroundExecutor.newExecutor(1, null);
  public int currentPageIndex = 0;
  public boolean menuShown = false;
  public String openSection = "";
  public final ArrayList favoriteApps = new ArrayList<>(20);
  public final ActivityTask activityTask = new ActivityTask((byte) 18, this, false);
  public final byte menuStyle;
  public final ViewTransitions blurHelper;

  public final void registerApp(
      AppDetail appDetail, HashSet hiddenKeys, HashSet lockedKeys) {
    // The key joins package and user flag, e.g. "com.example_true", and must match how the hidden
    // and locked sets were saved. Hidden apps always go into allApps but reach visibleApps only
    // while showHiddenApps is on.
    String appKey = appDetail.pkg + "_" + appDetail.isCurrentUser;
    boolean isHidden = hiddenKeys.contains(appKey);
    if (showHiddenApps && isHidden) {
      appDetail.isHidden = true;
    }
    if (lockedKeys.contains(appKey)) {
      appDetail.isLocked = true;
    }
    if (!isHidden || showHiddenApps) {
      visibleApps.add(appDetail);
    }
    allApps.add(appDetail);
    // A later app with the same label, user and package replaces the earlier entry.
    String key = appDetail.label + appDetail.userId + appDetail.pkg;
    detailsByKey.put(key, appDetail);
    // The pending package is bound once and then cleared, so later registrations do not bind it
    // again.
    if (pendingMessagePkg != null && pendingMessagePkg.equals(appDetail.pkg)) {
      bindAppDetail(appDetail, new ActivityCallback(this));
      pendingMessagePkg = null;
    }
    if (isRunning) {
        // Remember the default browser, messaging and phone apps
        DefaultAppEntry t = null;
      // The branches are exclusive: a package matched as the browser is never also checked as
      // messaging or phone. For each default, the keyed task for that key runs before the new
      // entry is inserted.
      if (appDetail.pkg.equals("com.android.chrome")) {

        DbTransactions.run(
            (AppDatabase_Impl) FileExplorerApp.getInstance().defaultAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "chrome",
                (byte) 24));
        t = new DefaultAppEntry();
        t.set(appDetail.userId, "chrome", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
      } else if (appDetail.pkg.contains("mms") || appDetail.pkg.contains("messaging")) {

        DbTransactions.run(
            (AppDatabase_Impl) FileExplorerApp.getInstance().defaultAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "message",
                (byte) 24));
        t = new DefaultAppEntry();
        t.set(appDetail.userId, "message", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
      } else if (appDetail.label.equalsIgnoreCase("phone") ||
          appDetail.label.equalsIgnoreCase("dialler") ||
          appDetail.label.equalsIgnoreCase("dialer") ||
          appDetail.pkg.contains("dialer") ||
          appDetail.activityInfoName.contains("dialler")) {

        DbTransactions.run(
            (AppDatabase_Impl) FileExplorerApp.getInstance().defaultAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "call",
                (byte) 24));
        t = new DefaultAppEntry();
        t.set(appDetail.userId, "call", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);

      }

        if (t != null) {
            try {
                DefaultAppDao dao = FileExplorerApp.getInstance().defaultAppDao();
                DefaultAppEntry[] newItems = new DefaultAppEntry[] {t};
                // A failed insert is only logged, so registration carries on for the remaining
                // apps.
                DbTransactions.run((AppDatabase_Impl) dao.database, false, true, new DefaultAppInsertTask(dao, newItems, (byte) 0));
            } catch (Exception e) {
                Logger.logException("MainActivity", e);
            }
        }
    }

    if (appDetail.pkg.contains("mms") || appDetail.pkg.contains("messaging")) {
      // Only the first messaging app found is kept; later matches leave "msg_pkg" alone.
      if (prefs.getString("msg_pkg", "").isEmpty()) {
        prefsEditor.putString("msg_pkg", appDetail.pkg);
        prefsEditor.apply();
      }
    }
    // Camera and phone entries are overwritten on every match, so the last registered app wins.
    // This phone test lowercases the package but does not look at a "dialer" label, unlike the
    // default-app test above.
    if (appDetail.label.equalsIgnoreCase("camera")) {
      prefsEditor.putString("camera_pkg", appDetail.pkg);
      prefsEditor.apply();
    }
    if (appDetail.label.equalsIgnoreCase("phone")
        || appDetail
        .pkg
        .toLowerCase()
        .contains("dialer")
        || appDetail.activityInfoName.equalsIgnoreCase("dialler")) {
      prefsEditor.putString("phone_pkg", appDetail.pkg);
      prefsEditor.putString("phone_info", appDetail.activityInfoName);
      prefsEditor.apply();
    }
  }

  public final void hideActionCenter() {
    // The hide animation is skipped when the panel is already gone.
    if (dismissLayout.getVisibility() != View.VISIBLE) {
      return;
    }
    blurHelper.clearBlur(panel);
    // Cancelling first lets the slide start from wherever a running animation left the panel.
    dismissLayout.animate().cancel();
    int h = dismissLayout.getHeight();
    // Before layout the height is 0, so the screen height is used to still move the panel fully
    // off screen.
    if (h <= 0) {
      h = getResources().getDisplayMetrics().heightPixels;
    }
    dismissLayout
        .animate()
        .translationY(h)
        .alpha(0f)
        .setDuration(200)
        .setInterpolator(new AccelerateInterpolator(1.4f))
        .withLayer()
        .setListener(new ActionCenterHideListener(this, (byte) 0))
        .start();
  }

  public final void onAttributesClicked(Attributes item) {
    // Special items are checked before the name-based menu below, so a special package never
    // reaches it.
    if (!item.isApp && ItemLabels.isSpecialItem(item.pkg)) {
      ItemLabels.openSpecialItem(this, item.pkg);
      return;
    }
    if (!item.isApp && "launcher_apps_games".equals(item.pkg)) {
      // Opening the section clears its "new" badge only when that badge is the highlighted one.
      if ("launcher_apps_games".equals(NewItemBadge.highlightedPkg)) {
        NewItemBadge.highlightedPkg = null;
      }
      LauncherUtils.startActivitySafe(this, new Intent(this, ExploreActivity.class));
      return;
    }
    if (!item.isApp && ("launcher_tools".equals(item.pkg) || "launcher_games"
        .equals(item.pkg))) {
      Intent intent = new Intent(this, "launcher_tools".equals(item.pkg) ?
          ToolsActivity.class :
          GamesActivity.class);
      LauncherUtils.startActivitySafe(this, intent);
      return;
    }
    if (!item.isApp) {
      item.name = AppLabels.localize(this, item.pkg, item.name);
    }
    if (!item.isApp && item.time == null) {
      switch (item.name) {
        case "Spin Wheel":
          SpinHelper.showSpinDialog(activity);
          return;
        case "Daily Checkin":
          Context context = activity;
          context.startActivity(new Intent(context, DailyCheckinActivity.class));
          return;
        case "Theme":
        case "Launcher Settings":
        case "Wallpapers":
        case "Widgets":
          openSection = item.name;
          requestRefresh();
          finishLaunch();
          return;
        case "Customize":
          requestRefresh();
          openSection = "Customize";
          finishLaunch();
          return;
        case "Flashlight":
          toggleFlash();
          return;
        case "Remove Ads":
          new RemoveAdsDialog(this, "home_icon").show();
          return;
        case "Recycle Bin":
        case "This PC":
        case "User":
        default:
          // These items open the file manager below
          break;
      }
      // From API 30 the file manager needs all-files access; without it the item is parked in
      // pendingAction so it can be opened once access is granted.
      if (Build.VERSION.SDK_INT > 29) {
        // 36: storage permission request code
        if (LauncherUtils.checkAllFilesAccess(activity, 36)) {
          if (!LauncherPrefs.isLockFileManager(this)
              && item.time != null
              && item.time.isEmpty()
              && LauncherPrefs.isRecentAppsEnabled(this)) {
            applyAppAttributes(item);
          }
          requestRefresh();
          requestFileManagerAccess(item);
          return;
        }
        pendingAction = item;
        return;
      }
      File rootDir = LauncherUtils.rootDir;
      // Before API 30 the runtime storage permissions are requested with the same code 36 and the
      // item is parked the same way.
      if (!PermissionHelper.hasPermissions(this, STORAGE_PERMISSIONS)) {
        PermissionHelper.requestPermissions(
            this,
            getString(R.string.rationale_storage),
            36,
            STORAGE_PERMISSIONS);
        pendingAction = item;
        return;
      }
      if (!LauncherPrefs.isLockFileManager(this)
          && item.time != null
          && item.time.isEmpty()
          && LauncherPrefs.isRecentAppsEnabled(this)) {
        applyAppAttributes(item);
      }
      requestRefresh();
      requestFileManagerAccess(item);
      return;
    }

    try {
      // Locked apps always go through the PIN dialog and are not launched here.
      if (item.isLocked) {
        (new PinDialog(this, item, "app_pin_desktop")).show();
      } else {
        if (LauncherPrefs.isRecentAppsEnabled(this)) {
          applyAppAttributes(item);
        }
        if (item.name.equals("Contacts")
            || item.name.equals("Dialler")
            || item.name.equals("Phone")
            || item.name.equals("Voice Search")
            || item.name.equals("Google")) {
          // These apps start by explicit component when one is known, which skips the launch-stats
          // task.
          if (item.infoName != null && !item.infoName.isEmpty()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(item.pkg, item.infoName));
            startActivity(intent);
            requestRefresh();
            return;
          }
        }
        launchApp(item.pkg, item.infoName, item.userId, item.isCurrentUser);
        runOnExecutor(new LaunchStatsTask(this, item.name, item.pkg, true, (byte) 1));
      }
    } catch (Exception e) {
      new AppMissingDialog(this, item.pkg, R.drawable.transparent, (byte) 9).show();
      return;
    }
  }

  public final void runInBackground(Runnable runnable) {
    ThreadPoolExecutor exec = executor;
    HashSet loggedTags = Logger.loggedTags;
    SafeRunnable safe = new SafeRunnable(runnable, "MainActivity");

    // When the own executor is shut down or rejects the task, the work still runs on the shared
    // executor instead of being dropped.
    try {
      if (!exec.isShutdown()) {
        exec.execute(safe);
        return;
      }
    } catch (RejectedExecutionException ex) {
      Log.w("MainActivity", "Save moved to the shared executor: " + ex);
    }
    BackgroundExecutor.executeShared(safe);
  }

  public final void applySeekBarColors() {
    // Both bars must exist; before the action center is built this does nothing.
    if (brightnessSeekBar == null || volumeSeekBar == null) {
      return;
    }
    SeekBar[] seekBars =
        new SeekBar[]{brightnessSeekBar, volumeSeekBar};
    Integer color = AccentColors.get(activity);
    // An accent color always wins; accentTinted records that it was applied.
    if (color != null) {
      for (SeekBar seekBar : seekBars) {
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }
      accentTinted = true;
      return;
    } else if (!accentTinted) {
      return;
    }
    // Restore the configured action center color
    accentTinted = false;
    try {
      Context appContext = (activity).getApplicationContext();
      int buttonColor = Color.parseColor(
          PreferenceStore.get(appContext)
              .getString("action_center_button_color", ColorDefaults.actionCenterButton));
      for (SeekBar seekBar : seekBars) {
        seekBar.getProgressDrawable().setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
      }
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      return;
    }
  }

  /**
   * Expects 6 or 8 hex digits without "#": "FF2196F3" becomes "2196F3" and then "#4D2196F3". Any
   * other length that fails to parse falls back to "#4D141419".
   */
  public final GradientDrawable createTintedBackground(String color) {
    // Drop the alpha part of an ARGB color
    if (color.length() == 8) {
      color = color.substring(2);
    }
    GradientDrawable drawable = Shapes.gradient(0);
    drawable.setCornerRadius(LauncherUtils.dpToPx(5.0F, this));
    try {
      // 0x4D alpha is about 30 % opacity
      drawable.setColor(Color.parseColor("#4D".concat(color)));
      return drawable;
    } catch (Exception e) {
      drawable.setColor(Color.parseColor("#4D141419"));
      return drawable;
    }
  }

  public final void onPurchasesUpdated(PurchaseResult billingResult, List list) {

    int response = billingResult.responseCode;
    // Code 0 with a list handles every purchase, 1 posts its own event, and every other code,
    // including 0 with a null list, posts a purchase error.
    if (response == 0 && list != null) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        handlePurchases(
            (PurchaseRecord) it.next(),
            true);
      }
    } else if (response == 1) {
      EventBus.post(new TaggedEvent((byte) 13));
    } else {
      EventBus.post(new PurchaseErrorEvent(response));
    }
  }

  public final BitmapDrawable toBitmapDrawable(Drawable drawable, boolean addShadow) {
    // Null in and any conversion failure both return null, so callers must handle null.
    if (drawable == null) {
      return null;
    }
    try {
      return LauncherUtils.toBitmapDrawable(this, drawable, addShadow);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
    }
    return null;
  }

  public final void bindWidget() {
    MainActivity act = activity;
    // Requires pendingWidgetId and pendingWidgetInfo to be set before this is called.
    AppWidgetProviderInfo info = pendingWidgetInfo;
    File rootDir = LauncherUtils.rootDir;
    // Both sizes are raised to at least 150 dp; a provider asking for 100 dp gets 150. Minimum and
    // maximum are equal, so the widget is offered one fixed size.
    int width = Math.max(
        150,
        (int) LauncherUtils.pxToDp(info.minWidth, act));
    int height = Math.max(
        150,
        (int) LauncherUtils.pxToDp(info.minHeight, act));
    Bundle options = new Bundle();
    options.putInt("appWidgetMinWidth", width);
    options.putInt("appWidgetMinHeight", height);
    options.putInt("appWidgetMaxWidth", width);
    options.putInt("appWidgetMaxHeight", height);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ArrayList sizes = new ArrayList<>(1);
      sizes.add(new SizeF(width, height));
      options.putParcelableArrayList("appWidgetSizes", sizes);
    }

    boolean allowed;
    try {
      allowed =
          appWidgetMgr.bindAppWidgetIdIfAllowed(
              pendingWidgetId,
              pendingWidgetInfo.getProfile(),
              pendingWidgetInfo.provider,
              options);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      allowed = false;
    }
    // Binding without a prompt succeeded, so configuration starts directly.
    if (allowed) {
      startWidgetConfigure();
      return;
    }
    // Ask the user for permission to bind the widget (request code 52)
    Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
    intent.putExtra("appWidgetId", pendingWidgetId);
    intent.putExtra("appWidgetProvider", pendingWidgetInfo.provider);
    intent.putExtra("appWidgetProviderProfile", pendingWidgetInfo.getProfile());
    intent.putExtra("appWidgetOptions", options);
    try {
      startActivityForResult(intent, 52);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      // If no activity can handle the bind request, the reserved widget id is released so it is
      // not left allocated.
      releaseWidgetId(pendingWidgetId);
      ToastCompat.makeText(this.activity, R.string.device_not_supported, 1).show();
    }
  }

  public final void deleteRecursively(File file) {
    // Children go first, depth first. A media scan follows each delete so the media index drops
    // the file.
    if (file.exists()) {
      File[] files = file.listFiles();
      // listFiles returns null for a plain file or on an I/O error, so nothing is deleted then,
      // not even a plain file passed in directly.
      if (files != null) {
        for (File child : files) {
          if (child.isDirectory()) {
            deleteRecursively(child);
          } else {
            child.delete();
            LauncherUtils.scanFile(this, child);
          }
        }
        // The recycle bin folder itself is kept
        if (!file.getName().equals(".Recycle Bin")) {
          file.delete();
          LauncherUtils.scanFile(this, file);
        }
      }
    }
  }

  public final String getLocationKey() {
    // The "local:" prefix keeps a manual location from matching a stored location id.
    if (LocationPrefs.getManualLocation(this) != null) {
      return "local:" + LocationPrefs.getManualLocation(this);
    }
    return LauncherPrefs.getLocationId(this);
  }

  public final void startPurchase(String sku) {
    if ("restore_purchase".equals(sku)) {
      // When billing is not ready the connection is started and the user is asked to wait; the
      // restore is not retried by itself.
      if (billingConnection == null || !billingConnection.isReady()) {
        initBillingClient();
        Toast.makeText(this, R.string.please_wait, Toast.LENGTH_SHORT).show();
        return;
      }

      // Query both in-app products and subscriptions
      AtomicInteger remaining = new AtomicInteger(2);
      AtomicBoolean handled = new AtomicBoolean(false);
      RestoreCallback completion =
          new RestoreCallback(this, remaining, handled, (byte) 13);
      BillingConnection connection = billingConnection;

      PurchaseQueryBuilder query = new PurchaseQueryBuilder();
      query.productType = "inapp";
      connection.queryPurchases(query.build(), new RestoreResponseListener(this, handled, completion, (byte) 0));

      connection = billingConnection;
      query = new PurchaseQueryBuilder();
      query.productType = "subs";
      connection.queryPurchases(query.build(), new RestoreResponseListener(this, handled, completion, (byte) 1));
      return;
    }

    Log.d("InAppPurchase", "Buy gas button clicked.");

    // A null product defaults to "no_ads".
    if (sku == null) {
      sku = "no_ads";
    }

    // With ads removed, ad products and the monthly plan are refused; an active premium refuses
    // every product.
    if (adsRemoved && (isAdsProduct(sku) || "premium_monthly".equals(sku))) {
      showPurchaseError(getString(R.string.ads_already_removed));
      return;
    }

    if (premiumActive) {
      showPurchaseError(getString(R.string.ads_already_removed));
      return;
    }

    // An unready connection is started, but this purchase is dropped and must be requested again.
    if (billingConnection == null || !billingConnection.isReady()) {
      initBillingClient();
      return;
    }

    launchPurchaseFlow(this, sku);
  }
}
