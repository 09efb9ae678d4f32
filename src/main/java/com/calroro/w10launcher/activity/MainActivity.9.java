package com.calroro.w10launcher.activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Notification;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import unnamed.DragTracker;
import unnamed.InsetsApi35;
import unnamed.DelegateHolder;
import unnamed.HomeHolder;
import unnamed.ItemAdapterBase;
import unnamed.PreferenceStore;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.IconPickerAdapter;
import unnamed.NotificationListAdapter;
import unnamed.OnItemTouchListener;
import unnamed.AppSectionedGridAdapter;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.OnHomeChangeListener;
import unnamed.PrefsUtil;
import unnamed.NotificationAdapterHelper;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.HomeStateHolder;
import unnamed.MaterialProgressDialog;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.EventBus;
import unnamed.NotificationRunnable;
import unnamed.InsetsLegacy;
import unnamed.ActionCenterThread;
import unnamed.AppearanceUtils;
import unnamed.InsetsApi30;
import unnamed.DockListRunnable;
import unnamed.BitFormatter;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    public SharedPreferences prefs;
    public NotificationAdapterHelper notificationAdapter;
    public RelativeLayout actionCenterBlurLayout;
    public LinearLayout bottomLayer;
    public int columnCount;
    public MaterialProgressDialog colorPalette;
    public TextView airplaneText;
    public RelativeLayout rootLayout;
    public TextView dateView;
    public TextView clockLabel;
    public RecyclerView appList4;
    public HomeScreenView homeScreen;
    public TextView statusLabel;
    public AppSectionedGridAdapter sectionedGridAdapter;
    public IconPickerAdapter gridAdapter;
    public TextView infoLabel;
    public LottieAnimationView brightnessAnim;
    public DragTracker appsHelper;
    public RecyclerView mediaRecycler;
    public LottieAnimationView actionCenterAnim;
    public LottieAnimationView batteryAnimation;
    public HomeScreenView currentHomeScreen;
    public ImageButton backButton;
    public LottieAnimationView airplaneAnim;
    public LottieAnimationView bootAnimation;
    public HomeStateHolder appWidgetHelper;
    public PageIndicatorView pageIndicator;
    public long lastUpdateTime;
    public DragDismissLayout actionCenterLayout;
    public NotificationListAdapter notificationListAdapter;
    public LottieAnimationView[] animationViews;
    public ScrollingPagerIndicator dotsIndicator;
    public Window activityWindow;
    public LinearLayout accentRow;
    public RelativeLayout desktopLayout;
    public ImageView actionCenterIcon;
    public LinearLayout airplaneLayout;
    public MainActivity activity;
    public final ArrayList pendingItems = new ArrayList<>(20);
    public List appDetailItems = new ArrayList<>();
    public String purchaseItemId = null;
    public final ArrayList notificationList = new ArrayList<>();
    public final ArrayList mediaNotificationList = new ArrayList<>();
    public final ThreadPoolExecutor notificationExecutor = BackgroundExecutor.newExecutor(1, null);
    public final Matrix wallpaperMatrix = new Matrix();
    public boolean dragPending = false;
    public Point touchPoint = null;
    public boolean isAddingWidget = false;
    public boolean gridDirty = false;
    public int selectedIndex = -1;
    public AppDetail draggedApp = null;
    public float dimAlphaTarget = 0.0f;
    public final ArrayList queuedItems = new ArrayList<>(20);
    public int homeScreenPosition;
    public int lastSectionIndex;
    public Notification lastNotification;

    /**
     * Finishes a drag from the app list. Every path clears dragPending and draggedApp and leaves
     * home drag mode, so a later release cannot act on a stale app. When appsHelper is set, the
     * dragged item is already in the dock and dropDraggedApp handles it.
     */
    public final void handleDragRelease(float x, float y) {
        cancelLongPress();
        Log.d("DragStartMenu", "End drag at: " + x + ", " + y);
        if (dragPending && draggedApp != null) {
            if (appsHelper != null) {
                dropDraggedApp(x, y);
                hideDragPreview();
                refreshHomeScreens();
                setHomeDragMode(false);
                dragPending = false;
                draggedApp = null;
                return;
            }
            final View taskbar = this.findViewById(R.id.rv_taskbar);
            // The labeled block lets a duplicate dock entry skip the insert with break while still
            // reaching the shared cleanup below.
            dropHandling:
            if (taskbar != null) {
                final int[] taskbarPos = new int[2];
                taskbar.getLocationOnScreen(taskbarPos);
                // True when the drop is above the taskbar's top edge on screen. Only such drops
                // create a desktop shortcut.
                final boolean someDraggedApp = y < taskbarPos[1];
                if (this.isPointInAppList(x, y)) {
                    final AppDetail thisApp = this.draggedApp;
                    // A negative homeScreenPosition means no slot was precomputed, so the column
                    // under x is used instead.
                    int targetPos = this.homeScreenPosition;
                    if (targetPos < 0) {
                        targetPos = this.getDropColumn(x);
                    }
                    this.removePendingItem();
                    if (thisApp != null && thisApp.pkg != null && this.appList4 != null) {
                        // The dock holds at most 15 entries. At 15, the drop is refused with the
                        // limit message.
                        if (appDetailItems.size() < 15) {
                            for (int i = 0; i < appDetailItems.size(); i++) {
                                final DragTracker existing = (DragTracker) appDetailItems.get(i);
                                // A duplicate must match both the package and the isCurrentUser
                                // flag. The same package from another profile may sit in the dock
                                // beside it.
                                if (thisApp.pkg.equals(existing.pkg) && existing.isCurrentUser == thisApp.isCurrentUser) {
                                    PrefsUtil.showMessage(this, R.string.taskbar_item_already_present, activity, Toast.LENGTH_SHORT);
                                    break dropHandling;
                                }
                            }
                            DragTracker newItem = new DragTracker();
                            newItem.set(thisApp.userId, thisApp.label, thisApp.pkg, thisApp.activityInfoName, thisApp.isLocked, thisApp.isCurrentUser);
                            // Math.min clamps a target past the end to an append. With 4 items and
                            // a target of 9, the new item goes in at 4.
                            appDetailItems.add(Math.min(targetPos, appDetailItems.size()), newItem);
                            ItemAdapterBase adapter = this.gridAdapter;
                            if (adapter != null) {
                                // This runs after the add, so size() - 1 is the index just used.
                                // With the same 4 items and target 9: size becomes 5, and min(9,
                                // 4) = 4.
                                int insertPos = Math.min(targetPos, appDetailItems.size() - 1);
                                adapter.observable.notifyItemRangeInserted(insertPos, 1);
                            }
                            // The task gets a copy of the list, so edits made afterwards on this
                            // thread do not change what it persists.
                            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 5));
                        } else {
                            PrefsUtil.showMessage(this, R.string.taskbar_limit, activity, Toast.LENGTH_SHORT);
                        }
                    }
                } else if (someDraggedApp) {
                    Log.d("DragStartMenu", "Creating shortcut for: " + this.draggedApp.label);
                    this.createShortcutAtDrop(this.draggedApp);
                } else {
                    Log.d("DragStartMenu", "Not on desktop, no shortcut created");
                }
            }
            this.removePendingItem();
            this.hideDragPreview();
            this.refreshHomeScreens();
            this.setHomeDragMode(false);
            this.dragPending = false;
            this.draggedApp = null;
            return;
        }
        this.removeDragOverlays();
        this.refreshHomeScreens();
        this.setHomeDragMode(false);
        this.dragPending = false;
        this.draggedApp = null;
    }

    public final void openThemeTab(int tabPos) {
        Intent intent = new Intent(this, ThemesNewActivity.class);
        intent.putExtra("tab_pos", tabPos);
        intent.putExtra("single_section", true);
        LauncherUtils.startActivityForResultSafe(20, intent, this);
    }

    /**
     * A top margin of 20 dp is set only in the hide-both mode with columnCount of 2. Other column
     * counts in that mode, and unknown values, leave the margins as they are.
     */
    public final void updateLayoutMargins() {
        final ViewGroup.MarginLayoutParams params1 = (RelativeLayout.LayoutParams) findViewById(R.id.rl_viewpager).getLayoutParams();
        final ViewGroup.MarginLayoutParams params2 = (RelativeLayout.LayoutParams) actionCenterLayout.getLayoutParams();
        switch (PreferenceStore.from(activity.getApplicationContext()).getString("StatusBarNavKeysEnabled", "Show Status Bar")) {
            case "Hide Nav Keys & Status Bar":
                if (columnCount == 2) {
                    params1.setMargins(0, (int) LauncherUtils.dpToPx(20.0f, activity), 0, 0);
                    params2.setMargins(0, (int) LauncherUtils.dpToPx(20.0f, activity), 0, 0);
                }
                break;
            case "Show Navigation Keys":
            case "Show Status Bar":
                params1.setMargins(0, 0, 0, 0);
                params2.setMargins(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Builds a Notification from the extras and either merges or adds it, or, when "isAdded" is
     * false, removes entries by key. It then refreshes both lists and the action center views.
     */
    public final void postNotification(Intent intent) {

        final Calendar c = Calendar.getInstance();

        ArrayList actions = null;
        final CharSequence substName = intent.getCharSequenceExtra("substName");
        final CharSequence subText = intent.getCharSequenceExtra("subText");
        final CharSequence titleBig = intent.getCharSequenceExtra("titleBig");
        final CharSequence summaryText = intent.getCharSequenceExtra("summaryText");
        final CharSequence infoText = intent.getCharSequenceExtra("info_text");
        final CharSequence conversationTitle = intent.getCharSequenceExtra("conversation_title");
        final int progressMax = intent.getIntExtra("progressMax", 0);
        final int progress = intent.getIntExtra("progress", 0);
        final boolean progressIndeterminate = intent.getBooleanExtra("progressIndeterminate", false);
        final boolean showChronometer = intent.getBooleanExtra("showChronometer", false);
        final boolean isGroupConversation = intent.getBooleanExtra("isGroupConversation", false);
        final boolean isAppGroup = intent.getBooleanExtra("isAppGroup", false);
        final boolean isGroup = intent.getBooleanExtra("isGroup", false);
        final boolean isOngoing = intent.getBooleanExtra("isOngoing", false);
        String tag = intent.getStringExtra("tag");
        // Missing tag, template, title, text and bigText become empty strings, so the later equals
        // and contains calls have a value to work on.
        String tag_2 = tag == null ? "" : tag;
        final int uId = intent.getIntExtra("uId", 0);
        String template = intent.getStringExtra("template");
        String template_2 = template == null ? "" : template;
        final String id = intent.getStringExtra("id");
        String groupKey = intent.getStringExtra("group_key");
        // groupKey and key both fall back to id when absent.
        groupKey = groupKey == null ? id : groupKey;
        String key = intent.getStringExtra("key");
        key = key == null ? id : key;
        String pkg = intent.getStringExtra("package");
        String appName = intent.getStringExtra("appName");
        CharSequence tv_title = intent.getCharSequenceExtra("title");
        CharSequence title = tv_title == null ? "" : tv_title;
        CharSequence tv_text = intent.getCharSequenceExtra("text");
        CharSequence text = tv_text == null ? "" : tv_text;
        CharSequence bigText = intent.getCharSequenceExtra("bigText");
        CharSequence bigText_2 = bigText == null ? "" : bigText;
        int color = intent.getIntExtra("color", getResources().getColor(R.color.noti_action_text_color));

        // A colour of 0 is swapped for the user's colour preference: the wallpaper colour when
        // material colour is on, otherwise the default-colour preference.
        if (color == 0) {
            color = BitFormatter.getBoolean(activity, "user_material_color", false)
                    ? PreferenceStore.from(activity.getApplicationContext()).getInt("wallpaper_color", activity.getResources().getColor(R.color.selected))
                    : PreferenceStore.from(activity.getApplicationContext()).getInt("key_default_color", Color.parseColor("#1690fe"));
        } else if (Color.red(color) > 220 && Color.blue(color) > 220 && Color.green(color) > 220) {
            color = Color.rgb(94, 123, 136);
        }

        final boolean isClearable = intent.getBooleanExtra("isClearable", true);
        boolean isAppendable = intent.getBooleanExtra("isAdded", true);
        // When "postTime" is absent, the current time is used.
        final long when = intent.getLongExtra("postTime", c.getTime().getTime());

        Bitmap icon = intent.getParcelableExtra("icon");
        Bitmap largeIcon = intent.getParcelableExtra("largeIcon");
        Bitmap picture = intent.getParcelableExtra("picture");

        PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");
        // If reading the actions fails, the error is logged and actions stays null.
        try {
            actions = intent.getParcelableArrayListExtra("actions");
        } catch (Exception ex) {
            Logger.logError("MainActivity", ex);
        }

        ArrayList notifications = notificationList;
        ArrayList mediaNotifications = mediaNotificationList;

        if (isAppendable) {
            boolean isGroupSummary = true;
            Notification noti = new Notification(id, icon, largeIcon, title, text, 0, pkg, when, pendingIntent, actions, bigText_2, appName, isClearable, color, picture, groupKey, key, isGroupConversation, isAppGroup, isGroup, isOngoing, tag_2, uId, template_2, substName, subText, titleBig, infoText, progressMax, progress, progressIndeterminate, summaryText, showChronometer, conversationTitle);

            if (intent.hasExtra("senderLightVibrant"))
                noti.senderLightVibrant = intent.getIntExtra("senderLightVibrant", 0);

            // New unless it repeats the last notification within the same second
            Notification previous = lastNotification;
            // The gap is whole seconds by integer division: 999 ms gives 0, so it is not new; 1000
            // to 1999 ms gives 1, so it is new. A negative gap also gives 0.
            boolean isNewNotification = previous == null || !previous.id.equals(noti.id)
                    || (noti.postTime - lastNotification.postTime) / 1000L >= 1L;
            pendingItems.clear();
            NotificationRunnable task = new NotificationRunnable((byte) 0, this, noti, isNewNotification);
            BackgroundExecutor.execute(notificationExecutor, task);

            String notiTemplate = noti.template;
            ArrayList targetList;
            // MediaStyle posts go to the media list and make the media carousel and its dots
            // visible.
            if (notiTemplate != null && notiTemplate.equals("MediaStyle")) {
                mediaRecycler.setVisibility(View.VISIBLE);
                dotsIndicator.setVisibility(View.VISIBLE);
                targetList = mediaNotifications;
            } else {
                targetList = notifications;
            }

            // The loop does not break, so groupIndex ends on the last entry with this groupKey,
            // not the first. It stays -1 when nothing matches.
            int groupIndex = -1;
            for (int i = 0; i < targetList.size(); i++) {
                if (((Notification) targetList.get(i)).groupKey.equals(groupKey)) {
                    groupIndex = i;
                }
            }

            // A notification counts as a group summary unless its key differs from its groupKey.
            // MediaStyle always counts as a summary, even when the keys differ.
            if (!groupKey.equals(key)) {
                String groupTemplate = noti.template;
                if (groupTemplate == null || !groupTemplate.equals("MediaStyle")) {
                    isGroupSummary = false;
                }
            }

            if (groupIndex != -1) {
                Notification grouped = (Notification) targetList.get(groupIndex);
                grouped.isClearable = isClearable;
                grouped.progress = progress;
                grouped.progressMax = progressMax;
                grouped.progressIndeterminate = progressIndeterminate;
                // Non-summary children are stored in the head's keyMap under their own key. A
                // later post with the same key replaces the earlier child. An InboxStyle template,
                // or a tag containing "summary" in any case, is handled like a summary.
                if (!isGroupSummary && !noti.template.equals("InboxStyle")
                        && !noti.tag.toLowerCase().contains("summary")) {
                    // Child of an existing group: keep it under its key
                    if ((!noti.pack.equals("com.whatsapp") || !noti.template.isEmpty())
                            && (!noti.pack.equals("com.google.android.gm") || !noti.id.equals("0"))) {
                        // Two specific packages are left out here: one when its template is empty,
                        // the other when its id is "0".
                        grouped.keyMap.put(key, noti);
                    }
                } else {
                    // The head entry is updated field by field rather than replaced. This keeps
                    // its keyMap, and so every child collected so far.
                    grouped.senderIcon = noti.senderIcon;
                    grouped.icon = noti.icon;
                    grouped.actions = noti.actions;
                    grouped.pendingIntent = noti.pendingIntent;
                    grouped.tv_title = noti.tv_title;
                    grouped.tv_text = noti.tv_text;
                    grouped.pack = noti.pack;
                    grouped.postTime = noti.postTime;
                    grouped.count = noti.count;
                    grouped.bigText = noti.bigText;
                    grouped.app_name = noti.app_name;
                    grouped.isClearable = noti.isClearable;
                    grouped.color = noti.color;
                    grouped.picture = noti.picture;
                    grouped.id = noti.id;
                    grouped.template = noti.template;
                    grouped.key = noti.key;
                    grouped.groupKey = noti.groupKey;
                    grouped.isAppGroup = noti.isAppGroup;
                    grouped.isGroup = noti.isGroup;
                    grouped.isOngoing = noti.isOngoing;
                    grouped.isGroupConversation = noti.isGroupConversation;
                    grouped.showChronometer = noti.showChronometer;
                    grouped.progress = noti.progress;
                    grouped.progressMax = noti.progressMax;
                    grouped.progressIndeterminate = noti.progressIndeterminate;
                }
            } else if (!noti.app_name.contains("SoundCloud") || noti.template.equals("MediaStyle")) {
                targetList.add(noti);
            }
        } else {
            // A removal drops every top-level entry with this key from both lists. It walks
            // backwards so that removing an entry does not shift indexes still to be visited.
            // Children stored in a head's keyMap are not touched.
            runOnExecutor(new HomeHolder(this, appName, pkg, false, (byte) 1));
            for (int i = notifications.size() - 1; i >= 0; i--) {
                if (((Notification) notifications.get(i)).key.equals(key)) {
                    notifications.remove(i);
                }
            }
            for (int i = mediaNotifications.size() - 1; i >= 0; i--) {
                if (((Notification) mediaNotifications.get(i)).key.equals(key)) {
                    mediaNotifications.remove(i);
                }
            }
        }

        // The media carousel is hidden again once its list is empty. INVISIBLE for "clear all"
        // keeps its layout space, unlike GONE.
        if (mediaNotifications.isEmpty()) {
            mediaRecycler.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
        }
        if (!notifications.isEmpty()) {
            findViewById(R.id.tv_clearAll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_clearAll).setVisibility(View.INVISIBLE);
        }
        View actionCenter = this.actionCenterLayout;
        // The blur is recomputed only while the action center is on screen.
        if (actionCenter != null && actionCenter.getVisibility() == View.VISIBLE) {
            updateBlurBackground(actionCenterBlurLayout);
        }
        // Changes may land anywhere in either list, so both adapters are fully refreshed.
        notificationListAdapter.notifyDataSetChanged();
        notificationAdapter.notifyDataSetChanged();
        updateNotificationViews();
    }

    /**
     * Both states use white text and white tint and differ only in the animation markers. Turning
     * the mode on also starts an ActionCenterThread.
     */
    public final void setAirplaneMode(boolean enabled) {
        if (enabled) {
            this.setLayoutBackgroundDelayed(this.airplaneLayout, LauncherUtils.getRippleOnDrawable(this.activity));
            this.airplaneText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(this.airplaneAnim, Color.WHITE);
            this.airplaneAnim.g("start", "mid");
            this.airplaneAnim.f();
            final ActionCenterThread thread = new ActionCenterThread(this, (byte) 0);
            thread.start();
        } else {
            this.setLayoutBackgroundDelayed(this.airplaneLayout, LauncherUtils.getRippleOffDrawable(this.activity));
            this.airplaneText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(this.airplaneAnim, Color.WHITE);

            this.airplaneAnim.g("mid", "end");
            this.airplaneAnim.f();
        }
    }

    /**
     * Handles a drop of an item that is already in the dock. It falls into one of three cases: a
     * reorder inside the dock, removal when dropped over another view (which also creates a
     * shortcut for draggedApp), or a move to the last hovered section index.
     */
    public final void dropDraggedApp(float x, float y) {
        final DragTracker item = this.appsHelper;
        final int targetPosition = this.lastSectionIndex;
        // Both fields are cleared before any checks, so a second release finds no item and returns
        // at once.
        this.appsHelper = null;
        this.lastSectionIndex = -1;

        if (item == null) return;

        final boolean inAppList = this.isPointInAppList(x, y);
        final boolean hasTarget = !inAppList && this.getViewIdAt(x, y) != null;

        if (inAppList) {
            this.moveCurrentItemTo(x);
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
            EventBus.post("dock_edit");
            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 3));
        } else if (hasTarget) {
            EventBus.post("dock_edit");
            if (this.draggedApp != null) {
                this.createShortcutAtDrop(this.draggedApp);
            }
            int idx = appDetailItems.indexOf(item);
            if (idx >= 0) {
                appDetailItems.remove(idx);
                if (this.gridAdapter != null) {
                    this.gridAdapter.observable.notifyItemRangeRemoved(idx, 1);
                }
            }
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 4));
        } else {
            final int oldIndex = appDetailItems.indexOf(item);
            // The target must lie inside the current list and differ from the old index. Otherwise
            // the order is left unchanged.
            if (oldIndex >= 0 && targetPosition >= 0 && targetPosition < appDetailItems.size() && oldIndex != targetPosition) {
                // Remove, then insert, matches what notifyItemMoved expects. For example, moving A
                // from 0 to 2 in [A, B, C] gives [B, C, A].
                appDetailItems.add(targetPosition, appDetailItems.remove(oldIndex));
                if (this.gridAdapter != null) {
                    this.gridAdapter.observable.notifyItemMoved(oldIndex, targetPosition);
                }
            }
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
        }
    }

    public final boolean isActivityAlive() {
        return activity != null && !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * A device may have no handler for the settings screen. The toast is shown only while the
     * activity is still usable.
     */
    public final void openSystemSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException ex) {
            Logger.logError("MainActivity", ex);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An unrecognized mode string changes no flags and only reaches the status bar appearance step
     * below.
     */
    public final void applyStatusBarMode() {
        final String mode = PreferenceStore.from(this.getApplicationContext()).getString("StatusBarNavKeysEnabled", "Show Status Bar");
        switch (mode) {
            case "Hide Nav Keys & Status Bar":
                this.activityWindow.getDecorView().setSystemUiVisibility(7942);
                this.updateStatusBarInsets();
                break;
            case "Show Status Bar":
                this.activityWindow.getDecorView().setSystemUiVisibility(6914);
                this.updateStatusBarInsets();
                break;
            case "Show Navigation Keys":
                try {
                    this.setWindowFlags(0, 512);
                    // The inner try means a failure here still lets the visibility and inset steps
                    // that follow run.
                    try {
                        this.setWindowFlags(0, Integer.MIN_VALUE);
                    } catch (Exception ex) {
                        Logger.logError("MainActivity", ex);
                    }
                    this.activityWindow.getDecorView().setSystemUiVisibility(0);
                    LauncherUtils.setViewInsets(this.rootLayout, 0, true, false);
                    LauncherUtils.setViewInsets(this.desktopLayout, activity.getColor(R.color.wfm_frame), true, false);
                    LauncherUtils.setViewInsets(this.bottomLayer, -2, false, true);
                } catch (Exception ex) {
                    Logger.logError("MainActivity", ex);
                }
                break;
        }

        // Status bar icon appearance is set only while the desktop layout is visible, using the
        // helper that matches the API level: 35 and up, 30 to 34, or older.
        if (this.desktopLayout != null && this.desktopLayout.getVisibility() == View.VISIBLE) {
            final Window window = this.activityWindow;
            final View decorView = window.getDecorView();
            final DelegateHolder holder = new DelegateHolder(decorView);
            final int sdkInt = Build.VERSION.SDK_INT;
            // Light status bar icons unless dark mode is on
            (sdkInt >= 35 ? new InsetsApi35(window, holder)
                    : sdkInt >= 30 ? new InsetsApi30(window, holder)
                    : new InsetsLegacy(window, holder)).setLightStatusBars(!AppearanceUtils.isDarkMode(activity));
        }
    }

}
