package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FileListEntry;

import desktop.Entity.ViewItem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Runs one of many background or UI steps, chosen by taskType. The meaning and type of target,
 * payload and extra differ per case, and run() casts them without checks, so a mismatched object
 * fails with ClassCastException.
 */
public final class DispatchTask3 implements Runnable {
    public Object extra;
    public Object payload;
    public final byte taskType;
    public Object target;

    /**
     * Arguments come in the order target, payload, extra. The boolean only selects this overload
     * and is never read.
     */
    public DispatchTask3(byte type, Object target, Object payload, Object extra, boolean unused) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Arguments come in the order payload, extra, target, which differs from the other
     * constructor. Callers must match it exactly.
     */
    public DispatchTask3(Object payload, Object extra, Object target, byte type) {
        this.taskType = type;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Fixes the type to 8. payload, target and extra stay null until they are assigned before
     * run().
     */
    public DispatchTask3() {
        this.taskType = (byte) 8;
    }

    /**
     * The callback is built with this task, the settings and the view, so it is ready before case
     * 17 passes it to evaluateJavascript.
     */
    public DispatchTask3(Controller controller, Settings2 settings, WebView webView, boolean flag) {
        this.taskType = (byte) 17;
        this.extra = webView;
        this.target = controller;
        this.payload = new ClickWebCallback(this, settings, webView, flag);
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        // Local copy of extra, used as each case's third argument.
        Object obj = this.extra;
        switch (type) {
            case 0: {
                // The canceled check comes first, so a canceled request gets neither a response
                // nor an error callback.
                if (((Request) this.payload).isCanceled()) {
                    ((Request) this.payload).finish("canceled-at-delivery");
                    return;
                }
                // A null tertiary marks success. Anything else is the error to report.
                boolean isSuccess = ((TypedHolder) obj).tertiary == null;
                Request request = (Request) this.payload;
                if (isSuccess) {
                    request.deliverResponse(((TypedHolder) obj).primary);
                } else {
                    ResponseBody errorInfo = (ResponseBody) ((TypedHolder) obj).tertiary;
                    ResponseSink responseSink;
                    // The listener is read under request.lock so a concurrent change is seen
                    // consistently. With no listener, the error is dropped.
                    synchronized (request.lock) {
                        responseSink = request.errorListener;
                    }
                    if (responseSink != null) {
                        responseSink.onError(errorInfo);
                    }
                }
                // An intermediate response leaves the request open for a later one. Otherwise the
                // request is finished.
                if (((TypedHolder) obj).flag) {
                    ((Request) this.payload).addMarker("intermediate-response");
                } else {
                    ((Request) this.payload).finish("done");
                }
                // The optional follow-up runs only after delivery and the finish or marker step.
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 1: {
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.target;
                // Results from an earlier pass are cleared so entries never pile up across runs.
                if (!fileExplorerFragment.pathList.isEmpty()) {
                    fileExplorerFragment.pathList.clear();
                }
                for (Object entry : (ArrayList) this.payload) {
                    FileListEntry fileListEntry = (FileListEntry) entry;
                    // Null entries and entries without a file are skipped. Directories go to
                    // collectFiles, and plain files are added directly.
                    if (fileListEntry != null && fileListEntry.getFile() != null) {
                        if (fileListEntry.getFile().isDirectory()) {
                            fileExplorerFragment.collectFiles(fileListEntry.getFile());
                        } else {
                            fileExplorerFragment.pathList.add(fileListEntry);
                        }
                    }
                }
                ((Activity) obj).runOnUiThread(new ActionTask(this, (byte) 6));
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                // The DAO read happens here, off the UI thread. Only the refresh is posted to the
                // UI.
                mainActivity.recentItems = FileExplorerApp.getInstance().recentDao().getAll();
                mainActivity.runOnUiThread(new ActionTask(this, (byte) 29));
                return;
            }
            case 3: {
                String folder = (String) obj;
                MainActivity mainActivity = (MainActivity) this.target;
                Iterator appIterator = ((ArrayList) this.payload).iterator();
                nextApp:
                while (appIterator.hasNext()) {
                    AppDetail appDetail = (AppDetail) appIterator.next();
                    // System icons are saved on the current page with no duplicate check.
                    if (ItemLabels.isKnown(appDetail.pkg)) {
                        ViewItem viewItem = new ViewItem(appDetail.label, "SystemIcon", "", appDetail.pkg, mainActivity.pager.getCurrentItem());
                        DesktopUtils.saveNewItemAsync(mainActivity.activity, folder, viewItem);
                        continue;
                    }
                    List<ItemEntity> items = FileExplorerApp.getInstance().itemDao().findItems(appDetail.label, -1, folder, "AppIcon");
                    if (!items.isEmpty()) {
                        for (ItemEntity itemEntity : items) {
                            // Skip apps that already have an icon for the same user
                            if (itemEntity.label.equals(appDetail.label) && itemEntity.isCurrentUser == appDetail.isCurrentUser) {
                                continue nextApp;
                            }
                        }
                    }
                    // Reached only when no existing AppIcon item matches both label and user, so
                    // an app already on the desktop is not added twice.
                    AppLaunchCallback appLaunchCallback = new AppLaunchCallback(this, (byte) 13);
                    boolean adsRemoved = MainActivity.adsRemoved;
                    mainActivity.launchApp(appDetail, appLaunchCallback);
                }
                return;
            }
            case 4: {
                List list = (List) this.payload;
                for (int i = 0; i < list.size(); i++) {
                    ItemEntity countedItem = (ItemEntity) list.get(i);
                    // Each item's count goes up by one on every pass, and each item is written and
                    // refreshed on its own.
                    countedItem.notiCount++;
                    ItemEntity itemEntity = (ItemEntity) list.get(i);
                    ColorTheme colorTheme = (ColorTheme) obj;
                    ColorValue colorValue = (ColorValue) colorTheme.colors.get(ColorKey.BADGE);
                    // With no BADGE colour in the theme, -65536 is used, which is 0xFFFF0000,
                    // opaque red as an ARGB int.
                    itemEntity.badgeColor = colorValue != null ? colorValue.color : -65536;
                    try {
                        FileExplorerApp.getInstance().itemDao().update((ItemEntity) list.get(i));
                    } catch (Exception e) {
                        Logger.logException("MainActivity", e);
                    }
                    ((MainActivity) this.target).runOnUiThread(new DispatchRunnable((byte) 13, this, (ItemEntity) list.get(i), false));
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.target;
                StringBuilder builder = new StringBuilder("ftp://");
                builder.append(((InetAddress) this.payload).getHostAddress());
                builder.append(":9998");
                mainActivity.pendingDeepLink = builder.toString();
                mainActivity.runOnUiThread(new ActionTask2(this, (byte) 6));
                return;
            }
            case 6: {
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    DatabaseHolder hiddenAppDao = FileExplorerApp.getInstance().hiddenAppDao();
                    HiddenAppPackageTable[] hiddenAppEntries = {(HiddenAppPackageTable) this.payload};
                    ViewFactory2.runInTransaction((AppDatabase_Impl) hiddenAppDao.database, false, true, new DbTask(hiddenAppDao, hiddenAppEntries, (byte) 22));
                } catch (Exception e) {
                    Logger.logException("MainActivity", e);
                }
                boolean adsRemoved = MainActivity.adsRemoved;
                List hiddenApps = FileExplorerApp.getInstance().hiddenAppDao().getAll();
                mainActivity.runOnUiThread(new ShortcutTask(mainActivity, hiddenApps, (byte) 0));
                mainActivity.runOnUiThread(new TaskRunner4(this, (byte) 1));
                return;
            }
            case 7: {
                ReportScheduler reportScheduler = (ReportScheduler) this.target;
                CrashReport crashReport = (CrashReport) this.payload;
                reportScheduler.sendReport(crashReport, (ReportCompletion) obj);
                ((AtomicInteger) reportScheduler.retryCounter.count).set(0);
                // Delay is 60000 / ratePerMinute ms, times base to the power of the retry count,
                // capped at one hour. For example, rate 10, base 2 and count 3 give 6000 * 8 =
                // 48000 ms, logged as "48.00".
                double d = 60000.0d / reportScheduler.ratePerMinute;
                double pow = Math.pow(reportScheduler.base, reportScheduler.getRetryCount());
                double min = Math.min(3600000.0d, d * pow);
                StringBuilder builder = new StringBuilder("Delay for: ");
                double seconds = min / 1000.0d;
                // Locale.US keeps the decimal point as "." whatever the device locale.
                Locale locale = Locale.US;
                String format = String.format(locale, "%.2f", Double.valueOf(seconds));
                builder.append(format);
                builder.append(" s for report: ");
                builder.append(crashReport.reportId);
                String message = builder.toString();
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // This sleep blocks the thread running this task for the whole delay. An
                    // interrupt ends the wait early and silently.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException ignored) {
                    return;
                }
            }
            case 8: {
                Object result = null;
                try {
                    // On any exception the result stays null, so the acceptor cannot tell a
                    // failure from a null result.
                    result = ((LoaderTask) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.target).post(new DeferredTask((Acceptor) obj, result, (byte) 20));
                return;
            }
            case 9: {
                ConsentSession consentSession = (ConsentSession) this.payload;
                try {
                    // The task runs in the session's context combined with the background
                    // dispatcher. Any throwable while launching is passed to the session's fail.
                    TaskContext taskContext = consentSession.context.plus(DefaultValues.BACKGROUND);
                    TaskLauncher.launch(taskContext, new ConsentTask((AppDatabase2) obj, consentSession, (ConsentCallback) this.target, null, (byte) 11));
                    return;
                } catch (Throwable th) {
                    consentSession.fail(th);
                    return;
                }
            }
            case 10: {
                ScrollingPagerIndicator scrollingPagerIndicator = (ScrollingPagerIndicator) this.target;
                scrollingPagerIndicator.L = -1;
                scrollingPagerIndicator.b(this.payload, (PagerCallback) obj);
                return;
            }
            case 11: {
                ShortcutsFragment shortcutsFragment = (ShortcutsFragment) this.target;
                shortcutsFragment.lockedApps = FileExplorerApp.getInstance().lockedAppDao().getAll();
                shortcutsFragment.hiddenApps = FileExplorerApp.getInstance().hiddenAppDao().getAll();
                shortcutsFragment.showHiddenApps = LauncherPrefs.isShowHiddenApp(shortcutsFragment.activity);
                HashMap appCache = shortcutsFragment.appCache;
                HashMap userInfos = shortcutsFragment.userInfos;
                // Lists and maps are emptied before rebuilding, so apps or profiles that have gone
                // away do not linger.
                try {
                    shortcutsFragment.activity.getPackageManager();
                    ArrayList apps = shortcutsFragment.apps;
                    if (apps != null) {
                        apps.clear();
                    } else {
                        shortcutsFragment.apps = new ArrayList();
                    }
                    if (!userInfos.isEmpty()) {
                        userInfos.clear();
                    }
                    if (!appCache.isEmpty()) {
                        appCache.clear();
                    }
                    UserManager userManager = (UserManager) shortcutsFragment.activity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) shortcutsFragment.activity.getSystemService("launcherapps");
                    if (userManager != null) {
                        // Covers every user profile, such as a work profile. The same package can
                        // therefore appear once per user.
                        Iterator<UserHandle> userHandles = userManager.getUserProfiles().iterator();
                        while (userHandles.hasNext()) {
                            UserHandle userHandle = userHandles.next();
                            UserHandleInfo userHandleInfo = new UserHandleInfo(userManager.getSerialNumberForUser(userHandle), userHandle);
                            if (launcherApps != null) {
                                Iterator<LauncherActivityInfo> activityInfos = launcherApps.getActivityList(null, userHandle).iterator();
                                while (activityInfos.hasNext()) {
                                    LauncherActivityInfo activityInfo = activityInfos.next();
                                    ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                                    // The raw key looks like
                                    // "(none)://com.example.app/com.example.app.Main" before
                                    // toUserKey adds the user.
                                    String userKey = userHandleInfo.toUserKey("(none)://" + applicationInfo.packageName + "/" + activityInfo.getName());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = userKey;
                                    appDetail.label = activityInfo.getLabel().toString();
                                    appDetail.pkg = applicationInfo.packageName;
                                    appDetail.activityInfoName = activityInfo.getName();
                                    appDetail.isSorted = false;
                                    appDetail.isCurrentUser = userHandleInfo.isCurrentUser();
                                    userInfos.put(userKey, userHandleInfo);
                                    shortcutsFragment.addApp(appDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logException("ShortcutsFragment", e);
                }
                // Sorting a copy and then refilling keeps the same list instance that other code
                // holds.
                ArrayList sortedCopy = LauncherUtils.sortAppsAlphabetically(shortcutsFragment.apps);
                shortcutsFragment.apps.clear();
                shortcutsFragment.apps.addAll(sortedCopy);
                shortcutsFragment.activity.runOnUiThread(new ChallengeTicker(this, (byte) 0));
                return;
            }
            case 12: {
                Iterator viewItems = ((ArrayList) this.payload).iterator();
                while (true) {
                    if (viewItems.hasNext()) {
                        ViewItem viewItem = (ViewItem) viewItems.next();
                        // Null items are skipped. ensureItemColor runs before the copy so the
                        // stored colour is the one ensured.
                        if (viewItem != null) {
                            DesktopUtils.ensureItemColor(viewItem);
                            ItemEntity itemEntity = new ItemEntity();
                            itemEntity.xL = viewItem.xL;
                            itemEntity.yL = viewItem.yL;
                            itemEntity.xP = viewItem.xP;
                            itemEntity.yP = viewItem.yP;
                            itemEntity.pkg = viewItem.pkg;
                            itemEntity.label = viewItem.label;
                            itemEntity.rename = viewItem.rename;
                            itemEntity.type = viewItem.type;
                            itemEntity.useMask = viewItem.useMask;
                            itemEntity.widgetId = viewItem.widgetId;
                            itemEntity.widgetWidthDp = viewItem.widgetWidthDp;
                            itemEntity.widgetHeightDp = viewItem.widgetHeightDp;
                            itemEntity.parentFolder = viewItem.parentFolder;
                            itemEntity.useTheme = viewItem.useTheme;
                            itemEntity.themePackage = viewItem.themePackage;
                            itemEntity.themeResIdName = viewItem.themeResIdName;
                            itemEntity.url = viewItem.url;
                            itemEntity.resIdName = viewItem.resIdName;
                            itemEntity.time = viewItem.time;
                            itemEntity.infoName = viewItem.infoName;
                            itemEntity.notiCount = viewItem.noti_count;
                            itemEntity.folderIconIndex = viewItem.folderIconIndex;
                            itemEntity.isHidden = viewItem.isHidden;
                            itemEntity.isLocked = viewItem.isLocked;
                            itemEntity.isSystemWidget = viewItem.isSystemWidget;
                            itemEntity.color = viewItem.color;
                            itemEntity.spanX = viewItem.spanX;
                            itemEntity.spanY = viewItem.spanY;
                            itemEntity.colorPos = viewItem.colorPos;
                            itemEntity.pageNo = viewItem.pageNo;
                            itemEntity.isResizeEnabled = viewItem.isResizeEnabled;
                            try {
                                // The new row id goes back into the view item. If the insert
                                // fails, mID keeps its old value.
                                viewItem.mID = FileExplorerApp.getInstance().itemDao().insert(itemEntity);
                            } catch (Exception e) {
                                Logger.logException("Utils", e);
                            }
                        }
                    } else {
                        // The UI is notified once, after every item has been processed.
                        DesktopUtils.runOnUiThread((Activity) obj, new ChallengeTicker(this, (byte) 17));
                        return;
                    }
                }
            }
            case 13:
                new IntentPair((Context) this.payload, ((ActionHolder) obj).request, (byte) 0).dispatch((Listener) this.target);
                return;
            case 14: {
                ModelEvent modelEvent = (ModelEvent) this.payload;
                ResponseWrapper responseWrapper = (ResponseWrapper) obj;
                JobHandle pendingJob = (JobHandle) this.target;
                String tag = LogTags.TAG;
                DataListener dataListener = ((ClientHandle) modelEvent.client).service.dataListener;
                TaskHandle taskHandle = dataListener.newHandle();
                dataListener.schedule(taskHandle, 1017, new Completer(taskHandle, responseWrapper, pendingJob));
                return;
            }
            case 15: {
                Request2 request = (Request2) this.payload;
                // Entering and leaving the lock waits for any thread currently holding it before
                // delivery goes on.
                synchronized (request.lock) {
                }
                RequestError requestError = (RequestError) ((TypedHolder) obj).tertiary;
                if (requestError == null) {
                    request.deliverResponse(((TypedHolder) obj).primary);
                } else {
                    RequestErrorListener errorListener;
                    synchronized (request.lock) {
                        errorListener = request.errorListener;
                    }
                    errorListener.onError(requestError);
                }
                // Same rule as case 0. An intermediate response keeps the request open, and the
                // follow-up runs last.
                if (((TypedHolder) obj).flag) {
                    request.addMarker("intermediate-response");
                } else {
                    request.finish("done");
                }
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 16: {
                BundleWriter bundleWriter = (BundleWriter) this.payload;
                StateInfo stateInfo = (StateInfo) this.target;
                // Replays lifecycle calls up to the recorded state, in order. For example, state 3
                // gives onCreate, onStart and onResume, but not onPostResume.
                if (stateInfo.state > 0) {
                    Bundle bundle = (Bundle) stateInfo.savedState;
                    // The saved child bundle is looked up under the key in extra. There is none
                    // when no state was saved.
                    bundleWriter.onCreate(bundle != null ? bundle.getBundle((String) obj) : null);
                }
                if (stateInfo.state >= 2) {
                    bundleWriter.onStart();
                }
                if (stateInfo.state >= 3) {
                    bundleWriter.onResume();
                }
                if (stateInfo.state >= 4) {
                    bundleWriter.onPostResume();
                    return;
                }
                return;
            }
            case 17: {
                ClickWebCallback clickWebCallback = (ClickWebCallback) this.payload;
                WebView webView = (WebView) obj;
                // With JavaScript off, nothing is evaluated and the callback is never invoked.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", clickWebCallback);
                        return;
                    } catch (Throwable ignored) {
                        // If evaluateJavascript throws, the callback still receives an empty
                        // string, so it always completes.
                        clickWebCallback.onReceiveValue("");
                        return;
                    }
                }
                return;
            }
            case 18: {
                ContextHolder contextHolder = (ContextHolder) this.payload;
                Bundle bundle = (Bundle) obj;
                ResultListener resultListener = (ResultListener) this.target;
                CookieHelper cookieHelper = Analytics.INSTANCE.cookieHelper;
                Context context = contextHolder.context;
                CookieManager cookieManager = CookieHelper.getCookieManager();
                // Records whether this WebView accepts third-party cookies. It is false when no
                // CookieManager is available.
                bundle.putBoolean("accept_3p_cookie", cookieManager != null ? cookieManager.acceptThirdPartyCookies(contextHolder.webView) : false);
                DispatchTask4 builder = (DispatchTask4) new DispatchTask4((byte) 1).addToCache(bundle);
                HolderWrapper.load(context, new ActionHolder(builder), resultListener);
                return;
            }
            case 19: {
                String actionName = (String) this.payload;
                if (!TextUtils.isEmpty(actionName)) {
                    String argsJson = (String) obj;
                    // Action names are matched in lower case. Empty args become {}, and args that
                    // fail to parse stop the action before any provider runs.
                    String lowerCase = actionName.toLowerCase();
                    JSONObject jSONObject;
                    if (TextUtils.isEmpty(argsJson)) {
                        jSONObject = new JSONObject();
                    } else {
                        try {
                            jSONObject = new JSONObject(argsJson);
                        } catch (JSONException ignored) {
                            Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + argsJson);
                            return;
                        }
                    }
                    Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + jSONObject.toString());
                    // Providers are tried in order. This thread waits for each one, and the first
                    // that returns true ends the search. A failure or interrupt moves on to the
                    // next provider.
                    for (ServiceProvider serviceProvider : (ServiceProvider[]) this.target) {
                        FutureTask futureTask = new FutureTask(new ActionCallable(serviceProvider, lowerCase, jSONObject, (byte) 5));
                        serviceProvider.getExecutor().execute(futureTask);
                        try {
                            if (((Boolean) futureTask.get()).booleanValue()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            Log.d("UserMessagingPlatform", BitFormatter.concat("Failed to run Action[", lowerCase, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e);
                        }
                    }
                    return;
                }
                Log.d("UserMessagingPlatform", "Error on action: empty action name");
                return;
            }
            case 20: {
                StatusLogger statusLogger = ((LogHost) this.target).statusLogger;
                // Nothing is reported while no status logger is set.
                if (statusLogger != null) {
                    statusLogger.report("error", "what", (String) this.payload, "extra", (String) obj);
                    return;
                }
                return;
            }
            case 21:
                ((WebViewBridge) this.payload).evaluate((String) obj, (ValueCallback) this.target);
                return;
            case 22: {
                ExecutorHelper executorHelper = (ExecutorHelper) this.payload;
                Context context = (Context) obj;
                Config config = (Config) this.target;
                Analytics analytics = Analytics.INSTANCE;
                // elapsedRealtime is monotonic, so the measured warm-up time is not skewed by
                // wall-clock changes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                WebViewHelper webViewHelper = analytics.webViewHelper;
                webViewHelper.warmUp(context, config.params);
                ConfigKey2 startupLoggingKey = ConfigKeys2.LOG_WEBVIEW_STARTUP;
                FlagProvider flagProvider = FlagProvider.INSTANCE;
                // Startup time is sent only when this flag is on. The follow-up task has its own
                // flag.
                if (((Boolean) flagProvider.flags.get(startupLoggingKey)).booleanValue()) {
                    long startupMillis = SystemClock.elapsedRealtime() - elapsedRealtime;
                    IntentPair event = executorHelper.eventFactory.create();
                    event.put("action", "webview_startup_l");
                    String valueOf = String.valueOf(startupMillis);
                    StringBuilder builder = new StringBuilder(valueOf.length());
                    builder.append(startupMillis);
                    event.put("webview_startup_l", builder.toString());
                    event.send();
                }
                if (((Boolean) flagProvider.flags.get(ConfigKeys2.RUN_STARTUP_TASK)).booleanValue()) {
                    ExecutorHolder.EXECUTOR.execute(new StartupTask(executorHelper, (byte) 0));
                    return;
                }
                return;
            }
            case 23:
                BillingEventSink.handleWidgetEvent((BillingEventSink) this.payload, (TaskWidgetHolder) obj, (WidgetCallback) this.target);
                return;
            case 24:
                BillingEventSink.handleEvent((BillingEventSink) this.payload, (SinkEvent) obj, (SinkCallback) this.target);
                return;
            case 25:
                ((StreamPool) this.payload).attach((String) obj, (PooledStream) this.target, null, null);
                return;
            case 26: {
                IntentHolder intentHolder = (IntentHolder) obj;
                Intent intent = intentHolder.intent;
                // The id is read from "google.message_id", with "message_id" as the fallback.
                String stringExtra = intent.getStringExtra("google.message_id");
                if (stringExtra == null) {
                    stringExtra = intent.getStringExtra("message_id");
                }
                PendingTask pendingTask;
                // Both branches produce a pending task, so the same latch callback is attached
                // whether or not an id exists.
                if (TextUtils.isEmpty(stringExtra)) {
                    pendingTask = TaskCombiner.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    Intent messageIntent = intentHolder.intent;
                    String messageId = messageIntent.getStringExtra("google.message_id");
                    if (messageId == null) {
                        messageId = messageIntent.getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", messageId);
                    Intent productIntent = intentHolder.intent;
                    Integer productId = null;
                    // The product id is added only when the intent actually carries it. The
                    // default of 0 is never used.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = Integer.valueOf(productIntent.getIntExtra("google.product_id", 0));
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId.intValue());
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    TabStrip tabStrip = TabStrip.getInstance((Context) this.payload);
                    int requestId;
                    // The id is read and advanced under the lock, so concurrent callers get
                    // distinct request ids.
                    synchronized (tabStrip) {
                        requestId = tabStrip.nextId;
                        tabStrip.nextId = requestId + 1;
                    }
                    pendingTask = tabStrip.submit(new TaskRequest(requestId, 2, bundle, (byte) 0));
                }
                pendingTask.whenDone(DirectExecutor.INSTANCE, new LatchCallback((CountDownLatch) this.target, (byte) 7));
                return;
            }
            case 27: {
                SQLiteDatabase database = (SQLiteDatabase) this.payload;
                String queryId = (String) obj;
                EventRecord eventRecord = (EventRecord) this.target;
                ContentValues contentValues = new ContentValues();
                // Only rows buffered for this query id are set to state 1, and this happens before
                // the event record is written.
                contentValues.put("event_state", 1);
                database.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[]{queryId});
                EventWriter.write(database, eventRecord);
                return;
            }
            case 28:
                RtbResponses.deliver((RtbRequest) this.payload, (LoadOptions) obj, (RtbCallbackListener) this.target);
                return;
            default: {
                Flagged flagged = (Flagged) this.payload;
                Sender sender = (Sender) obj;
                Message message = (Message) this.target;
                // compareAndSet lets only the first task sharing this flag send the message. Later
                // ones do nothing.
                if (flagged.done.compareAndSet(false, true)) {
                    sender.send(message, true);
                    return;
                }
                return;
            }
        }
    }
}
