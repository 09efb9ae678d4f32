package com.calroro.w10launcher.activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.panel.AuroraPanelFrame;
import com.calroro.w10launcher.util.CustomViewPager;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import unnamed.DragTracker;
import unnamed.RestartAction;
import unnamed.WidgetBindings;
import unnamed.WeatherErrorResult;
import unnamed.AppBootstrap;
import unnamed.ViewFactory2;
import unnamed.SnackbarCallback;
import unnamed.DispatchRunnable;
import unnamed.SnackbarCompat;
import unnamed.SnackbarRecord;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.ActionClickListener5;
import unnamed.IconPickerAdapter;
import unnamed.GlideRequestBuilder;
import unnamed.OnItemTouchListener;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.OnHomeChangeListener;
import unnamed.LoadItemsCallback;
import unnamed.GridItemAdapter;
import unnamed.IconRequest;
import unnamed.IconLoaderConfig;
import unnamed.ImageOptions;
import unnamed.PageAdapter;
import unnamed.PlaylistDialogState;
import unnamed.ImageLoadListener;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.HomeStateHolder;
import unnamed.MorePopupAdapter;
import unnamed.Interpolators;
import unnamed.OnDismissListener;
import unnamed.PermissionHelper;
import unnamed.PopupDismissListener;
import unnamed.ObjectsUtil;
import unnamed.CircleCropOption;
import unnamed.OnScrollListener;
import unnamed.ThrottleGate;
import unnamed.FileSignature;
import unnamed.PermissionUtils2;
import unnamed.WidgetBinding;
import unnamed.UiTaskRunnable;
import unnamed.HostBridge;
import unnamed.BooleanCallback;
import unnamed.AuroraDialogUtils;
import unnamed.ThemeManager;
import unnamed.ContinuationChecker;
import unnamed.WidgetHost;
import unnamed.BitFormatter;

public class MainActivity extends BaseActivity implements
        View.OnClickListener,
        OnHomeChangeListener,
        OnDismissListener,
        OnScrollListener,
        SensorEventListener,
        OnItemTouchListener,
        ExtrasHost {

    /**
     * This is static, so the bootstrap guard outlives any single activity instance.
     */
    public static boolean isInitialized;
    public static int pendingWidgetId;
    public static AppWidgetProviderInfo pendingWidget;
    public static final Set allocatedWidgetIds;
    public ImageView batteryIcon;
    public ImageView signalIcon2;
    public LinearLayout bottomLayer;
    public AppCompatSeekBar brightnessSeekBar;
    public CustomViewPager pager;
    public WidgetHost widgetHost;
    public PageAdapter homeScreenAdapter;
    public AppWidgetManager appWidgetManager;
    public TextView statusLabel;
    public TextView clockText2;
    public IconPickerAdapter gridAdapter;
    public TextView airplaneText;
    public DragTracker appsHelper;
    public LottieAnimationView airplaneAnim;
    public LottieAnimationView animationOne;
    public LottieAnimationView animationTwo;
    public NotificationManager notificationManager;
    public ImageButton menuButton;
    public LottieAnimationView animationThree;
    public LinearLayout brightnessLayout;
    public SensorManager sensorManager;
    public Button folderButton;
    public LottieAnimationView flashAnim;
    public HomeStateHolder appWidgetHelper;
    public PageIndicatorView pageIndicator;
    public Sensor accelerometer;
    public long lastUpdateTime;
    public DragDismissLayout dismissLayout;
    public LottieAnimationView batteryAnimation;
    public GridView appGrid;
    public DragDismissLayout secondDismissLayout;
    public LottieAnimationView[] animationViews;
    public LinearLayout tileLayout;
    public LinearLayout panelLayout;
    public Window activityWindow;
    public LinearLayout controlsLayout;
    public IconLoaderConfig homeScreen2;
    public RelativeLayout rootLayout2;
    public MainActivity activity;
    public PorterDuffColorFilter iconColorFilter;
    public boolean isTablet;
    public boolean backgroundChosen;
    public boolean isNightMode;
    public List appDetailItems = new ArrayList<>();
    public List recentItems = new ArrayList<>(10);
    public final ThrottleGate colorHelper = new ThrottleGate((byte) 9);
    public boolean isInitialized2 = false;
    public final ArrayList dragPointers = new ArrayList<>();
    public final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);
    public String pendingText = null;
    public float rotationAngle = 0.0F;
    public final ArrayList cachedIcons = new ArrayList<>(20);
    public float dragOffset;
    /**
     * This queue is guarded by its own monitor and is drained only by runPendingUiUpdates.
     */
    public final ArrayList deferredActions;
    public boolean isCollapsed;

    public final void showUpdateSnackbar() {
        View view = bottomLayer;
        String string = getString(R.string.update_downloaded);
        int[] iArr = SnackbarCompat.STYLE_ATTRS;
        ViewGroup viewGroup = null;
        int i = 0;
        // Walk up to the nearest CoordinatorLayout, or the content frame as a fallback.
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == 16908290) {
                    viewGroup = (ViewGroup) view;
                    break;
                } else {
                    viewGroup = (ViewGroup) view;
                }
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // The material layout is chosen only when both styled attributes resolve; otherwise
            // the design layout is used.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            SnackbarCompat snackbarCompatK = new SnackbarCompat(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbarCompatK.view.getChildAt(0)).getMessageView().setText(string);
            snackbarCompatK.duration = -2;
            RestartAction restartAction = new RestartAction(this, (byte) 0);
            CharSequence text = context.getText(R.string.restart);
            Button actionView = ((SnackbarContentLayout) snackbarCompatK.view.getChildAt(0)).getActionView();
            // With empty action text, the button is hidden (GONE) and unhooked, and hasAction
            // stays false.
            if (TextUtils.isEmpty(text)) {
                actionView.setVisibility(8);
                actionView.setOnClickListener(null);
                snackbarCompatK.hasAction = false;
            } else {
                snackbarCompatK.hasAction = true;
                actionView.setVisibility(0);
                actionView.setText(text);
                actionView.setOnClickListener(new ActionClickListener5(snackbarCompatK, restartAction, (byte) 22));
            }
            ((SnackbarContentLayout) snackbarCompatK.view.getChildAt(0)).getActionView().setTextColor(-16777216);
            PlaylistDialogState playlistDialogStateM = PlaylistDialogState.getInstance();
            int i2 = snackbarCompatK.getDuration();
            SnackbarCallback snackbarCallback = snackbarCompatK.managerCallback;
            Object obj = playlistDialogStateM.lock;
            // Every read and write of the current and next records happens under the manager's
            // lock, so concurrent show or dismiss calls see a consistent pair.
            synchronized (obj) {
                // If this snackbar is already on screen, only its duration changes and its timeout
                // is restarted from now.
                if (playlistDialogStateM.isCurrent(snackbarCallback)) {
                    SnackbarRecord snackbarRecord = (SnackbarRecord) playlistDialogStateM.currentRecord;
                    snackbarRecord.duration = i2;
                    ((Handler) playlistDialogStateM.handler).removeCallbacksAndMessages(snackbarRecord);
                    playlistDialogStateM.scheduleTimeout((SnackbarRecord) playlistDialogStateM.currentRecord);
                } else {
                    SnackbarRecord snackbarRecord2 = (SnackbarRecord) playlistDialogStateM.nextRecord;
                    if (snackbarRecord2 != null && snackbarRecord2.callbackRef.get() == snackbarCallback) {
                        // i was initialised to 0 above and is reused here as a found flag.
                        i = 1;
                    }
                    // A queued record for the same callback is reused instead of adding a second
                    // one.
                    if (i != 0) {
                        ((SnackbarRecord) playlistDialogStateM.nextRecord).duration = i2;
                    } else {
                        playlistDialogStateM.nextRecord = new SnackbarRecord(i2, snackbarCallback);
                    }
                    SnackbarRecord snackbarRecord3 = (SnackbarRecord) playlistDialogStateM.currentRecord;
                    // The next record is shown immediately only when nothing is current or the
                    // current one could not be cancelled.
                    if (snackbarRecord3 == null || !playlistDialogStateM.cancelRecord(snackbarRecord3, 4)) {
                        playlistDialogStateM.currentRecord = null;
                        playlistDialogStateM.showNextRecord();
                    }
                }
            }
            unregisterHomeListener();
            return;
        }
        // This is reached only when neither bottomLayer nor any ancestor is a CoordinatorLayout or
        // FrameLayout.
        ContinuationChecker.fail("No suitable parent found from the given view. Please provide a valid view.");
    }

    public final void loadRecentThumbnail(ImageView view, int drawableResId) {
        // Themed thumbnails are used only with a loader and a non-default theme. The theme key is
        // the URI fragment, so each theme yields a distinct URI for the same drawable.
        if (this.homeScreen2 != null && !ThemeManager.getInstance(activity).isDefaultTheme()) {
            try {
                IconLoaderConfig loader = this.homeScreen2;
                Uri uri = Uri.fromParts("recent-res", String.valueOf(drawableResId),
                        ThemeManager.getInstance(FileExplorerApp.getAppContext()).getThemeKey());
                new IconRequest(loader, uri).into(view, null);
                return;
            } catch (IllegalStateException e) {
                Log.w("RecentThumbs", "picasso shut down: " + e.getMessage());
            }
        }
        IconLoaderConfig loader = this.homeScreen2;
        if (loader != null) {
            if (view == null) {
                ContinuationChecker.fail("view cannot be null.");
                return;
            }
            loader.cancelRequest(view);
        }
        view.setImageResource(drawableResId);
    }

    public final void setWindowFlags(int n, int n2) {
        Window window = this.activityWindow;
        // Only the bits selected by the mask n2 are compared. setFlags is called only when those
        // bits differ. For example, with n = n2 = 0x400 and 0x400 already set, nothing is called.
        if (window != null && (window.getAttributes().flags & n2) != (n & n2)) {
            this.activityWindow.setFlags(n, n2);
        }
    }

    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
        // entirely.
        if (Build.VERSION.SDK_INT >= 33) {
            String[] array = {"android.permission.POST_NOTIFICATIONS"};
            if (!PermissionUtils2.hasPermissions((Context) this.activity, array)) {
                try {
                    HostBridge bridge = HostBridge.forActivity(this);
                    String message = getString(R.string.notification_permission_rationale);
                    String string2 = getString(R.string.allow);
                    String string3 = getString(R.string.deny);

                    // Each missing string falls back to a generic rationale, OK or Cancel label.
                    message = message == null
                            ? bridge.getContext().getString(R.string.rationale_ask)
                            : message;
                    string2 = string2 == null
                            ? bridge.getContext().getString(android.R.string.ok)
                            : string2;
                    string3 = string3 == null
                            ? bridge.getContext().getString(android.R.string.cancel)
                            : string3;
                    String[] perms = (String[]) array.clone();
                    String[] forDialog = (String[]) perms.clone();

                    // If the bridge's context already holds the permission, the grant is reported
                    // straight back under request code 56. The zero-filled array means every entry
                    // is PERMISSION_GRANTED.
                    if (PermissionUtils2.hasPermissions(bridge.getContext(), forDialog)) {
                        PermissionUtils2.notifyPermissionsResult(56,
                                (String[]) perms.clone(),
                                new int[perms.length],
                                bridge.lock);
                        return;
                    }
                    forDialog = (String[]) perms.clone();
                    // If any permission passes isEnabled, the rationale dialog is shown; otherwise
                    // the request goes out directly. Both paths use code 56.
                    for (String perm : forDialog) {
                        if (bridge.isEnabled(perm)) {
                            bridge.scheduleUpdate(
                                    message,
                                    string2,
                                    string3,
                                    R.style.AlertDialogCustom,
                                    56,
                                    forDialog
                            );
                            return;
                        }
                    }

                    bridge.showMessage(56, forDialog);
                } catch (NullPointerException e) {
                    Log.e("MainActivity", "NullPointerException requesting permissions - WallpaperController not ready", e);
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable((byte) 15, this, array, false),
                            500L);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error requesting permissions", e);
                }
            }
        }
    }

    public final void refreshHomeScreenViews() {
        ArrayList<HomeScreenView> views = getHomeScreenViews();
        int size = views.size();

        for (int i = 0; i < size; i++) {
            HomeScreenView homeScreenView = views.get(i);
            homeScreenView.runWithCallback(null);
        }
    }

    public final void showAppMorePopup(View anchorView, AppDetail appDetail, int number, String label) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.more_popup, (ViewGroup) null, false);

        AuroraDialogUtils.stylePopupViews(popupView);

        // The popup uses WRAP_CONTENT for both dimensions and is focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_more_popup);
        recyclerView.setAdapter(new MorePopupAdapter(activity, appDetail,
                number, label, popupWindow));

        int drawableResId = R.anim.w11_layout_anim_list;
        Interpolators.applyLayoutAnimation(recyclerView,
                drawableResId);

        fillMorePopup(popupView, anchorView, appDetail);

        positionPopup(popupWindow, popupView, anchorView);
        popupWindow.setOnDismissListener(new PopupDismissListener(this,
                (byte) 2));
    }

    public final Bitmap cropAndScaleBitmap(Bitmap original) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Returning early here avoids dividing by a zero screen height and cropping an empty
        // bitmap.
        if (displayMetrics.heightPixels <= 0 || original.getHeight() <= 0) {
            return original;
        }
        try {
            // The width cap is three screen widths, scaled by the bitmap-to-screen height ratio.
            // For example, on a 1080x2400 screen a 4000x1200 bitmap gives 3240 * 0.5 = 1620, so it
            // is center-cropped from x = (4000 - 1620) / 2 = 1190.
            int maxWidth = displayMetrics.widthPixels * 3;
            int requestedWidth = Math.max(1,
                    Math.round(
                            maxWidth * ((float) original.getHeight() / (float) displayMetrics.heightPixels)
                    )
            );

            if (original.getWidth() > requestedWidth) {
                original = Bitmap.createBitmap(original, (original.getWidth() - requestedWidth) / 2, 0, requestedWidth, original.getHeight());
            }

            // 64 MB
            long MAX_PIXELS = 64l * 1024 * 1024;

            // The budget is 64 MiB at 4 bytes per pixel, which is 16,777,216 pixels. For example,
            // 8000x4000 needs 128,000,000 bytes, so scale = sqrt(67,108,864 / 128,000,000) ≈
            // 0.724, which gives about 5792x2896.
            long byteCount = (long) original.getWidth() * original.getHeight() * 4L;
            if (byteCount > MAX_PIXELS) {

                double scale = Math.sqrt((double) MAX_PIXELS / byteCount);
                int newWidth = (int) (original.getWidth() * scale);
                int newHeight = (int) (original.getHeight() * scale);

                // Math.max(1, ...) keeps both dimensions positive after truncation, because
                // createScaledBitmap rejects zero.
                return Bitmap.createScaledBitmap(original, Math.max(1, newWidth), Math.max(1, newHeight), true);
            }

            return original;

        } catch (Exception | OutOfMemoryError e) {
            Logger.log("MainActivity", e);
            return original;
        }
    }

    public final boolean matchesString(String string, int resID, String s) {
        // This is null-safe and matches either the literal s or the string resource resID.
        return string != null && (string.equals(s) || string.equals(getString(resID)));
    }

    public final void showMorePopup(View anchor) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.more_popup, (ViewGroup) null, false);
        AuroraDialogUtils.stylePopupViews(content);
        PopupWindow popupWindow = new PopupWindow(content, -2, -2, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.rv_more_popup);
        recyclerView.setAdapter(new GridItemAdapter(activity,
                popupWindow));

        int layoutAnimId = R.anim.w11_layout_anim_list;
        Interpolators.applyLayoutAnimation(recyclerView,
                layoutAnimId);

        // The popup is anchored to the bottom-left and raised 100 dp from the bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, 0, (int) LauncherUtils.dpToPx(100.0F, activity));
        popupWindow.setOnDismissListener(new PopupDismissListener(this,
                (byte) 0));
    }

    public final void showPageOverview() {
        int n = pager != null ? pager.getCurrentItem() : -1;

        ArrayList arrayList;
        if (homeScreenAdapter != null) {
            // The page keys are copied here so the executor task never iterates the adapter's live
            // map. Without a pager, the current index is passed as -1.
            arrayList = new ArrayList<>(homeScreenAdapter.pageMap.keySet());
        } else {
            arrayList = new ArrayList<>();
        }
        runOnExecutor(new UiTaskRunnable(this, arrayList, n, (byte) 26));
    }

    public final void updateBatteryStatus(Intent intent) {
        if (intent != null) {
            try {
                int status = intent.getIntExtra("status", 0);
                // Status values 2 and 5 are BatteryManager's CHARGING and FULL, and both show the
                // charging icon. A missing level reads as 0%.
                boolean isCharging = status == 2 || status == 5;
                int level = intent.getIntExtra("level", 0);

                TextView batteryHiddenLayout = (TextView) findViewById(R.id.tv_battery_hidden_layout);
                batteryHiddenLayout.setText(level + "%");

                TextView batteryPanel = (TextView) findViewById(R.id.tv_aurora_cp_battery);
                AuroraPanelFrame.updateBattery(batteryPanel, level,
                        isCharging);

                ImageView batteryIconView = this.batteryIcon;

                if (isCharging) {
                    batteryIconView.setImageResource(R.drawable.charging);
                } else {
                    LauncherUtils.setBatteryLevelIcon(intent, batteryIconView);
                }
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }
    }

    public final void runPendingUiUpdates() {
        // Nothing runs once the activity is finishing or destroyed, or before the home screen is
        // ready.
        if (!isFinishing() && !isDestroyed() && isHomeScreenReady()) {
            if (this.isTablet) {
                this.isTablet = false;
                applyBackgroundSettings();
            }

            // The picker reappears on each call until a choice is recorded, either in memory or in
            // the saved "appsBackgroundChosen" preference.
            if (!backgroundChosen && !BitFormatter.getBoolean(activity, "appsBackgroundChosen", false)) {
                showAppsBackgroundPicker();
            }

            // This is a one-shot flag. It is cleared first and set again only if the home screen
            // is not ready, so a later call retries.
            if (this.isNightMode) {
                this.isNightMode = false;
                if (!isInitialized) {
                    if (!isHomeScreenReady()) {
                        this.isNightMode = true;
                    } else {
                        // isInitialized is static, so once it is set, later activity instances in
                        // the same process skip this bootstrap.
                        isInitialized = true;
                        final Context targetContext = getApplicationContext();
                        runOnExecutor(new AppBootstrap(this, targetContext, (byte) 0));
                    }
                }
            }

            // The queue is copied and cleared under its lock, then drained outside it. addHomeItem
            // can then defer new actions without deadlocking or changing the list being iterated,
            // and those new actions wait for the next call.
            ArrayList<Pair<ViewItem, BooleanCallback>> pendingActionsToDrain = new ArrayList<>();
            synchronized (deferredActions) {
                pendingActionsToDrain.addAll(deferredActions);
                deferredActions.clear();
            }

            int size = pendingActionsToDrain.size();
            for (int i = 0; i < size; i++) {
                Pair<ViewItem, BooleanCallback> pair = (Pair) pendingActionsToDrain.get(i);
                ViewItem itemToAdd = (ViewItem) pair.first;
                BooleanCallback listenerForAfterAdd = (BooleanCallback) pair.second;
                addHomeItem(itemToAdd, listenerForAfterAdd);
            }
        }
    }

    public final int findItemIndex(String script) {
        // The blocking database query runs only off the main thread. On the main thread a null
        // list simply yields -1.
        if (appDetailItems == null && Looper.myLooper() != Looper.getMainLooper()) {

            appDetailItems = (List) ViewFactory2.runBlockingQuery(
                    (AppDatabase_Impl) FileExplorerApp.getApp().getRepository().database,
                    true,
                    false,
                    new LoadItemsCallback((byte) 15)
            );
        }

        // This returns the index of the first item whose key equals script, or -1 for a null or
        // empty list.
        if (appDetailItems != null && !appDetailItems.isEmpty()) {
            for (int i = 0; i < appDetailItems.size(); i++) {
                if (((DragTracker) appDetailItems.get(i)).key.equals(script)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final void moveCurrentItemTo(float offset) {
        if (appsHelper != null && gridAdapter != null) {
            int currentIndex = appDetailItems.indexOf(appsHelper);

            int dropColumn = getDropColumn(offset);

            // The target index is clamped to [0, size - 1]. With an empty list, currentIndex is
            // -1, so nothing moves.
            int newIndex = Math.max(0, Math.min(dropColumn, appDetailItems.size() - 1));

            // The list is reordered before the adapter is notified, so the move it reports matches
            // the data.
            if (currentIndex >= 0 && currentIndex != newIndex) {
                DragTracker item = (DragTracker) appDetailItems.remove(currentIndex);
                appDetailItems.add(newIndex, item);

                gridAdapter.itemObservable.notifyItemMoved(currentIndex, newIndex);
            }
        }
    }

    public final void loadWallpaperFromPath(String script) {
        if (script != null) {

            if (!script.isEmpty()) {
                // isCollapsed lets only one wallpaper load start until it is cleared again. Null
                // or empty paths are ignored.
                if (!isCollapsed) {
                    isCollapsed = true;

                    updateWallpaperVisibility();

                    rootLayout2.getWidth();
                    rootLayout2.getHeight();
                    File imageFile = new File(script);
                    // The signature comes from the file's modification time, so a new image saved
                    // to the same path is not served from Glide's cache.
                    FileSignature signature = new FileSignature(imageFile.lastModified());
                    GlideRequestBuilder wallpaperRequest =
                            (GlideRequestBuilder) (
                                    (GlideRequestBuilder) (
                                            (GlideRequestBuilder) (
                                                    (GlideRequestBuilder) (
                                                            (GlideRequestBuilder) Glide.with(activity).asBitmap().load(imageFile)
                                                                    .override(1,
                                                                            getResources().getDisplayMetrics().heightPixels)
                                                    )
                                                    ).cacheStrategy(ImageOptions.DEFAULT)
                                            ).dontAnimate()
                                    ).withOption(CircleCropOption.DEFAULT);
                    wallpaperRequest = (GlideRequestBuilder) wallpaperRequest.signature(signature);
                    wallpaperRequest.into(new ImageLoadListener(this,
                            (byte) 1), null, wallpaperRequest, PermissionHelper.DEFAULT_OPTIONS);
                }
            }
        }
    }

    public final void bindWidgetProvider(String script) {
        if (!isFinishing() && !isDestroyed()) {
            AppWidgetProviderInfo providerInfo = null;
            // The host and manager are created lazily. If either is still missing afterwards, the
            // user sees the toast below.
            if (appWidgetManager == null || widgetHost == null) {
                initWidgetHost();
            }

            WidgetBinding binding = WidgetBindings.DEFAULT;
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            if (manager != null) {
                // The provider must be a class in this app's own package.
                ComponentName componentName = new ComponentName(getPackageName(), script);
                Object lookupResult;
                try {
                    List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForPackage(getPackageName(), null);
                    AppWidgetProviderInfo match = null;
                    for (AppWidgetProviderInfo candidate : providers) {
                        if (ObjectsUtil.areEqual(candidate.provider, componentName)) {
                            match = candidate;
                            break;
                        }
                    }
                    lookupResult = match;
                } catch (Throwable e) {
                    lookupResult = new WeatherErrorResult(e);
                }
                if (!(lookupResult instanceof WeatherErrorResult)) {
                    providerInfo = (AppWidgetProviderInfo) lookupResult;
                }
            }

            if (appWidgetManager == null || widgetHost == null || providerInfo == null) {
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, 1)
                        .show();
                return;
            }

            // The chosen provider and its newly allocated id are kept in statics for bindWidget.
            // The id is also added to allocatedWidgetIds.
            pendingWidget = providerInfo;
            try {
                int appWidgetId = widgetHost.allocateAppWidgetId();
                allocatedWidgetIds.add(Integer.valueOf(appWidgetId));
                pendingWidgetId = appWidgetId;
            } catch (Exception e) {
                Logger.log("MainActivity", e);
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, 1)
                        .show();
                return;
            }
            bindWidget();
        }
    }
}
