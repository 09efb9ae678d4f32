/*
 * Routes many small callback interfaces through one object that holds two untyped references and a
 * byte tag. Each interface method casts first and second to the types its case needs, and
 * multi-case methods switch on the tag to pick a behavior. Callers build an instance with the pair
 * of objects a callback needs and the tag that selects its branch. One class therefore serves list
 * pickers, folder opening, color choices, query boxes, icon loading, remote requests and
 * completion hooks. The casts only succeed when the tag and the object types agree; a mismatch
 * throws ClassCastException when the callback fires, not at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.depth.DepthSettingsActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionDispatcher implements IndexSelectedListener, ScreenBoundsProvider, FetchConsumer, Refreshable, IconCallback, RemoteFetcher, InstallResultCallback, EventListener, QueryListener, IconSelectionListener, BooleanCallback {
    /**
     * Selects the branch inside each multi-case method; getScreenBounds, accept, onItemClicked,
     * refresh, loadAppIcon and updateItemPosition ignore it.
     */
    public final byte tag;
    /**
     * Its runtime type depends on the tag and the method called, and each branch casts it to what
     * that branch needs; the same holds for second.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments arrive in (first, second, tag) order and are not checked, so wrong types surface
     * only when a callback runs.
     */
    public ActionDispatcher(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onIndexSelected(int i) {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 8:
                ((EditText) obj2).setText(((String[]) obj)[i]);
                break;
            default:
                ImageResizePanel imageResizePanel = (ImageResizePanel) obj2;
                ((EditText) obj).setText(String.valueOf(imageResizePanel.side = ImageResizePanel.sidePresets[i]));
                imageResizePanel.saveSettings();
                break;
        }
    }

    @Override
    public final void onListUpdated(ArrayList arrayList) {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 16:
                HomeScreenView homeScreenView = (HomeScreenView) obj2;
                String str = (String) obj;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedItemIds;
                HolderWrapper idleRunnable = homeScreenView.idleRunnable;
                Activity hostActivity = homeScreenView.getHostActivity();
                // No popup is built for an activity that is missing, finishing or destroyed.
                if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                    return;
                }
                // An empty folder gets a toast carrying the folder name instead of an empty popup.
                if (arrayList.isEmpty()) {
                    MiscUtils.makeToastText(hostActivity, hostActivity.getString(R.string.folder_is_empty, str), 1).show();
                    return;
                }
                // The folder event is dispatched only when no folder is open yet. Any existing
                // popup is then force-closed and menus dismissed, so only one popup stays
                // attached.
                if (!homeScreenView.isFolderOpen()) {
                    EventBus.dispatch("folder");
                }
                FolderPopup folderWindow = homeScreenView.folderWindow;
                if (folderWindow != null) {
                    folderWindow.forceClose();
                }
                homeScreenView.dismissMenu();
                // Each ViewItem becomes a FolderItem; the list is presized to the input size.
                ArrayList<FolderItem> arrayList2 = new ArrayList<>(arrayList.size());
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList2.add(FolderItem.fromItem((ViewItem) arrayList.get(i)));
                }
                FolderPopup folderPopup = new FolderPopup(homeScreenView, idleRunnable, hostActivity, str);
                homeScreenView.folderWindow = folderPopup;
                ((ViewGroup) hostActivity.getWindow().getDecorView()).addView(folderPopup, new ViewGroup.LayoutParams(-1, -1));
                // When present, the menu controller gets the same popup reference that the home
                // view now holds.
                DropTarget dropTarget = homeScreenView.menuController;
                if (dropTarget != null) {
                    dropTarget.folderWindow = folderPopup;
                }
                folderPopup.setItems(arrayList2);
                // The folder's bounds are captured now and passed to a pre-draw listener, which
                // fires after layout and before the popup's first frame is drawn.
                Rect bounds = idleRunnable.getFolderBounds(str);
                folderPopup.fadeBackground(0, 255, 0L, 420L, null);
                folderPopup.getViewTreeObserver().addOnPreDrawListener(new FolderRevealListener(folderPopup, bounds));
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                boolean z = MainActivity.adsRemoved;
                mainActivity.runInstallCallback(new TaskChainCallback(mainActivity, arrayList, arrayList3, (byte) 12));
                return;
        }
    }

    /**
     * Tag 7 treats i as an index: it stores the i-th color string from second as the
     * depth-settings background and redraws the preview. Other tags treat i as the color value
     * itself, save it under "d_colour" and run slot 0 of the runnable array in second. That slot
     * is read at call time, so whatever the caller last put there is what runs.
     */
    public final void onColorSelected(int i) {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 7:
                DepthSettingsActivity depthSettingsActivity = (DepthSettingsActivity) obj2;
                String[] strArr = (String[]) obj;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.backgroundExecutor;
                depthSettingsActivity.settings.backgroundColor = strArr[i];
                depthSettingsActivity.refreshPreview();
                break;
            default:
                CurrencyState currencyState = (CurrencyState) obj2;
                Runnable[] runnableArr = (Runnable[]) obj;
                currencyState.preferences.edit().putInt("d_colour", i).apply();
                runnableArr[0].run();
                break;
        }
    }

    @Override
    public final void getScreenBounds(RectF rectF) {
        TileLabelView tileLabelView = (TileLabelView) this.first;
        int[] iArr = (int[]) this.second;
        tileLabelView.getLocationOnScreen(iArr);
        int left = iArr[0];
        rectF.set(left, iArr[1], tileLabelView.getWidth() + left, tileLabelView.getHeight() + iArr[1]);
    }

    @Override
    public final void accept(AppDatabaseHolder appDatabaseHolder) {
        DrawerState drawerState = (DrawerState) this.first;
        String str = (String) this.second;
        SharedPreferences sharedPreferences = (SharedPreferences) drawerState.prefs;
        if (appDatabaseHolder.isSuccessful() || !"offline".equals((String) appDatabaseHolder.source)) {
            if (str.equals(sharedPreferences.getString("plays_send", ""))) {
                sharedPreferences.edit().remove("plays_send").remove("plays_send_day").apply();
            }
        }
    }

    @Override
    public final void onQueryChanged(String str) {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 27:
                ImageView imageView = (ImageView) obj2;
                QueryListener queryListener = (QueryListener) obj;
                imageView.setVisibility(str.isEmpty() ? 8 : 0);
                queryListener.onQueryChanged(str);
                break;
            case 28:
                SharedPreferences sharedPreferences = (SharedPreferences) obj2;
                String str2 = (String) obj;
                sharedPreferences.edit().putString("prompt", str2).putString("prompt_text", str).apply();
                break;
            default:
                NotesState notesState = (NotesState) obj2;
                LinearLayout linearLayout = (LinearLayout) obj;
                notesState.query = str;
                notesState.prefs.edit().putString("query", str).apply();
                notesState.showResults(linearLayout);
                break;
        }
    }

    /**
     * Does no work inline: the item from second and the clicked entry's position go to a task
     * queued on the main activity's executor.
     */
    public final void onItemClicked(IconEntry iconEntry) {
        MainActivity mainActivity = (MainActivity) this.first;
        ViewItem viewItem = (ViewItem) this.second;
        boolean z = MainActivity.adsRemoved;
        mainActivity.runOnExecutor(new UiTaskRunnable(mainActivity, viewItem, iconEntry.position, (byte) 24));
    }

    @Override
    public final void refresh() {
        HomeScreenView homeScreenView = (HomeScreenView) this.first;
        RefreshTask task = (RefreshTask) this.second;
        homeScreenView.refreshAllViews();
        task.run();
    }

    /**
     * Tries icon sources in order. First comes the known-label icon. For the current user it then
     * tries the calendar helper, the named activity's icon and finally the application icon. For
     * other profiles it uses the first launcher activity's badged icon from LauncherApps. Every
     * icon except the known-label one is wrapped via LauncherUtils.wrapIcon. Null is returned when
     * nothing is found or any exception occurs, such as a package that is not installed.
     */
    public final Drawable loadAppIcon() {
        AppPickerAdapter adapter = (AppPickerAdapter) this.first;
        AppDetail appDetail = (AppDetail) this.second;
        AppsListActivity activity = adapter.activity;
        try {
            if (ItemLabels.isKnown(appDetail.pkg)) {
                return ItemLabels.getIcon(activity, appDetail.pkg);
            }
            if (appDetail.isCurrentUser) {
                // This one calendar package first asks CalendarIconHelper for an icon; a null
                // result falls through to the normal lookups.
                if ("com.google.android.calendar".equals(appDetail.pkg)) {
                    Drawable calendarIcon = CalendarIconHelper.getIcon(activity, appDetail.activityInfoName);
                    if (calendarIcon != null) {
                        return LauncherUtils.wrapIcon(activity, calendarIcon, true);
                    }
                }
                if (appDetail.activityInfoName != null && !appDetail.activityInfoName.isEmpty()) {
                    PackageItemInfo packageItemInfo = LauncherUtils.getActivityInfo(activity, appDetail.pkg, appDetail.activityInfoName);
                    if (packageItemInfo != null) {
                        return LauncherUtils.wrapIcon(activity, packageItemInfo.loadIcon(activity.getPackageManager()), true);
                    }
                }
                return LauncherUtils.wrapIcon(activity, activity.getPackageManager().getApplicationIcon(appDetail.pkg), true);
            }
            // "launcherapps" is the LauncherApps service name. The user handle is looked up by the
            // app's userId, and a missing service or handle skips this path.
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
            UserHandleInfo userHandleInfo = (UserHandleInfo) adapter.userHandles.get(appDetail.userId);
            if (launcherApps != null && userHandleInfo != null) {
                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(appDetail.pkg, userHandleInfo.getHandle());
                // Only the first launcher activity is used; getBadgedIcon(0) requests the default
                // density.
                if (activityList != null && !activityList.isEmpty() && activityList.get(0) != null) {
                    return LauncherUtils.wrapIcon(activity, activityList.get(0).getBadgedIcon(0), true);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A database write happens only when saveToDb is true and index differs from the item's mID
     * narrowed to int; it runs on a new thread through ShortcutArgs. The callback in second, if
     * any, gets saveToDb right away without waiting for that write.
     */
    public final void updateItemPosition(int index, boolean saveToDb) {
        ViewItem item = (ViewItem) this.first;
        BooleanCallback onComplete = (BooleanCallback) this.second;

        if (saveToDb && index != (int) item.mID) {
            AppDatabase database = FileExplorerApp.getInstance().getDatabase();
            int itemId = (int) item.mID;

            // Execute database update off the main thread
            new Thread(new ShortcutArgs(database, itemId, index, (byte) 1)).start();
        }
        if (onComplete != null) {
            onComplete.onResult(saveToDb);
        }
    }

    @Override
    public final Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, FetchException {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 19:
                byte[] bArr = (byte[]) obj2;
                Context context = (Context) obj;
                return MainThreadBus.parsePlayer(context, MainThreadBus.request(context, "PUT", "/players/me/avatar", new JSONObject().put("image_base64", Base64.encodeToString(bArr, 2))).getJSONObject("player"));
            default:
                MainThreadBus.request((Context) obj2, "PUT", "/players/me/progress", (JSONObject) obj);
                return Boolean.TRUE;
        }
    }

    @Override
    public final void onDone() {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 25:
                HomeScreenView homeScreenView = (HomeScreenView) obj2;
                Runnable runnable = (Runnable) obj;
                boolean z = MainActivity.adsRemoved;
                homeScreenView.compactItems();
                if (runnable != null) {
                    runnable.run();
                }
                break;
            default:
                TileWidgetView tileWidgetView = (TileWidgetView) obj2;
                ((HomeScreenView) obj).onTileWidgetShown();
                // Five casts climb from the widget's host through group, grid, layout and wrapper
                // to the holder that owns the activity; any other hierarchy throws
                // ClassCastException.
                MainActivity mainActivity = ((ActivityHolder) ((HolderWrapper) ((TileLayout) ((TileGrid) ((TileGroup) tileWidgetView.host).parent).parent).parent).parent).activity;
                TileTask tileTask = new TileTask(tileWidgetView, (byte) 1);
                boolean z2 = MainActivity.adsRemoved;
                if (StateChecks.isBusy(mainActivity.uiState)) {
                    mainActivity.pendingActions.add(tileTask);
                } else {
                    tileTask.run();
                }
                break;
        }
    }

    /**
     * Tag 15: the shortcut placed by ShortcutPlacer (first) was stored or not; the result goes on
     * to the placer's callback (second), when there is one.
     */
    @Override
    public final void onResult(boolean success) {
        switch (this.tag) {
            case 15:
                BooleanCallback callback = (BooleanCallback) this.second;
                if (callback != null) {
                    callback.onResult(success);
                }
                break;
            // Other tags drop the result without notifying anyone.
            default:
                break;
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
