/*
 * A single Runnable that carries one of many small deferred actions, chosen by a byte kind and fed
 * two untyped objects, a target and a payload, which each branch casts to the types it expects.
 * The branches post loaded icons and thumbnails into views, rename a desktop folder in the item
 * database, register a start-menu app, pick the wallpaper palette and blur for a panel, fill the
 * recent-apps strip, clear badges, relay a notification, and bridge a Future into a coroutine.
 * Several branches query or write the database and then post follow-up work through runOnUiThread
 * with another runnable tagged by its own kind. Other branches touch views directly. A caller must
 * pair each kind with objects of the matching types, or the cast in that branch throws
 * ClassCastException.
 */
package unnamed;

import com.squareup.picasso.Picasso;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.notifications.NotificationService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

public final class DeferredTask implements Runnable {

    /**
     * Selects the branch in run. The switch has no default, so a value with no case, such as 0 or
     * 1, makes run return without doing anything.
     */
    public final byte kind;

    /**
     * Unlike target, this can be reassigned. Most branches read it as the value being delivered,
     * such as a drawable, a bitmap, a list, an intent or a view.
     */
    public Object payload;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            // Restores the adapter's default icon on the image view held in payload.
            case 2:
                ((AppSectionedGridAdapter) this.target).setDefaultIcon((ImageView) this.payload);
                return;
            case 4: {
                WeakHashMap states = TileColorUtils.states;
                BackgroundTask3 task = (BackgroundTask3) this.target;
                Drawable placeholder = (Drawable) task.owner;
                ImageView view = (ImageView) task.third;
                // Looks up the binding this view currently has. Because the map is weak, a view
                // that has been collected drops its entry.
                BackgroundTask2 state = (BackgroundTask2) states.get(view);
                // Applies the result only if the view is still bound to the same placeholder and
                // key it was requested for. Without this check, a slow load for an earlier item
                // could land in a view that now shows a different one.
                if (state != null && state.source == placeholder && ((String) task.second).equals(state.key)) {
                    Drawable shown = view.getDrawable();
                    // Also skips the update when something else has replaced the drawable in the
                    // meantime. Only the placeholder, or this binding's own last result, is ever
                    // overwritten.
                    if (shown == placeholder || shown == state.current) {
                        Drawable loaded = (Drawable) this.payload;
                        // A null result, or one that is just the placeholder, leaves the view
                        // untouched. Recording the new drawable in state.current lets a later
                        // delivery for the same binding still pass the check above.
                        if (loaded != null && loaded != placeholder) {
                            state.current = loaded;
                            view.setImageDrawable(loaded);
                        }
                    }
                }
                return;
            }
            case 6:
                ((AdListener) this.payload).onError((Ad) this.target, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            case 7: {
                BackgroundTask3 task = (BackgroundTask3) this.target;
                ExplorerAdapter adapter = (ExplorerAdapter) task.owner;
                ThumbnailHolder thumbnailHolder = (ThumbnailHolder) task.third;
                View thumbView = thumbnailHolder.thumbView;
                String tag = (String) task.second;
                MemoryCache cache = SharedConfig.key;
                // Drops the bitmap when the row's thumbnail view is null or has been retagged for
                // another item since the request was made.
                if (thumbView != null && tag.equals(thumbView.getTag())) {
                    ExplorerAdapter.showThumb(thumbnailHolder.thumbView, true);
                    thumbnailHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide loads the bitmap with the adapter's request options and a center crop.
                    Glide.with(adapter.context).load((Bitmap) this.payload).apply(adapter.options).centerCrop().into(thumbnailHolder.thumbView);
                }
                return;
            }
            case 8: {
                // Renames a folder icon to the text typed in the dialog. Three outcomes reach the
                // UI thread as ActivityRunnable kinds: 0 when the new name is taken or reserved, 1
                // after a rename, and 2 when the folder's own row can't be found.
                ViewItemDAO databaseHolder = FileExplorerApp.getDatabase().viewItemDao();
                EditText textView = (EditText) this.payload;
                String string = textView.getText().toString();
                TypedHolder holder = (TypedHolder) this.target;
                ViewItem itemEntity = (ViewItem) holder.secondary;
                MainActivity mainActivity = (MainActivity) holder.primary;
                // Collision check: looks for a folder icon on the desktop that already has the new
                // label on the pager's current page. Any match ends in outcome 0.
                List<ViewItemEntity> itemEntityList = databaseHolder.getItemByLabel(string, "Desktop", "AppFolderIcon", mainActivity.pager.getCurrentItem());
                if (itemEntityList.isEmpty()) {
                    String string2 = textView.getText().toString();
                    // The localized locked-apps string and the two literal names are reserved, so
                    // typing any of them also leads to outcome 0.
                    if (!string2.equals(mainActivity.getString(R.string.locked_apps)) && !string2.equals("Locked Apps") && !string2.equals("Hidden Apps")) {
                        ViewItemDAO subholder2 = FileExplorerApp.getDatabase().viewItemDao();
                        String string3 = itemEntity.label;
                        String string4 = itemEntity.parentFolder;
                        // Finds the folder's own row by its old label and parent folder on the
                        // current page. If none is found, the result is outcome 2.
                        List<ViewItemEntity> itemEntityList2 = subholder2.getItemByLabel(string3, string4, "AppFolderIcon", mainActivity.pager.getCurrentItem());
                        if (!itemEntityList2.isEmpty()) {
                            ViewItemDAO subholder3 = FileExplorerApp.getDatabase().viewItemDao();
                            String folderLabel = itemEntity.label;
                            // The rows returned for the old folder label on the current page get
                            // parentFolder set to the new text before the folder row itself is
                            // relabeled. For example, renaming "Games" to "Fun" sets each returned
                            // row's parentFolder to "Fun", and then the folder row's label becomes
                            // "Fun".
                            List<ViewItemEntity> itemEntityList3 = subholder3.getAllPageDataAsc(folderLabel, mainActivity.pager.getCurrentItem());
                            for (int i = 0; i < itemEntityList3.size(); i++) {
                                itemEntityList3.get(i).parentFolder = textView.getText().toString();
                                // Each update is tried on its own. A failing row is logged, and
                                // the rest still get the new parent name.
                                try {
                                    FileExplorerApp.getDatabase().viewItemDao().update(itemEntityList3.get(i));
                                } catch (Exception e6) {
                                    Logger.error("FolderRenameDialog", e6);
                                }
                            }
                            // Only the first matching folder row is relabeled, even if the query
                            // returned several.
                            itemEntityList2.get(0).label = textView.getText().toString();
                            try {
                                FileExplorerApp.getDatabase().viewItemDao().update(itemEntityList2.get(0));
                            } catch (Exception e7) {
                                Logger.error("FolderRenameDialog", e7);
                            }
                            mainActivity.runOnUiThread(new ActivityRunnable(this, (byte) 1));
                            return;
                        }
                        mainActivity.runOnUiThread(new ActivityRunnable(this, (byte) 2));
                        return;
                    }
                }
                mainActivity.runOnUiThread(new ActivityRunnable(this, (byte) 0));
                return;
            }
            case 10:
                ((AppLaunchCallback) this.target).listener.onResult((ViewItem) this.payload);
                return;
            // Makes sure the app described by the intent has a row in the start-menu table, using
            // a blocking database call.
            case 11: {
                MainActivity mainActivity2 = (MainActivity) this.target;
                Intent intent = (Intent) this.payload;
                StartMenuAppInfo appEntity;
                // isCurrentUser defaults to true. For the current user the row is matched by
                // package and activity; for another profile it is matched by activity and user id.
                if (intent.getBooleanExtra("isCurrentUser", true)) {
                    StartMenuLifeDao repository = FileExplorerApp.getDatabase().startMenuLifeDao();
                    String pkg = intent.getStringExtra("pkg");
                    String activityInfo = intent.getStringExtra("activity_info");
                    appEntity = (StartMenuAppInfo) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) repository.database, true, false,
                            new AppQuery(pkg, activityInfo, (byte) 3));
                } else {
                    StartMenuLifeDao repository = FileExplorerApp.getDatabase().startMenuLifeDao();
                    String activityInfo = intent.getStringExtra("activity_info");
                    String userId = intent.getStringExtra("userId");
                    appEntity = (StartMenuAppInfo) androidx.room.util.DBUtil.performBlocking((AppDatabase_Impl) repository.database, true, false,
                            new AppQuery(activityInfo, userId, (byte) 4));
                }
                // When no row exists, one is built from the intent extras, with isLocked
                // defaulting to false and isCurrentUser to true, and then inserted. An insert
                // failure is logged, and the follow-up still runs.
                if (appEntity == null) {
                    StartMenuAppInfo[] appEntities = new StartMenuAppInfo[1];
                    appEntities[0] = new StartMenuAppInfo();
                    appEntities[0].setStartMenuAppPackageTable(
                            intent.getStringExtra("userId"),
                            intent.getStringExtra("name"),
                            intent.getStringExtra("pkg"),
                            intent.getStringExtra("activity_info"),
                            intent.getBooleanExtra("isLocked", false),
                            intent.getBooleanExtra("isCurrentUser", true));
                    try {
                        FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(appEntities);
                    } catch (Exception e8) {
                        Logger.error("MainActivity", e8);
                    }
                    DelegateHolder delegate = new DelegateHolder(this, (byte) 14);
                    // For a new row, the follow-up runs through the activity's executor. For an
                    // existing row, a different follow-up runs on the UI thread.
                    mainActivity2.runOnExecutor(new TransitionRunnable(mainActivity2, delegate, (byte) 0));
                } else {
                    mainActivity2.runOnUiThread(new ActionTask2(this, (byte) 1));
                }
                return;
            }
            case 12: {
                MainActivity mainActivity3 = (MainActivity) this.target;
                boolean adsRemoved = MainActivity.adsRemoved;
                // Picks the wallpaper palette mode and the backdrop for the panel view in payload.
                // Nothing happens once the activity is no longer alive.
                if (mainActivity3.isActivityAlive()) {
                    MainActivity mainActivity4 = (MainActivity) this.target;
                    // The mode is 3 when dark mode is off. When dark mode is on, it is 1 if the
                    // large-screen mode is off and the wallpaper bitmap exists and is not
                    // recycled, and 2 otherwise. Example: dark mode on, phone layout and a
                    // recycled bitmap gives 2.
                    int paletteMode = 3;
                    if (mainActivity4.isDarkModeActive()) {
                        if (!mainActivity4.isLargeScreenMode()) {
                            Bitmap bgBitmap = mainActivity4.bgBitmap;
                            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                paletteMode = 1;
                            } else {
                                paletteMode = 2;
                            }
                        } else {
                            paletteMode = 2;
                        }
                    }
                    float primaryHue = WallpaperPalette.primaryHue;
                    boolean paletteChanged = false;
                    // The compare and the bump happen under the class lock, so version rises
                    // exactly once per real change even with concurrent callers. An unchanged mode
                    // leaves version alone.
                    synchronized (WallpaperPalette.class) {
                        if (WallpaperPalette.mode != paletteMode) {
                            WallpaperPalette.mode = paletteMode;
                            WallpaperPalette.version++;
                            paletteChanged = true;
                        }
                    }
                    // Redraws the whole decor view only after a real mode change, and only in the
                    // aurora glass style.
                    if (paletteChanged && LauncherPrefs.isAuroraGlass(mainActivity4)) {
                        MainActivity.invalidateTree(mainActivity4.getWindow().getDecorView());
                    }
                    boolean darkMode = ((MainActivity) this.target).isDarkModeActive();
                    MainActivity mainActivity5 = (MainActivity) this.target;
                    // When dark mode is off, the view is attached to the blur helper and its own
                    // background resource is cleared.
                    if (!darkMode) {
                        mainActivity5.blurHelper.attach((View) this.payload);
                        ((View) this.payload).setBackgroundResource(0);
                    } else {
                        if (!mainActivity5.isLargeScreenMode()) {
                            Bitmap bgBitmap = ((MainActivity) this.target).bgBitmap;
                            // The static blur path needs the phone layout, a live wallpaper bitmap
                            // and static blur enabled. It draws the blur from the wallpaper using
                            // the current scale, shift and page index, then returns so the
                            // fallback below is skipped.
                            if (bgBitmap != null && !bgBitmap.isRecycled() && LauncherPrefs.isStaticBlurEnabled((MainActivity) this.target)) {
                                ((MainActivity) this.target).blurHelper.attach((View) this.payload);
                                View blurTarget = (View) this.payload;
                                MainActivity blurSource = (MainActivity) this.target;
                                Bitmap wallpaper = blurSource.bgBitmap;
                                float scale = blurSource.wallpaperScale;
                                int pageIndex = blurSource.currentPageIndex;
                                float shift = blurSource.wallpaperShift;
                                Context context = blurSource.activity;
                                Bitmap noiseBitmap = AcrylicUtils.noiseBitmap;
                                // The mode argument is 6 when the configuration's night bits
                                // (uiMode & 0x30) equal UI_MODE_NIGHT_YES, and 5 otherwise.
                                AcrylicUtils.applyBlur(scale, shift, 8.0F, pageIndex,
                                        (context.getResources().getConfiguration().uiMode & 0x30) != 32 ? 5 : 6, wallpaper,
                                        blurTarget, 0, false, null);
                                return;
                            }
                        }
                        ((View) this.payload).setBackgroundResource(0);
                        // In the dark-mode fallback, the background is cleared first, and the
                        // window-level blur is started only for a view that is currently on
                        // screen.
                        if (((View) this.payload).isShown()) {
                            ViewTransitions transitions = ((MainActivity) this.target).blurHelper;
                            View view4 = (View) this.payload;
                            HashSet visibleViews = transitions.visibleViews;
                            MainActivity origin = transitions.activity;
                            // visibleViews.add returns false for a view that is already
                            // registered, and a size of 1 means this is the first visible view.
                            // Setup therefore runs only when the first panel appears; later panels
                            // just join the set. It also needs a live activity and at least one
                            // blur preference.
                            if (view4 != null && !origin.isDestroyed() && LauncherPrefs.isAnyBlurEnabled(origin) && visibleViews.add(view4) && visibleViews.size() == 1) {
                                HashMap alphaMap = transitions.alphaMap;
                                ArrayList parentViews = transitions.parentViews;
                                ArrayList wallpaperViews = transitions.wallpaperViews;
                                // A fresh snapshot is taken only when no transition is in progress
                                // and no blur is pending, so a running animation keeps the state
                                // it captured.
                                if (transitions.progress <= 0.0F && transitions.pendingBlur == null) {
                                    wallpaperViews.clear();
                                    wallpaperViews.addAll(origin.getVisibleWallpaperViews());
                                    parentViews.clear();
                                    ArrayList rootParents = new ArrayList<>();
                                    MainActivity holderActivity = origin;
                                    View rootLayout = holderActivity.rootLayout;
                                    if (rootLayout != null && rootLayout.getParent() instanceof View) {
                                        rootParents.add((View) holderActivity.rootLayout.getParent());
                                    }
                                    parentViews.addAll(rootParents);
                                    alphaMap.clear();
                                    // Stores the current alpha of each collected view, replacing
                                    // any earlier snapshot in the map.
                                    ArrayList collected = transitions.collectViews();
                                    int count = collected.size();
                                    for (int i = 0; i < count; i++) {
                                        View collectedView = (View) collected.get(i);
                                        alphaMap.put(collectedView, collectedView.getAlpha());
                                    }
                                    transitions.blurDrawable = null;
                                    transitions.solidOnly = false;
                                    // Live blur requires API 31 or later, live blur enabled, and
                                    // either visible wallpaper views or an active live wallpaper;
                                    // solidOnly is set when only the live wallpaper qualifies.
                                    // Otherwise, static blur captures the background into a
                                    // bitmap, installs it as the window background at alpha 0 and
                                    // keeps the previous decor background.
                                    if (Build.VERSION.SDK_INT >= 31 && LauncherPrefs.isLiveBlurEnabled(origin) && (!wallpaperViews.isEmpty() || ViewTransitions.isLiveWallpaperActive(origin))) {
                                        transitions.solidOnly = wallpaperViews.isEmpty();
                                    } else if (LauncherPrefs.isStaticBlurEnabled(origin)) {
                                        Bitmap bmCaptured = ViewTransitions.captureBackground(origin, wallpaperViews, parentViews);
                                        if (bmCaptured != null) {
                                            transitions.blurDrawable = new BitmapDrawable(origin.getResources(), bmCaptured);
                                            transitions.blurDrawable.setAlpha(0);
                                            Window win = origin.getWindow();
                                            transitions.previousBackground = win.getDecorView().getBackground();
                                            win.setBackgroundDrawable(transitions.blurDrawable);
                                        }
                                    }
                                }
                                // Runs whenever this view was newly added as the first visible
                                // one, even if the snapshot above was skipped.
                                transitions.setProgress(1.0F);
                            }
                        }
                    }
                }
                return;
            }
            case 13: {
                // Handles an uninstalled app: applies the change with the uninstall flag, then
                // reloads the app list from the database into a callback bound to the same
                // activity.
                MainBroadcastReceiver receiver = (MainBroadcastReceiver) ((TaskRunnable2) this.target).first;
                MainActivity mainActivity6 = receiver.activity;
                AppDetail appDetail = (AppDetail) this.payload;
                boolean adsRemoved = MainActivity.adsRemoved;
                mainActivity6.applyAppChange(appDetail, true, "is_app_uninstall");
                receiver.activity.refreshAppsFromDb(new AppItemsCallback(receiver.activity));
                return;
            }
            case 14:
                ((LinearLayout) this.payload).setBackground((Drawable) this.target);
                return;
            case 15: {
                View view6 = (View) this.payload;
                try {
                    ViewParent parent = view6.getParent();
                    ViewGroup group = (ViewGroup) this.target;
                    // Removes the view only if it is still a direct child of this group, so a view
                    // that was already moved or removed is left alone. Any failure is logged
                    // instead of thrown.
                    if (parent == group) {
                        group.removeView(view6);
                    }
                } catch (Exception e9) {
                    ErrorLogger.logError(e9, new StringBuilder("Failed to remove view in posted runnable: "), "MainActivity");
                }
                return;
            }
            case 16: {
                // Fills the recent-apps strip. An empty list, or the feature being turned off,
                // hides the notifications layout instead.
                MainActivityTask2 task = (MainActivityTask2) this.target;
                ArrayList recentItems = (ArrayList) this.payload;
                if (!recentItems.isEmpty() && LauncherPrefs.isRecentAppsEnabled(task.activity.activity)) {
                    // appInfos is replaced as a whole, and a new icon loader is created on each
                    // run.
                    task.activity.appInfos.clear();
                    task.activity.appInfos.addAll(recentItems);
                    MainActivity mainActivity7 = task.activity;
                    mainActivity7.iconLoader = IconLoaders.create(mainActivity7.activity);
                    // Visibility 8 is GONE and 0 is VISIBLE. In the aurora glass style, the layout
                    // is not forced visible here.
                    if (task.activity.notificationsLayout.getVisibility() == 8 && !LauncherPrefs.isAuroraGlass(task.activity.activity)) {
                        task.activity.notificationsLayout.setVisibility(0);
                    }
                    // At most four slots are filled, each tied to a fixed image view. With six
                    // recent items only the first four are shown; with two, only slots 0 and 1
                    // change.
                    for (int slot = 0; slot < Math.min(task.activity.appInfos.size(), 4); slot++) {
                        MainActivity mainActivity8 = task.activity;
                        RecentAppPackage recentAppsItem = (RecentAppPackage) mainActivity8.appInfos.get(slot);
                        ImageView iconView;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot != 2) {
                                    if (slot != 3) {
                                        continue;
                                    }
                                    iconView = mainActivity8.wallpaperView;
                                } else {
                                    iconView = mainActivity8.backgroundImage;
                                }
                            } else {
                                iconView = mainActivity8.recentThumbTwo;
                            }
                        } else {
                            iconView = mainActivity8.avatarView;
                        }
                        // App entries with an activity name load their icon through Picasso by a
                        // custom URI. The URI fragment carries the themed-icon generation and the
                        // theme key, so a theme change produces a different URI and an icon cached
                        // under the old one is not reused. A load that throws
                        // IllegalStateException is logged, and the slot is skipped.
                        if (recentAppsItem.isApp() && recentAppsItem.getInfoName() != null) {
                            Picasso iconLoader = mainActivity8.iconLoader;
                            // With no loader, the item falls through to the fixed drawables below.
                            if (iconLoader != null) {
                                try {
                                    Uri uri = Uri.fromParts("recent-app-icon", recentAppsItem.getName() + recentAppsItem.getPkg() + recentAppsItem.getInfoName(),
                                            "t" + ThemedIconUtils.generation + ThemeManager.loadTheme(FileExplorerApp.appContext()).key());
                                    iconLoader.load(uri).into(iconView, null);
                                } catch (IllegalStateException e10) {
                                    Logger.error("MainActivity", e10);
                                }
                                continue;
                            }
                        }
                        // Fixed fallbacks: three named shell entries use the folder drawable,
                        // other non-app entries use the directory icon, and three named apps use
                        // their bundled icons. Any other app leaves the slot's view unchanged.
                        if (recentAppsItem.getName().equals("This PC")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.folder);
                        } else if (recentAppsItem.getName().equals("Recycle Bin")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.folder);
                        } else if (recentAppsItem.getName().equals("User")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.folder);
                        } else if (!recentAppsItem.isApp()) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.dir_icon);
                        } else if (recentAppsItem.getName().equals("WhatsApp")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.whatsapps);
                        } else if (recentAppsItem.getName().equals("YouTube")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.youtube_icon);
                        } else if (recentAppsItem.getName().equals("Google")) {
                            mainActivity8.loadRecentThumbnail(iconView, R.drawable.google_icon);
                        }
                    }
                } else {
                    task.activity.notificationsLayout.setVisibility(8);
                }
                return;
            }
            case 17: {
                // Clears the badge on the shortcut that matches by package and user flag on every
                // home screen page, then redraws that shortcut.
                ArrayList homeScreenViews = ((MainActivity) ((HomeHolder) this.target).activity).getHomeScreenViews();
                int size = homeScreenViews.size();
                for (int i = 0; i < size; i++) {
                    HomeScreenView homeScreenView = (HomeScreenView) homeScreenViews.get(i);
                    ViewItemEntity itemEntity2 = (ViewItemEntity) this.payload;
                    FolderItem folderItem = homeScreenView.findShortcut(itemEntity2.pkg, itemEntity2.isCurrentUser);
                    if (folderItem != null) {
                        folderItem.badgeCount = 0;
                        homeScreenView.refreshItemView(folderItem);
                    }
                }
                return;
            }
            case 18:
                // Saves the item in payload through a database operation on the user database. A
                // failure is logged, and the UI refresh is posted anyway.
                try {
                    ToStringBuilder userDatabase = FileExplorerApp.instance().getUserDatabase();
                    DragTracker[] pinnedItems = {(DragTracker) this.payload};
                    DatabaseCalls.perform((AppDatabase_Impl) userDatabase.database, false, true,
                            new DaoOperation(userDatabase, pinnedItems, (byte) 0));
                } catch (Exception e11) {
                    Logger.error("MainActivity", e11);
                }
                ((RefreshHolder) ((ItemRefreshTask) this.target).holder).activity.runOnUiThread(new TaskRunner4(this, (byte) 4));
                return;
            case 19: {
                NotificationService notificationService = (NotificationService) this.target;
                StatusBarNotification sbn = (StatusBarNotification) this.payload;
                NotificationService notificationListenerService = NotificationService.instance;
                // Only notifications that carry content are handed to the service's executor.
                if (sbn != null && sbn.getNotification() != null) {
                    TaskExecutors.executeOn(NotificationService.executor, new NotificationTask((byte) 2, notificationService, sbn, true));
                }
                // The compare-and-set lets only the call that flips the flag from false to true
                // schedule the service task, so repeated posts queue no duplicates while the flag
                // stays set.
                if (ServiceState.running.compareAndSet(false, true)) {
                    Scheduler.schedule(new ServiceTask(notificationService, (byte) 3));
                }
                return;
            }
            case 20:
                ((androidx.core.util.Consumer) this.payload).accept(this.target);
                return;
            case 22: {
                // Bridges a Future into a coroutine continuation. A cancelled future cancels the
                // continuation; otherwise its value or its failure resumes it. The calling thread
                // blocks until the future completes.
                Future future = (Future) this.payload;
                boolean isCancelled = future.isCancelled();
                kotlinx.coroutines.CancellableContinuationImpl session = (kotlinx.coroutines.CancellableContinuationImpl) this.target;
                if (!isCancelled) {
                    try {
                        boolean interrupted = false;
                        Object value;
                        // get is retried after an interruption so the result is not lost. The
                        // interrupt flag is restored afterwards, including when some other
                        // throwable escapes the loop.
                        while (true) {
                            try {
                                value = future.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            } catch (Throwable th8) {
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw th8;
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        session.resumeWith(value);
                        return;
                    } catch (ExecutionException e13) {
                        // The cause is turned into a failure result. cause.getClass() dereferences
                        // it, so a null cause throws NullPointerException instead of resuming the
                        // continuation.
                        Throwable cause = e13.getCause();
                        cause.getClass();
                        session.resumeWith(kotlin.ResultKt.createFailure(cause));
                        return;
                    }
                }
                session.cancel(null);
                return;
            }
            case 23: {
                Context context = (Activity) this.payload;
                ImageView imageView = (ImageView) this.target;
                // The icon fetch task for the image view is given the application context rather
                // than the activity itself.
                Context applicationContext = context.getApplicationContext();
                TaskExecutors.execute(new IconFetchTask(applicationContext, Integer.MIN_VALUE, imageView, (byte) 11));
                return;
            }
            case 24:
                ((IconCallback) ((IconLoadTask2) this.target).listener).onListUpdated((ArrayList) this.payload);
                return;
            case 25:
                ((IconCallback) ((TaskRunnable2) this.target).first).onListUpdated((ArrayList) this.payload);
                return;
        }
    }

    @Override
    public String toString() {
        // Every kind falls to the default branch, so the result is always Object's toString.
        switch (this.kind) {
            default:
                return super.toString();
        }
    }

    /**
     * In this constructor payload comes first and target second.
     */
    public DeferredTask(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Here target comes before payload, the reverse of the other constructor, so callers must
     * follow the argument order of the constructor they use.
     */
    public DeferredTask(byte b, Object obj, Object obj2, boolean z) {
        this.kind = b;
        this.target = obj;
        this.payload = obj2;
    }

}
