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

/**
 * One class serves many single-method callbacks. The tag picks the branch, and first and second
 * hold two captured values whose types depend on that tag. A wrong pairing only shows up as a
 * ClassCastException when the callback runs.
 */
public final class ActionDispatcher implements IndexSelectedListener, StyledTextProvider, ValueProvider, ItemsReadyListener, ColorSelectedListener, ScreenBoundsProvider, ResistorRowAdder, ItemEventListener, FetchConsumer, ResultListener, Refreshable, ShownListener, IconCallback, RemoteCall, RemoteFetcher, PositionCallback, InstallResultCallback, EventListener, QueryListener {
    public final byte tag;
    public final Object first;
    public final Object second;

    /**
     * The argument order is (first, second, tag). The order differs from the field order.
     */
    public ActionDispatcher(Object obj, Object obj2, byte b) {
        this.tag = b;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * With tag 8 the index picks a string from the array; with any other tag it picks a side
     * preset. In both cases the index must lie within that array.
     */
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

    /**
     * Tag 16 opens the folder popup for the folder named by second. Any other tag queues the list
     * on MainActivity together with the captured list.
     */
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
                // The result can arrive after the activity is gone; nothing is attached to a
                // finishing or destroyed window.
                if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                    return;
                }
                // An empty folder only shows a toast with its name, and no popup is created.
                if (arrayList.isEmpty()) {
                    MiscUtils.makeToastText(hostActivity, hostActivity.getString(R.string.folder_is_empty, str), 1).show();
                    return;
                }
                if (!homeScreenView.isFolderOpen()) {
                    EventBus.dispatch("folder");
                }
                // Any earlier popup is force-closed before it is replaced, so this path leaves one
                // folder window attached.
                FolderPopup folderWindow = homeScreenView.folderWindow;
                if (folderWindow != null) {
                    folderWindow.forceClose();
                }
                homeScreenView.dismissMenu();
                ArrayList<FolderItem> arrayList2 = new ArrayList<>(arrayList.size());
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList2.add(FolderItem.fromItem((ViewItem) arrayList.get(i)));
                }
                FolderPopup folderPopup = new FolderPopup(homeScreenView, idleRunnable, hostActivity, str);
                homeScreenView.folderWindow = folderPopup;
                ((ViewGroup) hostActivity.getWindow().getDecorView()).addView(folderPopup, new ViewGroup.LayoutParams(-1, -1));
                DropTarget dropTarget = homeScreenView.menuController;
                if (dropTarget != null) {
                    // The menu controller must point at the same popup as folderWindow.
                    dropTarget.folderWindow = folderPopup;
                }
                folderPopup.setItems(arrayList2);
                Rect bounds = idleRunnable.getFolderBounds(str);
                folderPopup.fadeBackground(0, 255, 0L, 420L, null);
                // The reveal waits for pre-draw, when layout is done and the popup's size is
                // known.
                folderPopup.getViewTreeObserver().addOnPreDrawListener(new FolderRevealListener(folderPopup, bounds));
                return;
            default:
                MainActivity mainActivity = (MainActivity) obj2;
                ArrayList arrayList3 = (ArrayList) obj;
                boolean z = MainActivity.adsRemoved;
                mainActivity.postAction(new TaskChainCallback(mainActivity, arrayList, arrayList3, (byte) 12));
                return;
        }
    }

    /**
     * For tag 7, i is an index into the colour strings. Otherwise i is stored as-is under
     * "d_colour" and the first runnable is run.
     */
    @Override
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

    /**
     * The caller's int array (length at least 2) is reused for the location. Example: a view at
     * (100, 200) of size 50x20 gives the rect (100, 200, 150, 220).
     */
    @Override
    public final void getScreenBounds(RectF rectF) {
        TileLabelView tileLabelView = (TileLabelView) this.first;
        int[] iArr = (int[]) this.second;
        tileLabelView.getLocationOnScreen(iArr);
        int left = iArr[0];
        rectF.set(left, iArr[1], tileLabelView.getWidth() + left, tileLabelView.getHeight() + iArr[1]);
    }

    /**
     * A null from the delegate becomes "", which gives a zero-length span.
     */
    @Override
    public final CharSequence getStyledText(TextSource source) {
        StyledTextProvider provider = (StyledTextProvider) this.first;
        Typeface typeface = (Typeface) this.second;
        CharSequence text = provider.getStyledText(source);
        if (text == null) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        // 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end also gets the typeface.
        spannableString.setSpan(new TypefaceSpanWrapper(typeface, (byte) 0), 0, spannableString.length(), 18);
        return spannableString;
    }

    @Override
    public final void clearPendingPlays(AppDatabaseHolder appDatabaseHolder) {
        DrawerState drawerState = (DrawerState) this.first;
        String str = (String) this.second;
        SharedPreferences sharedPreferences = (SharedPreferences) drawerState.prefs;
        if (appDatabaseHolder.isSuccessful() || !"offline".equals((String) appDatabaseHolder.source)) {
            // The pending "plays_send" entry and its day are removed only if they still hold this
            // call's value, so a newer pending value is kept. An offline failure keeps the entry.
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
                // The icon is GONE (8) while the query is empty and VISIBLE (0) otherwise. The
                // change is then forwarded.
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

    @Override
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
     * Icons are tried in this order: custom icon, calendar icon, the named activity's icon, then
     * the app icon. For other profiles the first launcher activity's badged icon is used. Any
     * exception, or no match, gives null.
     */
    @Override
    public final Drawable loadAppIcon() {
        AppsListAdapter adapter = (AppsListAdapter) this.first;
        AppDetail appDetail = (AppDetail) this.second;
        AppsListActivity activity = adapter.activity;
        try {
            if (ItemLabels.isKnown(appDetail.pkg)) {
                return ItemLabels.getIcon(activity, appDetail.pkg);
            }
            if (appDetail.isCurrentUser) {
                if ("com.google.android.calendar".equals(appDetail.pkg)) {
                    Drawable calendarIcon = CalendarIconUtils.getCalendarIcon(activity, appDetail.activityInfoName);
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
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService("launcherapps");
            UserHandleInfo userHandleInfo = (UserHandleInfo) adapter.userHandles.get(appDetail.userId);
            if (launcherApps != null && userHandleInfo != null) {
                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(appDetail.pkg, userHandleInfo.getHandle());
                if (activityList != null && !activityList.isEmpty() && activityList.get(0) != null) {
                    // A density of 0 asks for the default density.
                    return LauncherUtils.wrapIcon(activity, activityList.get(0).getBadgedIcon(0), true);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final void updateItemPosition(int index, boolean saveToDb) {
        ViewItem item = (ViewItem) this.first;
        BooleanCallback onComplete = (BooleanCallback) this.second;

        // The database write happens only when saving and the index differs from mID. The callback
        // gets saveToDb right away, before the thread finishes and even if no write was made.
        if (saveToDb && index != (int) item.mID) {
            DatabaseHolder database = FileExplorerApp.getInstance().getDatabase();
            int itemId = (int) item.mID;

            // Execute database update off the main thread
            new Thread(new ShortcutArgs(database, itemId, index, (byte) 1)).start();
        }
        if (onComplete != null) {
            onComplete.onResult(saveToDb);
        }
    }

    @Override
    public final Event applyResult(Object obj) {
        RemoteConfigStorage remoteConfigStorage = (RemoteConfigStorage) this.first;
        ExperimentPayload experimentPayload = (ExperimentPayload) this.second;
        Void unused = (Void) obj;
        // The cached task is replaced under the storage lock. The caller gets a separate completed
        // task holding the same payload.
        synchronized (remoteConfigStorage) {
            remoteConfigStorage.cachedTask = TaskCombiner.forResult(experimentPayload);
        }
        return TaskCombiner.forResult(experimentPayload);
    }

    @Override
    public final Object process(ComponentInitializer componentInitializer) {
        byte b = this.tag;
        Object obj = this.second;
        String str = (String) this.first;
        switch (b) {
            case 2:
                ComponentContainer componentContainer = (ComponentContainer) obj;
                try {
                    // The finally block always ends the section, even if processing throws, so
                    // begin and end stay paired on this thread.
                    Trace.beginSection(str);
                    return componentContainer.registry.process(componentInitializer);
                } finally {
                    Trace.endSection();
                }
            default:
                Logger3 logger3 = (Logger3) obj;
                Context context = (Context) componentInitializer.get(Context.class);
                // value stays "" when the kind's source is missing, for example no installer
                // package or none of the listed device features.
                byte b2 = logger3.kind;
                String value = "";
                switch (b2) {
                    case 6:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 7:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 8:
                        // The features are checked in order and the first match wins.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = installerPackageName.replace(' ', '_').replace('/', '_');
                        }
                        break;
                }
                return new VersionEntry(str, value);
        }
    }

    @Override
    public final Object onFetchComplete(Event event) {
        try {
            byte b = this.tag;
            int i = 1;
            switch (b) {
                case 4:
                    ThemeDrawables themeDrawables = (ThemeDrawables) this.first;
                    Date date = (Date) this.second;
                    if (event.isSuccessful()) {
                        FetchMetadata metadata = (FetchMetadata) themeDrawables.settings;
                        synchronized (metadata.lock) {
                            // Success stores status -1 with the fetch time. Throttled failures
                            // store 2 and other failures store 1. A failure without an exception
                            // leaves the stored status unchanged.
                            metadata.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                        }
                    } else {
                        Exception exception = event.getException();
                        if (exception != null) {
                            if (exception instanceof ThrottledException) {
                                FetchMetadata metadata2 = (FetchMetadata) themeDrawables.settings;
                                synchronized (metadata2.lock) {
                                    metadata2.prefs.edit().putInt("last_fetch_status", 2).apply();
                                }
                            } else {
                                FetchMetadata metadata3 = (FetchMetadata) themeDrawables.settings;
                                synchronized (metadata3.lock) {
                                    metadata3.prefs.edit().putInt("last_fetch_status", 1).apply();
                                }
                            }
                        }
                    }
                    return event;
                case 5:
                    return ((ThemeDrawables) this.first).fetch(event, 0L, (HashMap) this.second);
                default:
                    ViewModelLoader viewModelLoader = (ViewModelLoader) this.first;
                    Event event2 = (Event) this.second;
                    InputStream inputStream = null;
                    InputStream errorStream = null;
                    Integer responseCode = null;
                    try {
                        // A failed connection task is turned into an IOException so it goes
                        // through the same catch and finally handling as a failed read.
                        if (!event2.isSuccessful()) {
                            throw new IOException(event2.getException());
                        }
                        viewModelLoader.connection = (HttpURLConnection) event2.getResult();
                        inputStream = viewModelLoader.connection.getInputStream();
                        errorStream = viewModelLoader.connection.getErrorStream();
                        responseCode = viewModelLoader.connection.getResponseCode();
                        // Only HTTP 200 starts the stream; state is set to 8 under the loader's
                        // lock before the client is opened.
                        if (responseCode == 200) {
                            synchronized (viewModelLoader) {
                                viewModelLoader.state = 8;
                            }
                            viewModelLoader.handler.update(0, FetchMetadata.DEFAULT_VALUE);
                            viewModelLoader.client = viewModelLoader.openStream(viewModelLoader.connection);
                            viewModelLoader.client.start();
                        }
                    } catch (IOException e) {
                        if (viewModelLoader.realtime) {
                            synchronized (viewModelLoader) {
                                viewModelLoader.state = 8;
                            }
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                        }
                    } finally {
                        // Streams are closed and fetching is cleared whatever the outcome, so the
                        // next attempt is not blocked.
                        viewModelLoader.closeStreams(inputStream, errorStream);
                        synchronized (viewModelLoader) {
                            viewModelLoader.fetching = false;
                        }
                        // i is the retry flag: it stays 1 unless the connection is realtime, or a
                        // response code came back that isRetryable rejects. A null response code,
                        // meaning the connection failed before any reply, stays retryable.
                        if (viewModelLoader.realtime || (responseCode != null && !ViewModelLoader.isRetryable(responseCode))) {
                            i = 0;
                        }
                        if (i != 0) {
                            viewModelLoader.scheduleRetry(new Date(System.currentTimeMillis()));
                        }
                        // When no retry is scheduled and the code is not 200, a message is built
                        // (for 403 it is read from the server's error body) before notifyError.
                        // Every other case goes to retryConnection.
                        if (i == 0 && responseCode.intValue() != 200) {
                            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                            if (responseCode.intValue() == 403) {
                                message = ViewModelLoader.readErrorMessage(viewModelLoader.connection.getErrorStream());
                            }
                            new ServerException(message, responseCode.intValue(), 0);
                            viewModelLoader.notifyError();
                        } else {
                            viewModelLoader.retryConnection();
                        }
                    }
                    // The connection and client are cleared after every attempt, successful or
                    // not.
                    viewModelLoader.connection = null;
                    viewModelLoader.client = null;
                    return TaskCombiner.forResult(null);
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions from the branches pass out of this interface
            // method unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tag 19 uploads the avatar and returns the parsed "player"; the default branch PUTs progress
     * and returns TRUE. Request errors propagate.
     */
    @Override
    public final Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, FetchException {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 19:
                byte[] bArr = (byte[]) obj2;
                Context context = (Context) obj;
                // Flag 2 is NO_WRAP, which keeps line breaks out of the JSON string.
                return MainThreadBus.parsePlayer(context, MainThreadBus.request(context, "PUT", "/players/me/avatar", new JSONObject().put("image_base64", Base64.encodeToString(bArr, 2))).getJSONObject("player"));
            default:
                MainThreadBus.request((Context) obj2, "PUT", "/players/me/progress", (JSONObject) obj);
                return Boolean.TRUE;
        }
    }

    @Override
    public final void onEvent(Event event) {
        FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.first;
        Intent intent = (Intent) this.second;
        firebaseMessagingService.a(intent);
    }

    /**
     * In the tile branch, the tile task waits in pendingActions while the activity's UI state is
     * busy; otherwise it runs at once.
     */
    @Override
    public final void onShown() {
        byte b = this.tag;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (b) {
            case 25:
                HomeScreenView homeScreenView = (HomeScreenView) obj2;
                Runnable runnable = (Runnable) obj;
                boolean z = MainActivity.adsRemoved;
                // Items are compacted before the optional runnable runs.
                homeScreenView.compactItems();
                if (runnable != null) {
                    runnable.run();
                }
                break;
            default:
                TileWidgetView tileWidgetView = (TileWidgetView) obj2;
                ((HomeScreenView) obj).onTileWidgetShown();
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

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, so no throws clause is needed. The
        // return type lets callers write "throw sneakyThrow(...)" so the branch visibly ends.
        throw (T) thrown;
    }
}
