package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.PurchaseTracker;
import unnamed.DragTracker;
import unnamed.TaskDispatcher;
import unnamed.FolderItem;
import unnamed.AppLaunchCallback;
import unnamed.ActiveSession;
import unnamed.ViewFactory2;
import unnamed.TileLabelView;
import unnamed.TaskbarController;
import unnamed.FileExplorerFragment;
import unnamed.BillingClient;
import unnamed.DrawerState;
import unnamed.ProductDetailsParams;
import unnamed.TypedHolder;
import unnamed.GoogleApiAvailability;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.AppDetailCallback;
import unnamed.GoogleServicesConstants;
import unnamed.ItemLabels;
import unnamed.TaskRunnable2;
import unnamed.SettingsHolder2;
import unnamed.DispatchTask3;
import unnamed.ColumnFactory;
import unnamed.IconCache;
import unnamed.OnItemTouchListener;
import unnamed.AppSectionedGridAdapter;
import unnamed.MiscUtils;
import unnamed.OnHomeChangeListener;
import unnamed.BillingFlowArgs;
import unnamed.PrefsUtil;
import unnamed.DeferredTask;
import unnamed.TileColorUtils;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.ButtonState;
import unnamed.MaterialProgressDialog;
import unnamed.ThemeHolder;
import unnamed.SubscriptionOfferDetails;
import unnamed.ClassChecker;
import unnamed.OnDismissListener;
import unnamed.GpidStore;
import unnamed.SharedStateHolder;
import unnamed.ProductDetails;
import unnamed.PurchaseResultEvent;
import unnamed.OnScrollListener;
import unnamed.ThrottleGate;
import unnamed.PurchaseErrorEvent;
import unnamed.EventBus;
import unnamed.AppDatabaseHolder;
import unnamed.EntityUpdateQuery;
import unnamed.ThemeEntry;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener,
        OnDismissListener,  OnScrollListener,
        SensorEventListener, OnItemTouchListener, ExtrasHost {
    public static boolean isStartOpen = false;
    public ImageView fileExplorerIcon;
    public LottieAnimationView airplaneAnim;
    public ImageView bgIcon;

    public FileExplorerFragment firstFolderFragment;
    public ArrayList itemList;
    public LinearLayout fragmentOneLayout;
    public Animation clickAnimation;
    public Attributes attributes;
    public TaskbarController taskbarController;
    public MaterialProgressDialog progressDialog;
    public IconCache iconCache;
    public SettingsHolder2 settingsHolder;
    public ButtonState buttonState;

    public String pendingCustomise;
    public String appliedFontPath;
    public CustomViewPager pager;

    public LinearLayout leftPanel;

    public AppSectionedGridAdapter appSectionedGridAdapter;
    public DrawerState animationHelper;
    public DragTracker appsHelper;
    public static ArrayList pinnedApps, recentApps;
    public static ArrayList subscriptionOffers;
    public LottieAnimationView startAnimation, animationOne;
    public LottieAnimationView batteryAnimation;
    public LinearLayout tileLayout;
    public LinearLayout locationLayout;

    public ImageView actionCenterIcon;

    public DragDismissLayout hiddenIconsLayout;
    public DragDismissLayout dismissPanel;
    public DragDismissLayout dismissOverlay;
    public MainActivity activity;

    public static WeakReference<MainActivity> activityRef;
    public static boolean purchaseInProgress = false;
    public PurchaseTracker adView;
    public BillingClient billingClient2;
    public final ArrayList itemCache = new ArrayList<>(100);
    public String purchaseItemType = null;
    public String purchaseItemId = null;
    public String purchaseItemName = null;
    public double purchasePrice = 0.0;
    public String currencyCode = "USD";
    public final ArrayList appList = new ArrayList<>();
    public List loadedItems = new ArrayList<>(10);

    public final ThrottleGate colorHelper = new ThrottleGate((byte) 9);
    public long lastUpdateTime;
    public ActiveSession adLoader = null;

    public final HashMap detailsByKey = new HashMap<>();
    public LinearLayout settingsLayout;
    public LottieAnimationView[] animationViews;
    public TextView statusLabel;

    public final ArrayList dragPointers = new ArrayList<>();
    public int activePointerId = -1;
    public final ArrayList pendingEntries = new ArrayList<>();

    /**
     * Runs at most once per process: the flag is set before any work, so a failed move is not
     * retried until the process restarts. It moves the old "apps_sweep" preferences into the JSON
     * sweep file, and an empty old store is just deleted.
     */
    public static void migrateSweepRecords(Context appContext) {
        if (isStartOpen) return;
        isStartOpen = true;
        try {
            SharedPreferences oldState = appContext.getSharedPreferences("apps_sweep", Context.MODE_PRIVATE);
            if (oldState.getAll().isEmpty()) {
                appContext.deleteSharedPreferences("apps_sweep");
                return;
            }
            JSONObject store = readSweepRecords(appContext);
            // Entries already in the new "gone" map are kept as they are; the old data only fills
            // in packages that are missing.
            JSONObject gone = store.optJSONObject("gone");
            if (gone == null) gone = new JSONObject();
            long nowWall = System.currentTimeMillis();
            long nowElapsed = SystemClock.elapsedRealtime();
            // -1 means the boot count is unknown, and then the elapsed-time path below is never
            // taken.
            int boot = -1;
            try {
                boot = Settings.Global.getInt(appContext.getContentResolver(),
                        Settings.Global.BOOT_COUNT, -1);
            } catch (Exception ignored) {
            }
            JSONObject oldSeen;
            try {
                oldSeen = new JSONObject(oldState.getString("uninstalledAppsSeenGone", "{}"));
            } catch (Exception e) {
                oldSeen = new JSONObject();
            }
            Iterator<String> ks = oldSeen.keys();
            while (ks.hasNext()) {
                String pkg = ks.next();
                JSONObject e = oldSeen.optJSONObject(pkg);
                // Empty package names and entries that are not objects are dropped. A package
                // already present in "gone" keeps its newer record.
                if (pkg.isEmpty() || e == null || gone.has(pkg)) continue;
                // A missing "elapsed" defaults to Long.MAX_VALUE, so the same-boot test fails and
                // the wall-clock "since" is used instead.
                long elapsed = e.optLong("elapsed", Long.MAX_VALUE);
                // Same boot with an elapsed value not in the future uses the monotonic clock. For
                // example, elapsed 5000 and nowElapsed 65000 give a span of 60000 ms. Otherwise a
                // positive "since" that is not in the future gives the wall-clock difference, and
                // anything else gives -1.
                long span = (boot != -1 && e.optInt("boot", -1) == boot && elapsed <= nowElapsed)
                        ? (nowElapsed - elapsed)
                        : (e.optLong("since", 0) > 0 && e.optLong("since", 0) <= nowWall
                        ? (nowWall - e.optLong("since", 0)) : -1);
                // An unknown span (-1) is stored as 0. Each record holds t = wall time now, b =
                // boot count, u = elapsed now, m = the span already passed.
                span = Math.max(0, span);
                gone.put(pkg, new JSONObject()
                        .put("t", nowWall).put("b", boot).put("u", nowElapsed).put("m", span));
            }
            store.put("gone", gone);
            HashSet<String> ext = readStringSet("external", store);
            try {
                // getStringSet throws ClassCastException when the key holds another type; that
                // case adds nothing.
                Set<String> oldExt = oldState.getStringSet("uninstalledAppsOnExternal", null);
                if (oldExt != null) ext.addAll(oldExt);
            } catch (ClassCastException ignored) {
            }
            // Keeps the same rule as readStringSet, which never returns empty strings.
            ext.remove("");
            putStringSet(store, "external", ext);
            // The old preferences are deleted only after the file is fully written, so a failed
            // write leaves the old data in place.
            if (writeSweepRecords(appContext, store)) {
                appContext.deleteSharedPreferences("apps_sweep");
            }
        } catch (Exception e) {
            android.util.Log.w("MainActivity", "old sweep note not moved: " + e.getMessage());
        }
    }

    public static boolean isPackageArchived(PackageManager pm, String pkg) {
        // Archiving only exists from API 35, so earlier versions always report false. Any
        // exception from the lookup is reported as archived.
        if (Build.VERSION.SDK_INT < 35) return false;
        try {
            return pm.getArchivedPackage(pkg) != null;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Does nothing when either argument is null. A view attached to a different parent is removed
     * from that parent instead, and a detached view is left alone.
     */
    public static void removeViewSafely(ViewGroup parent, ImageView view) {
        if (view == null || parent == null) {
            return;
        }
        try {
            // Focus is cleared and focusability turned off while detaching, then restored so the
            // view can be re-added with its old focusable state.
            if (view.hasFocus()) {
                view.clearFocus();
            }
            boolean wasFocusable = view.isFocusable();
            if (wasFocusable) {
                view.setFocusable(false);
            }
            ViewParent currentParent = view.getParent();
            if (currentParent == parent) {
                parent.removeView(view);
            } else if (currentParent != null && currentParent instanceof ViewGroup) {
                // Remove from its actual parent first
                ((ViewGroup) currentParent).removeView(view);
            }
            if (wasFocusable) {
                view.setFocusable(true);
            }

        } catch (IllegalArgumentException e) {
            Log.e("MainActivity", "IllegalArgumentException during view removal (view hierarchy issue): " + e.getMessage());
            // On IllegalArgumentException the removal is retried later by posting to whatever
            // parent the view still has.
            try {
                ViewParent currentParent = view.getParent();
                if (currentParent instanceof ViewGroup) {
                    ((ViewGroup) currentParent).post(new DeferredTask(view, (ViewGroup) currentParent, (byte) 15));
                }
            } catch (Exception ex) {
                ColumnFactory.logError(ex, new StringBuilder("Failed to handle IllegalArgumentException: "), "MainActivity");
            }
        } catch (Exception e) {
            ColumnFactory.logError(e, new StringBuilder("Error safely removing view: "), "MainActivity");
        }
    }

    public static void recreateActivity(MainActivity mainActivity) {
        mainActivity.superRecreate();
    }

    /**
     * A missing key gives an empty set. Empty strings are skipped.
     */
    public static HashSet readStringSet(String key, JSONObject store) {
        HashSet out = new HashSet();
        JSONArray arr = store.optJSONArray(key);
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                String v = arr.optString(i, "");
                if (!v.isEmpty()) out.add(v);
            }
        }
        return out;
    }

    /**
     * The "x" and "y" extras are added only when the array has at least two values; otherwise the
     * intent is left unchanged.
     */
    public static void putTouchCoordinates(Intent intent, int[] lastTouchDownXY) {
        try {
            if (lastTouchDownXY != null && lastTouchDownXY.length >= 2) {
                intent.putExtra("x", lastTouchDownXY[0]);
                intent.putExtra("y", lastTouchDownXY[1]);
            } else {
                Log.e("Error", "lastTouchDownXY array is null or does not have enough elements.");
            }
        } catch (ClassCastException e) {
            Log.e("Error", "ClassCastException while adding coordinates to Intent: " + e.getMessage());
        }
    }

    /**
     * Returns the first tile for the package that is both shown and laid out (width above 0).
     * Hidden or not yet measured tiles are passed over, and null means none qualifies.
     */
    public static TileLabelView findTileForPackage(HomeScreenView hdGrid, String pkg) {
        for (FolderItem item : hdGrid.getItems()) {
            if (pkg.equals(item.packageName)) {
                TileLabelView tile = hdGrid.viewForItem(item);
                if (tile != null && tile.isShown() && tile.getWidth() > 0) return tile;
            }
        }
        return null;
    }

    public static void saveThemeResource(String iconResName, int version, String themeName, String themeId) {
        ThemeEntry sr = new ThemeEntry();
        sr.category = 0;
        sr.themeName = themeName;
        sr.themeId = themeId;
        sr.version = version;
        sr.resourceName = iconResName;
        try {
            FileExplorerApp instance = FileExplorerApp.getInstance();
            AppDatabaseHolder helper = instance.getDatabaseHolder();
            ViewFactory2.runInTransaction((AppDatabase_Impl) helper.database, false, true,
                    new EntityUpdateQuery(helper, new ThemeEntry[]{sr}, (byte) 10));
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
        }
    }

    public static ApplicationInfo findApplicationInfo(PackageManager pm, String packageName) {
        try {
            // MATCH_UNINSTALLED_PACKAGES also returns packages removed with their data kept; the
            // flag test below filters those out.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            // installed for this user, or archived
            boolean isAvailable = (appInfo.flags & 0x800000) != 0;
            if (Build.VERSION.SDK_INT >= 35) {
                isAvailable = isAvailable || appInfo.isArchived;
            }
            if (isAvailable) {
                return appInfo;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns null for unknown packages and for ones that are neither installed nor archived.
        return null;
    }

    public static void invalidateTree(View view) {
        if (view != null) {
            view.invalidate();
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    invalidateTree(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * Collects package names from open install sessions, skipping sessions without one. Each
     * source fails silently, so the result may be partial or empty but the method never throws.
     */
    public static HashSet getPendingInstallPackages(Context ctx) {
        HashSet out = new HashSet();
        try {
            List<PackageInstaller.SessionInfo> sessions = ctx.getPackageManager().getPackageInstaller().getAllSessions();
            for (PackageInstaller.SessionInfo s : sessions) {
                if (s.getAppPackageName() != null) out.add(s.getAppPackageName());
            }
        } catch (Exception ignored) {
        }
        // LauncherApps.getAllPackageInstallerSessions exists from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                LauncherApps la = ctx.getSystemService(LauncherApps.class);
                if (la != null) {
                    for (PackageInstaller.SessionInfo s : la.getAllPackageInstallerSessions()) {
                        if (s.getAppPackageName() != null) out.add(s.getAppPackageName());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    public static void setLayoutWeight(LinearLayout layout, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = weight;
        layout.setLayoutParams(params);
    }

    public static boolean writeSweepRecords(Context appContext, JSONObject store) {
        // AtomicFile keeps the previous file intact until finishWrite. The no-backup directory
        // keeps these records out of device backups.
        AtomicFile sweepFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "uninstalled_apps_sweep.json"));
        FileOutputStream out = null;
        try {
            out = sweepFile.startWrite();
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
            sweepFile.finishWrite(out);
            return true;
        } catch (Exception e) {
            // failWrite discards the partial write and leaves the earlier file as it was.
            if (out != null) sweepFile.failWrite(out);
            android.util.Log.w("MainActivity", "sweep record not written: " + e.getMessage());
            return false;
        }
    }

    public static boolean isVisibleView(View v) {
        // 0 is View.VISIBLE.
        return v != null && v.getVisibility() == 0;
    }

    /**
     * Depth-first search. An invisible ImageView yields null and the search goes on with its
     * siblings. Only the ImageView's own visibility is checked, not its parents'.
     */
    public static ImageView findFirstImageView(View v) {
        if (v instanceof ImageView) return isVisibleView(v) ? (ImageView) v : null;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                ImageView iv = findFirstImageView(vg.getChildAt(i));
                if (iv != null) return iv;
            }
        }
        return null;
    }

    public static boolean isAdsRemovalProduct(String productId) {
        return "no_ads".equals(productId) || "no_ads_offer".equals(productId) ||
                "no_ads_5".equals(productId) || "no_ads_10".equals(productId) ||
                "no_ads_15".equals(productId) || "no_ads_20".equals(productId) ||
                "no_ads_25".equals(productId) || "no_ads_30".equals(productId) ||
                "no_ads_35".equals(productId) || "no_ads_45".equals(productId);
    }

    /**
     * Synchronized so the two lists and the merged list are replaced together. A null argument
     * keeps the previous list. The merged list puts recent entries before pinned ones.
     */
    public static synchronized void updateProductLists(List<ProductDetails> newRecentApps, List<ProductDetails> newPinnedApps) {
        if (newRecentApps != null) {
            recentApps = new ArrayList<>(newRecentApps);
        }
        if (newPinnedApps != null) {
            pinnedApps = new ArrayList<>(newPinnedApps);
        }
        ArrayList mergedList = new ArrayList<>(recentApps);
        mergedList.addAll(pinnedApps);
        subscriptionOffers = mergedList;
    }

    public static int heightForResultCode(int responseCode) {
        if (responseCode == 10006) {
            return 45;
        } else if (responseCode == 10001) {
            return 65;
        } else {
            return 150;
        }
    }

    public static int widthForResultCode(int responseCode) {
        if (responseCode == 10007) {
            return 250;
        } else if (responseCode == 100018) {
            return 150;
        } else if (responseCode == 10008
                || responseCode == 10010
                || responseCode == 10009
                || responseCode == 100011
                || responseCode == 100012) {
            return 140;
        } else if (responseCode == 100014) {
            return 290;
        } else if (responseCode == 100015) {
            return 300;
        } else if (responseCode == 100016) {
            return 315;
        } else {
            return 210;
        }
    }

    public static void putStringSet(JSONObject store, String key, HashSet values) throws JSONException {
        // A TreeSet sorts the values so the written array order does not depend on HashSet
        // iteration.
        store.put(key, new JSONArray(new TreeSet(values)));
    }

    /**
     * Returns 0 when no built-in icon applies. The messaging test runs before the dialer test, so
     * a package matching both gets the sms icon. Labels are lowercased but package names are
     * compared as given.
     */
    public static int iconResForApp(String pkg, String label) {
        if (pkg.equals("com.android.chrome")) {
            return R.drawable.google_chrome;
        } else if (!pkg.contains("mms") && !pkg.contains("messaging") && !pkg.equals("sms")) {
            return (!label.toLowerCase().contains("dialler") && !label.toLowerCase().contains("dial") && !pkg.equals("phone") && !pkg.contains("dialer")) ? 0 : R.drawable.phone;
        } else {
            return R.drawable.sms;
        }
    }

    public static boolean startPurchaseIfAvailable(final Activity activity, String productId, String itemType, String itemId, String itemName) {
        MainActivity mainActivity = activityRef.get();
        // Any of these conditions returns false with no state changed.
        if (mainActivity == null ||
                mainActivity.isFinishing() ||
                mainActivity.isDestroyed() ||
                purchaseInProgress ||
                mainActivity.billingClient2 == null ||
                !mainActivity.billingClient2.isReady() ||
                subscriptionOffers == null) {
            return false;
        }
        for (Object entry : subscriptionOffers) {
            ProductDetails details = (ProductDetails) entry;
            if (details.productId.equals(productId)) {
                // Purchase details are overwritten only when a type is given, and price and
                // currency are reset. True means the flow was started, even if launchPurchaseFlow
                // then shows an error.
                if (itemType != null) {
                    // Set purchase details if params provided
                    mainActivity.purchaseItemType = itemType;
                    mainActivity.purchaseItemId = itemId;
                    mainActivity.purchaseItemName = itemName;
                    mainActivity.purchasePrice = 0.0;
                    mainActivity.currencyCode = "USD";
                }
                mainActivity.launchPurchaseFlow(activity, productId);
                return true;
            }
        }
        return false;
    }

    /**
     * A missing, unreadable or non-JSON file gives an empty object, so callers always get a store
     * to fill.
     */
    public static JSONObject readSweepRecords(Context appContext) {
        try {
            AtomicFile sweepFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "uninstalled_apps_sweep.json"));
            return new JSONObject(new String(sweepFile.readFully(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static Drawable loadThemeDrawable(ThemeEntry resource, Resources resources, String packageName) {
        int resId = resources.getIdentifier(resource.resourceName, "drawable", packageName);
        // getIdentifier returns 0 when no drawable has that name; null is returned then.
        if (resId == 0) {
            Log.e("ThemeError", "Resource not found: " + resource.resourceName + " in " + packageName);
            return null;
        }
        ThreadLocal tempTypedValue = ThemeHolder.tempTypedValue;
        return resources.getDrawable(resId, null);
    }

    public final void updateNotificationIcon(BitmapDrawable bitmapDrawable) {
        // The plain icon is used only when both lists are empty. A supplied drawable always
        // replaces the default in either branch, and the tint is applied in both.
        if (appList.isEmpty() && dragPointers.isEmpty()) {

            if (bitmapDrawable != null) {
                actionCenterIcon.setImageDrawable(bitmapDrawable);
            } else {
                actionCenterIcon.setImageResource(R.drawable.noti_normal);
            }

            if (LauncherUtils.isNotificationListenerEnabled(activity)) {
                statusLabel.setVisibility(View.VISIBLE);
            }
        } else {

            if (bitmapDrawable != null) {
                actionCenterIcon.setImageDrawable(bitmapDrawable);
            } else {
                actionCenterIcon.setImageResource(R.drawable.noti_fill);
            }
            statusLabel.setVisibility(View.GONE);
        }
        int setTileColor = TileColorUtils.resolveTileColor(activity);
        TileColorUtils.applyTint(actionCenterIcon, setTileColor, createTintFilter());
    }

    public final void dispatchAppDetail(AppDetail appDetail, final AppDetailCallback callback) {
        // System labels become a "SystemIcon" item without loading app data, and the callback runs
        // on the UI thread.
        if (appDetail != null && ItemLabels.isSystemLabel(appDetail.pkg)) {
            String newLabel = ItemLabels.getLabel(activity, appDetail.pkg);
            final ViewItem item = new ViewItem(newLabel == null ? appDetail.label : newLabel, "SystemIcon", "", appDetail.pkg, pager.getCurrentItem());
            runOnUiThread(new TaskDispatcher(callback, item, (byte) 22));
            return;
        }

        // With a font path set, the item is built on a new thread after loadedItems is cleared;
        // otherwise it is built directly and handed to the UI thread.
        if (appliedFontPath != null) {
            AppLaunchCallback launchCallback = new AppLaunchCallback((byte) 5, this, appDetail, callback, false);
            loadedItems.clear();
            new Thread(new DispatchTask3((byte) 2, this, appDetail, launchCallback, false)).start();
        } else {
            final ViewItem item = new ViewItem(appDetail.userId, appDetail.label, appDetail.rename, "AppIcon", appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, 0, appDetail.isCurrentUser, pager.getCurrentItem());
            runOnUiThread(new TaskRunnable2(callback, item, (byte) 10));
        }
    }

    /**
     * Checks run in order: Play services status, Play Store presence, the billing class, then the
     * product lookup. The first failure shows a message and stops.
     */
    public final void launchPurchaseFlow(Activity activity, String productId) {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.INSTANCE;
            int resultCode = googleApiAvailability.getStatus(this, GoogleServicesConstants.MIN_VERSION);
            if (resultCode != 0) {
                Dialog errorDialog = googleApiAvailability.getErrorDialog(
                        this,
                        resultCode,
                        0, null);
                // The error dialog is not shown while the activity is finishing.
                if (errorDialog != null && !isFinishing()) {
                    errorDialog.show();
                }
                return;
            }
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
            return;
        }

        boolean isPlayStoreAvailable;
        try {
            ApplicationInfo storeInfo = getPackageManager().getApplicationInfo("com.android.vending", 0);
            // The store counts as present only if it is enabled and has a launch intent.
            isPlayStoreAvailable = storeInfo.enabled
                    && getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
        } catch (PackageManager.NameNotFoundException e) {
            isPlayStoreAvailable = false;
        } catch (RuntimeException e) {
            // a failing lookup is not taken as a missing store
            isPlayStoreAvailable = true;
        }
        if (!isPlayStoreAvailable) {
            PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
            return;
        }

        try {
            // reading a static of the class loads it; a missing class throws NoClassDefFoundError
            int classMarker = ClassChecker.marker;
            Log.d("ClassCheck", "Class exists!");
        } catch (NoClassDefFoundError e) {
            PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
            return;
        }

        if (subscriptionOffers != null && !subscriptionOffers.isEmpty() && billingClient2 != null) {
            try {
                ProductDetails productDetails = null;
                for (Object entry : subscriptionOffers) {
                    ProductDetails details = (ProductDetails) entry;
                    if (details.productId.equals(productId)) {
                        productDetails = details;
                        break;
                    }
                }

                if (productDetails != null) {
                    List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    GpidStore detailsParamsBuilder = new GpidStore((byte) 2);
                    detailsParamsBuilder.productDetails = productDetails;

                    // The product's subscription offer id is set first. For "subs" products it is
                    // replaced by the monthly premium offer token.
                    if (productDetails.getSubscriptionOffer() != null) {
                        String offerId = productDetails.getSubscriptionOffer().offerId;
                        if (offerId != null) {
                            detailsParamsBuilder.offerToken = offerId;
                        }
                    }

                    if ("subs".equals(productDetails.productType)) {
                        SubscriptionOfferDetails offerDetails = findPremiumMonthlyOffer();
                        if (offerDetails == null) {
                            MiscUtils.makeToastText(this.activity, getString(R.string.check_internet_try_again), Toast.LENGTH_LONG).show();
                            return;
                        }
                        String offerToken = offerDetails.offerToken;
                        if (TextUtils.isEmpty(offerToken)) {
                            // Thrown inside the try, so an empty token ends in the generic error
                            // toast.
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        detailsParamsBuilder.offerToken = offerToken;
                    }

                    if (detailsParamsBuilder.productDetails == null) {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    productDetailsParamsList.add(new ProductDetailsParams(detailsParamsBuilder));

                    SharedStateHolder billingFlowParamsBuilder = new SharedStateHolder();
                    BillingFlowArgs subscriptionParamsBuilder = new BillingFlowArgs((byte) 2);
                    subscriptionParamsBuilder.enabled = true;
                    billingFlowParamsBuilder.secondary = subscriptionParamsBuilder;
                    billingFlowParamsBuilder.primary = new ArrayList<>(productDetailsParamsList);

                    TypedHolder billingFlowParams = billingFlowParamsBuilder.buildParams();
                    int responseCode = billingClient2.launchFlow(activity, billingFlowParams).responseCode;

                    // 0 is the success code. Any other code is posted as an error event with that
                    // code.
                    if (responseCode == 0) {
                        EventBus.post(new PurchaseResultEvent(productId, (byte) 0));
                    } else {
                        EventBus.post(new PurchaseErrorEvent(responseCode));
                    }
                } else {
                    MiscUtils.makeToastText(this.activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
                Logger.logException("MainActivity", e);
            }
        } else {
            // Without loaded offers or a billing client, the products are requested again so a
            // later attempt can succeed.
            MiscUtils.makeToastText(this.activity, getString(R.string.check_internet_try_again), Toast.LENGTH_LONG).show();
            loadBillingProducts();
        }
    }

}
