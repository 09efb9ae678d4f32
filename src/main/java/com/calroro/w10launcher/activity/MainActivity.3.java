package com.calroro.w10launcher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.PurchaseRequest;
import unnamed.DragTracker;
import unnamed.UserHandleInfo;
import unnamed.FolderItem;
import unnamed.ActiveSession;
import unnamed.MainActivityTask;
import unnamed.EventPublisher;
import unnamed.DispatchRunnable;
import unnamed.FileExplorerFragment;
import unnamed.DesktopController;
import unnamed.BillingConnection;
import unnamed.ItemAdapterBase;
import unnamed.PreferenceStore;
import unnamed.ValueWriter;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.ItemLabels;
import unnamed.IconPickerAdapter;
import unnamed.PurchaseInfo;
import unnamed.OnItemTouchListener;
import unnamed.ToastHelper;
import unnamed.AdsManager;
import unnamed.OnHomeChangeListener;
import unnamed.MainActivityTask2;
import unnamed.PrefsUtil;
import unnamed.PageAdapter;
import unnamed.SlidePanel;
import unnamed.EventOptions;
import unnamed.MainActivityActionTask;
import unnamed.AcknowledgeParams;
import unnamed.TaskbarHelper;
import unnamed.ScreenContext;
import unnamed.LauncherEvent;
import unnamed.ExtrasHost;
import unnamed.SvgDrawableLoader;
import unnamed.Logger;
import unnamed.DialogParams;
import unnamed.Errors2;
import unnamed.DialogRegistry;
import unnamed.DialogBuilder;
import unnamed.DesktopUtils;
import unnamed.TileStyleBuilder;
import unnamed.AppLaunchCallback2;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.FadeOutListener;
import unnamed.TileStyle;
import unnamed.PurchaseResultEvent;
import unnamed.OnScrollListener;
import unnamed.GridPosition;
import unnamed.ScreenHost;
import unnamed.CalendarIconUtils;
import unnamed.EventBus;
import unnamed.OverlayHelper;
import unnamed.ThemedDialogContext;
import unnamed.GridSpec;
import unnamed.ThemeEntry;
import unnamed.BillingLog;
import unnamed.BitFormatter;

public class MainActivity extends BaseActivity implements
        View.OnClickListener,
        OnHomeChangeListener,
        OnDismissListener,
        OnScrollListener,
        SensorEventListener,
        OnItemTouchListener,
        ExtrasHost {

    public Sensor accelerometer;
    public EventPublisher billingClient;
    public long lastUpdateTime;
    public int frameCount;

    public SharedPreferences prefs;
    public FileExplorerFragment contentHost;
    public ImageView dragImage = null;
    public IconPickerAdapter gridAdapter;
    public RelativeLayout rootLayout;
    public AdsManager adsHelper;
    public ImageView bgIcon;

    public float wallpaperScale = 1.0F;
    public float wallpaperShift = 0.0F;
    public ParallaxView parallaxView;
    public static int lastOrientation;
    public static boolean adsRemoved;
    public static boolean awaitingSettingsResult = false;
    public boolean isDimmed;
    public Bitmap wallpaperBitmap;
    public RelativeLayout actionCenterBlurLayout;

    public ScreenContext staticBlurredWallpaper;

    public LinearLayout tileLayout;

    public ActiveSession activeSession = null;
    public BillingConnection billingClient2;
    public TextView statusLabel;
    public final Matrix volatileResource = new Matrix();
    public ImageView wallpaperImage;
    public VideoWallpaperView videoWallpaperView;
    public ThreeDWallpaperView threeDWallpaperView;
    public DepthWallpaperView depthWallpaper;

    public int pendingMode;
    public TaskbarHelper taskbarHelper;
    public DesktopController desktopController;
    public volatile boolean isLoading;
    public SharedPreferences.Editor prefsEditor;
    public FileListEntry selectedEntry;
    public File currentDirectory;
    public TelephonyManager telephonyManager;
    public CustomViewPager pager;
    public PageAdapter homeScreenAdapter;
    public LottieAnimationView firstAnimationView;
    public SlidePanel actionCenterShade;
    public LottieAnimationView secondAnimationView;
    public LottieAnimationView thirdAnimationView;
    public PageIndicatorView pageIndicator;
    public DragDismissLayout actionCenterLayout;
    public LottieAnimationView[] animationViews;
    public DragDismissLayout dismissLayout;
    public LinearLayout bottomLayout;
    public OverlayHelper overlayHelper;
    public final ArrayList recentItems = new ArrayList<>(20);
    public boolean isInitialized = false;
    public final ArrayList appList = new ArrayList<>(50);
    public final ArrayList folderList = new ArrayList<>(10);
    // Number of home screen pages
    public int activeIndex = 1;
    public boolean wallpaperMoved = false;
    public final SparseIntArray positionMap = new SparseIntArray();
    public String lastQuery = "";
    public final HashMap activityInfoMap;

    public final void placeIcon(final int w, final int h, Runnable onDone) {
        int index;
        if (pager != null) {
            index = pager.getCurrentItem();
        } else {
            index = -1;
        }

        HomeScreenView cur = null;
        if (homeScreenAdapter != null) {
            cur = (HomeScreenView) homeScreenAdapter.pages.get(index);
        }

        if (cur == null) {
            onDone.run();
            return;
        }

        final List<FolderItem> items = cur.items;
        final GridSpec spec = cur.grid;
        final int rows = spec.rows;
        final int cols = spec.columns;

        List<FolderItem> pushes = null;
        if (rows > 0 && cols > 0) {
            final int width = Math.max(1, Math.min(w, cols));
            final int height = Math.max(1, Math.min(h, rows));
            for (int r = rows - height; r >= 0; r--) {
                for (int c = 0; c + width <= cols; c++) {
                    final GridPosition spot = new GridPosition(r, c, width, height);
                    boolean blocked = false;
                    for (int rr = r; rr < r + height && !blocked; rr++) {
                        for (int cc = c; cc < c + width; cc++) {
                            if (cur.overlapsFixedItem(new GridPosition(rr, cc, 1, 1), null)) {
                                blocked = true;
                                break;
                            }
                        }
                    }
                    if (blocked) {
                        continue;
                    }

                    final List<FolderItem> victims = new ArrayList<FolderItem>();
                    for (int i = 0; i < items.size(); i++) {
                        final FolderItem it = items.get(i);
                        if (it.isFixed() || PrefsUtil.isHidden(it.key)) {
                            continue;
                        }
                        final GridPosition p = it.position;
                        if (!p.isValid()) {
                            continue;
                        }
                        if (p.contains(spot)) {
                            victims.add(it);
                        }
                    }

                    if (pushes == null || victims.size() < pushes.size()) {
                        pushes = victims;
                    }
                }
            }
        }

        if (pushes == null || pushes.isEmpty()) {
            onDone.run();
            return;
        }

        final LinkedHashMap plan = cur.planTopFit(w, h);
        if (plan != null) {
            cur.animateMoves(plan);
            onDone.run();
            return;
        }

        int target = -1;
        for (int i = index + 1; i < activeIndex; i++) {
            final HomeScreenView p = (HomeScreenView) homeScreenAdapter.pages.get(i);
            if (p != null && p.gridReady && p.countVisibleItems() >= pushes.size()) {
                target = i;
                break;
            }
        }

        if (target < 0) {
            // No later page has room: add a new page, up to five pages
            target = activeIndex;
            if (target >= 5) {
                onDone.run();
                return;
            }
            DesktopUtils.addDesktopPage(this);
        }

        populateHomeItems(cur, pushes, target, onDone, true);
    }

    public final void finishLaunch() {
        try {
            if (lastQuery == null || lastQuery.isEmpty()) {
                checkRatePrompt();
            }
            checkAppStatus();
            rootLayout.postDelayed(
                    new MainActivityTask2(this, (byte) 29),
                    2000L);
            launchPendingScreen();
        } catch (final Exception e) {
            Logger.error("MainActivity", e);
            launchPendingScreen();
        }
    }

    public final void checkRatePrompt() {
        final SharedPreferences sp = getSharedPreferences("rate_prompt", 0);
        if (sp.getInt("home_returns", 0) < 8) {
            final long now = System.currentTimeMillis();
            final long last = sp.getLong("last_home_return", 0L);
            if (now < last || now - last >= 60000L) {
                sp.edit()
                        .putInt("home_returns", sp.getInt("home_returns", 0) + 1)
                        .putLong("last_home_return", now)
                        .apply();
            }
        }
        if (lastOrientation < 4 || prefs.getBoolean("isRated", false)) {
            return;
        }
        final int count = getSharedPreferences("rate_prompt", 0)
                .getInt("home_returns", 0);
        if (count < 8) {
            return;
        }
        // Get the time elapsed since the app install time
        final long installTime;

        try {
            installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            return;
        }
        if (System.currentTimeMillis() - installTime >=
                2L * 24 * 60 * 60 * 1000 &&
                !BitFormatter.getBoolean(this, "refresh_grid", false)) {
            getWindow().getDecorView().postDelayed(
                    new MainActivityTask(this, (byte) 25),
                    1500L);
        }
    }


    public final void setDragProgress(float v) {
        if (actionCenterLayout == null) return;
        float c = Math.max(0f, Math.min(1f, v));

        if (c < 1f && actionCenterLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            actionCenterLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        actionCenterLayout.setTranslationY(actionCenterLayout.getDragRange() * (1f - c));
        actionCenterLayout.setAlpha(c);

        if (c < 0.02f && actionCenterShade != null && actionCenterShade.isShown()
                && !actionCenterShade.isAnimating() && !actionCenterShade.dragging
                && actionCenterLayout.getVisibility() == View.VISIBLE) {


            actionCenterLayout.post(new MainActivityActionTask(
                    this,
                    (byte) 7));
        }
    }

    public final void resetPurchaseInfo() {
        purchaseItemType = null;
        purchaseItemId = null;
        purchaseItemName = null;
        purchasePrice = 0.0;
        currencyCode = "USD";
    }

    public MainActivity activity;
    public final void launchBillingFlow(LauncherEvent evt) {
        try {
            awaitingSettingsResult = true;
            billingClient.publish(evt, this, EventOptions.forType(1).build());
        } catch (Exception e) {
            awaitingSettingsResult = false;
            Logger.error("MainActivity", e);
        }
    }
    public final void showPurchaseError(String message) {
        Log.e("InAppPurchase", "**** InAppPurchase Error: " + message);

        final String message2 = activity.getString(com.real.launcher.wp.ten.R.string.error_with_message, new Object[]{
                message
        });

        final DialogBuilder builder = new DialogBuilder(new ThemedDialogContext(this, com.real.launcher.wp.ten.R.style.AlertDialogCustom));
        ((DialogParams) builder.params).message = message2;
DialogParams param= ((DialogParams) builder.params);
        param.positiveText = activity.getString(android.R.string.ok);
        param.positiveListener = null;

        Log.d("InAppPurchase", "Showing alert dialog: " + message2);

        if (!isFinishing()) {
            try {
                DialogRegistry.show(this, builder.create());
            } catch (final Exception e) {
                Logger.error("MainActivity", e);
            }
        }
    }
    public String purchaseItemType = null;  // Type of item being purchased
    public String purchaseItemId = null;    // ID of the item being purchased
    public String purchaseItemName = null;  // Name of the item being purchased
    public double purchasePrice = 0.0;      // Price of the item being purchased
    public String currencyCode = "USD";     // Currency code for the purchase, default to USD
    public int homeScreenPosition;

    public final void removeDragOverlays() {
        if (dragImage != null) {
            dragImage.animate().cancel();
            ViewGroup p = (ViewGroup) dragImage.getParent();
            if (p != null) {
                p.removeView(dragImage);
            }
            dragImage = null;
        }

        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content;
            for (int i = root.getChildCount() - 1; i >= 0; i--) {
                View v = root.getChildAt(i);
                if ("drag_overlay".equals(v.getTag())) {
                    v.animate().cancel();
                    root.removeView(v);
                }
            }
        }
    }

    public List appDetailItems = new ArrayList<>();
    public final void removePendingItem() {
        int pos = this.homeScreenPosition;
        if (pos >= 0) {
            this.homeScreenPosition = -1;
            if (pos < this.appDetailItems.size()) {
                DragTracker it = (DragTracker)this.appDetailItems.get(pos);
                if (IconPickerAdapter.isTaskbarGap(it)) {
                    this.appDetailItems.remove(pos);
                    ItemAdapterBase adapter = this.gridAdapter;
                    if (adapter != null) {
                        adapter.notifier.removeRange(pos, 1);
                    }
                }
            }
        }
    }



    public final void handlePurchases(final PurchaseInfo purchaseInfo, boolean purchaseSuccess) {
        if (activity == null || isFinishing() || isDestroyed()) return;
        PurchaseInfo purchase = purchaseInfo;
if (purchase.getType() != 1) {
    return;
}

        if (!purchaseInfo.getSkus().isEmpty()) {
            EventBus.post(new PurchaseResultEvent((String) purchaseInfo.getSkus().get(0), (byte) 1));
        }


        JSONObject obj = purchase.json;

        if (!obj.optBoolean("acknowledged", true)) {
            String purchaseToken = obj.optString("token", obj.optString("purchaseToken"));
            if (purchaseToken == null) {
                BillingLog.warn("Purchase token must be set");
                return;
            }

            AcknowledgeParams acknowledgePurchaseParams =  new AcknowledgeParams();

            acknowledgePurchaseParams.purchaseToken = purchaseToken;

            billingClient2.acknowledgePurchase(acknowledgePurchaseParams,
                    purchaseInfo.getSkus().contains("premium_monthly") ? new Errors2((byte) 10) : this.billingListener);

        }


        ArrayList<String> skus = purchase.getSkus();

        if (skus.contains("premium_monthly")) {
            SharedPreferences prefs = activity.getPreferences(MODE_PRIVATE);
            prefs.edit().putBoolean("isPremiumSubscribed", true).apply();
            adsRemoved = true;
            runOnUiThread(new MainActivityActionTask(
                    this,
                    (byte) 9));
        }

        for (int i = 0; i < skus.size(); i++) {
            String sku = skus.get(i);
            if (isAdRemovalSku(sku)) { // Generic check for ad removal SKUs
                adsRemoved = true;
                SharedPreferences prefs = activity.getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isAdRemoved", true);
                editor.apply();
                runOnUiThread(new MainActivityTask2(
                        this,
                        (byte) 20));
                if (purchaseSuccess) {
                    if (purchaseItemType != null && !purchaseItemType.isEmpty() &&
                        purchaseItemId != null && !purchaseItemId.isEmpty() &&
                        purchaseItemName != null && !purchaseItemName.isEmpty()) {
                        try {
                            JSONObject obj2 = new JSONObject();

                            obj2.put("item_type", purchaseItemType);
                            obj2.put("item_id", purchaseItemId);
                            obj2.put("item_name", purchaseItemName);

                            double price = 1.07;
                            obj2.put("price", price);
                            obj2.put("currency", "USD");

                            // Get or generate unique device ID
                            SharedPreferences deviceIdPrefs = PreferenceStore.getPrefs(this);
                            String deviceId = deviceIdPrefs.getString("unique_device_id", null);
                            if (deviceId == null) {
                                // Generate a new unique device ID
                                deviceId = UUID.randomUUID().toString();
                                deviceIdPrefs.edit().putString("unique_device_id", deviceId).apply();
                            }
                            obj2.put("device_id", deviceId);

                            String dataString = obj2.toString();

                            // Log the JSON data being sent to server
                            Log.d("InAppPurchase", "Sending purchase to server: " + dataString);

                            FileExplorerApp.getInstance().getQueue()
                                    .add(new PurchaseRequest(new ScreenHost(this, (byte) 1), new ScreenHost(this, (byte) 2), dataString));
                        } catch (JSONException e) {
                            // Handle JSON exception
                            Log.e("InAppPurchase", "Error creating purchase JSON: " + e.getMessage());
                            resetPurchaseInfo();
                        }
                    } else {
                        Log.e("InAppPurchase", "Cannot send purchase: Missing required fields. Type=" +
                                purchaseItemType + ", ID=" + purchaseItemId + ", Name=" + purchaseItemName);
                        resetPurchaseInfo();
                    }
                }
            }
        }
    }

    public final AppLaunchCallback2 billingListener = new AppLaunchCallback2(this);


    public final void showPageTitle(String title) {
        if (pager != null) {
            runOnExecutor(new DispatchRunnable(
                    (byte) 18,
                    this,
                    title,
                    false));
        }
    }

    public final TileStyle scaleWallpaperTransform(TileStyle base) {
        if (isDimmed) {
            TileStyleBuilder b = new TileStyleBuilder(base);
            b.size = b.dpToPx(54.0f);
            return new TileStyle(b);
        }
        int c = frameCount;
        TileStyleBuilder b = new TileStyleBuilder(base);
        b.size = Math.max(1, c);
        TileStyle s = new TileStyle(b);
        return s;
    }


    /**
     * Returns the cached blurred wallpaper, or builds one when there is none
     * or its bitmap was recycled. Returns null when static blur is off.
     */
    public final ScreenContext getCachedWallpaper() {
        if (!LauncherPrefs.isStaticBlurEnabled(this)) return null;
        if (staticBlurredWallpaper != null && !staticBlurredWallpaper.bitmap.isRecycled()) {
            return staticBlurredWallpaper;
        }
        return buildBlurredWallpaper();
    }

    public final void launchCamera() {
        try {
            // Save to the app's external pictures dir
            File picturesDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }

            File photoFile = new File(picturesDir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Store path for later use
            cameraImagePath = photoFile.getAbsolutePath();

            startActivityForResult(intent, 301);
            hideActionCenter();
        } catch (Exception e) {
            cameraImagePath = null;
            ToastHelper.makeText(activity, com.real.launcher.wp.ten.R.string.camera_not_available, 0).show();
            Logger.error("MainActivity", e);
        }
    }

    public String cameraImagePath; // Store path for camera image

    public final ValueWriter loadAppIcon(final String key, final String packageName, final String actionId, final boolean appendable, final boolean shouldClean, final String themePackage, final List list) throws PackageManager.NameNotFoundException {
        if (ItemLabels.hasLabel(packageName)) {
            final AdaptiveIconDrawable dr = ItemLabels.getIcon(this.activity, packageName);
            if (dr != null) {
                return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, dr, false), false);
            }
        }
        else {
            if (shouldClean) {
                final Bitmap bm = SvgDrawableLoader.loadBitmap(this.activity, packageName, actionId);
                if (bm != null) {
                    final BitmapDrawable dr2 = new BitmapDrawable(this.getResources(), bm);
                    return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this, dr2, false), false);
                }
            }
            if (list != null && LauncherUtils.isPackageInstalled(this.activity, themePackage)) {
                try {
                    Drawable appIcon = null;
                    final Resources res = this.getPackageManager().getResourcesForApplication(themePackage);
                    ThemeEntry tmpHandler = null;
                    for (final Object entry : list) {
                        final ThemeEntry h = (ThemeEntry) entry;
                        if (h.packageName.equals(packageName) && h.drawableName != null && h.drawableName.equals(actionId)) {
                            tmpHandler = h;
                        }
                    }
                    if (tmpHandler != null) {
                        try {
                            appIcon = startIcon(tmpHandler, res, themePackage);
                        }
                        catch (Exception ex) {}
                    }
                    if (appIcon == null) {
                        appIcon = this.getPackageManager().getApplicationIcon(packageName);
                    }
                    return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, appIcon, false), true);
                }
                catch (PackageManager.NameNotFoundException e) {
                    Logger.warning("MainActivity", e);
                    return null;
                }
            }
            final int iconId = getIconResId(packageName, actionId);
            if (iconId != 0) {
                return new ValueWriter(this.activity.getDrawable(iconId), false);
            }
            Drawable icon = null;
            if (!appendable) {
                final LauncherApps apps = (LauncherApps)this.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (apps != null) {
                    final UserHandleInfo info = (UserHandleInfo) this.activityInfoMap.get(key);
                    if (info != null) {
                        final LauncherActivityInfo ainfo = (LauncherActivityInfo)apps.getActivityList(packageName, info.getHandle()).get(0);
                        icon = ainfo.getBadgedIcon(0);
                    }
                }
            }
            else if("com.google.android.calendar".equals(packageName)){
                icon = CalendarIconUtils.getIcon(this,actionId);
            }
            else if (!actionId.isEmpty()) {
                final PackageItemInfo info2 = LauncherUtils.resolveActivityInfo(this.activity, packageName, actionId);
                if (info2 != null) {
                    icon = info2.loadIcon(this.getPackageManager());
                }
                else {
                    icon = this.getPackageManager().getApplicationIcon(packageName);
                }
            }
            else {
                icon = this.getPackageManager().getApplicationIcon(packageName);
            }
            if (icon != null) {
                return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, icon, false), false);
            }
        }
        return null;
    }

    public final void hideDragImage() {
        View view = dragImage;
        if (view != null) {
            view.animate().alpha(0.0F).scaleX(0.8F).scaleY(0.8F).setDuration(150L)
                    .setListener(new FadeOutListener(this, view, (byte) 5)).start();
            dragImage = null;
        }
    }

    public final ArrayList getVisibleWallpaperViews() {
        ArrayList list = new ArrayList<>();
        View image = this.wallpaperImage;
        if (image != null && image.getVisibility() == View.VISIBLE && this.wallpaperImage.getDrawable() != null) {
            list.add(this.wallpaperImage);
        }
        View[] views = new View[]{
                this.parallaxView,
                this.videoWallpaperView,
                this.threeDWallpaperView,
                this.depthWallpaper
        };
        for (int i = 0; i < 4; i++) {
            View view = views[i];
            if (view != null && view.getVisibility() == View.VISIBLE) {
                list.add(view);
            }
        }
        return list;
    }

    public final void collapseActionCenter() {
        if (actionCenterLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        SlidePanel shade = this.actionCenterShade;
        shade.animateTo(0.0F, shade.velocity);
    }


}
