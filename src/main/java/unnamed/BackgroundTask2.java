/*
 * Carries one queued job as a Runnable whose byte kind picks a branch of run(), while target,
 * arg1, arg2 and requestId take a different meaning in each branch. Several branches compute
 * something (a media search, a regression fit, text counts, a voice capture, home icons, theme
 * icons, a cropped wallpaper) and then hand the result to the main thread through a Handler,
 * View.post or runOnUiThread. Other branches apply a result to a view and first compare requestId
 * with a counter held by that view, so results of superseded requests are dropped. Kinds 17 and 18
 * write desktop items into empty database rows while holding a lock on the database object, then
 * report the outcome on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FontItem;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

/** Runnable that performs one of several background or UI tasks, selected by {@code kind}. */
public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch of run(); a value with no case of its own falls through to the default
     * branch, which expects a ToolPanelView target.
     */
    public final byte kind;
    /**
     * Payload objects whose types depend on kind; each branch casts them to what it expects, so a
     * mismatched kind and argument set fails with a ClassCastException when run() executes.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Object the branch acts on, usually a view or an activity, cast per kind.
     */
    public final Object target;
    /**
     * Reused per kind as a request token compared with the target's counter, a page number, an
     * icon size, a sample rate, a count, or the which flags passed to WallpaperManager.setBitmap.
     */
    public final int requestId;
    // As the state TileColorUtils.states keeps per image view (DeferredTask 4): the placeholder
    // shown, the request key and the drawable loaded last.
    public Object source;
    public Object key;
    public Object current;

    /**
     * Overloads differ only in parameter order; each stores the same five values, so a caller must
     * match the order of the overload it picks.
     */
    public BackgroundTask2(Object target, Object arg1, int requestId, Object arg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.requestId = requestId;
        this.arg2 = arg2;
    }

    /**
     * Same fields as the other overloads, taking a ViewGroup target and the list as arg2.
     */
    public BackgroundTask2(ViewGroup target, int requestId, ArrayList arg2, Object arg1, byte kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.arg2 = arg2;
        this.arg1 = arg1;
    }

    /**
     * The only overload that fixes kind itself: it builds a kind 5 job that loads icons for items,
     * sized by iconSize, and then refreshes through refreshable.
     */
    public BackgroundTask2(ArrayList items, Activity activity, int iconSize, Refreshable refreshable) {
        this.kind = (byte) 5;
        this.arg2 = items;
        this.target = activity;
        this.requestId = iconSize;
        this.arg1 = refreshable;
    }

    /**
     * Takes the int last but one, before kind; fields are assigned exactly as in the other
     * overloads.
     */
    public BackgroundTask2(Object target, Object arg1, Object arg2, int requestId, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.requestId = requestId;
    }

    /**
     * View-targeted variant; requestId comes right after the view.
     */
    public BackgroundTask2(View view, int requestId, Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.target = view;
        this.requestId = requestId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Fills the page's empty "AppEmpty" desktop rows with the given items, pairing them by index,
     * and reports one of several outcome codes to the callback on the UI thread, one code per exit
     * path.
     */
    private final void addItems() {
        Activity activity = (Activity) this.target;
        BooleanCallback callback = (BooleanCallback) this.arg1;
        int page = this.requestId;
        ArrayList items = (ArrayList) this.arg2;
        try {
            FileExplorerApp.getInstance();
            if (FileExplorerApp.getInstance().getDatabase() == null) {
                Log.e("Utils", "Database not initialized in addItems");
                if (activity != null) {
                    activity.runOnUiThread(new ItemsCallbackTask(callback, (byte) 0));
                }
                return;
            }
            AppDatabase dao = FileExplorerApp.getInstance().getDatabase();
            // Locks on the database object, so other code that synchronizes on the same instance
            // cannot claim the same empty rows between the query and the updates.
            synchronized (dao) {
                // Rows are reordered by orderPinnedLast before pairing, so the item at index 0
                // goes into whichever row that ordering puts first.
                List records = HomeScreenView.orderPinnedLast(dao.viewItemDao().getEmptySlots("Desktop", page, "AppEmpty"));
                // No empty row on the page: nothing is written, and the callback gets its own code
                // for this case.
                if (records.isEmpty()) {
                    DesktopUtils.runOnUiThread(activity, new ItemsCallbackTask(callback, (byte) 1));
                    return;
                }
                // Stops at the shorter list; for example, with 3 empty rows and 5 items only the
                // first 3 items are stored and the other 2 are dropped without any report.
                for (int index = 0; index < records.size() && index < items.size(); index++) {
                    ViewItem item = (ViewItem) items.get(index);
                    ViewItemEntity record = (ViewItemEntity) records.get(index);
                    // Runs before the copy so record.color and record.colorPos receive whatever
                    // value ensureItemColor leaves on the item.
                    DesktopUtils.ensureItemColor(item);
                    record.userId = item.userId;
                    record.pkg = item.pkg;
                    record.label = item.label;
                    record.rename = item.rename;
                    record.type = item.type;
                    record.useMask = item.useMask;
                    record.widgetId = item.widgetId;
                    record.widgetWidthDp = item.widgetWidthDp;
                    record.widgetHeightDp = item.widgetHeightDp;
                    record.parentFolder = item.parentFolder;
                    record.useTheme = item.useTheme;
                    record.themePackage = item.themePackage;
                    record.themeResIdName = item.themeResIdName;
                    record.url = item.url;
                    record.resIdName = item.resIdName;
                    record.time = item.time;
                    record.infoName = item.infoName;
                    record.noti_count = item.noti_count;
                    record.folderIconIndex = item.folderIconIndex;
                    record.isHidden = item.isHidden;
                    record.isLocked = item.isLocked;
                    record.isSystemWidget = item.isSystemWidget;
                    record.color = item.color;
                    int spanX = item.spanX;
                    int spanY = item.spanY;
                    record.spanX = spanX;
                    record.spanY = spanY;
                    record.colorPos = item.colorPos;
                    record.isCurrentUser = item.isCurrentUser;
                    record.pageNo = item.pageNo;
                    record.isResizeEnabled = item.isResizeEnabled;
                    // A failed update is only logged; the loop goes on with the next pair and the
                    // success code is still sent at the end.
                    try {
                        dao.viewItemDao().update(record);
                    } catch (Exception e) {
                        Logger.log("Utils", e);
                    }
                }
                // Reached after every pair has been tried, even when some updates failed.
                DesktopUtils.runOnUiThread(activity, new ItemsCallbackTask(callback, (byte) 2));
            }
        } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            if (activity != null) {
                activity.runOnUiThread(new ItemsCallbackTask(callback, (byte) 3));
            }
        } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            if (activity != null) {
                activity.runOnUiThread(new ItemsCallbackTask(callback, (byte) 4));
            }
        } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            if (activity != null) {
                activity.runOnUiThread(new ItemsCallbackTask(callback, (byte) 5));
            }
        }
    }

    /**
     * Same flow as addItems, but it writes one item into a single empty row and then reports the
     * row id through a DelayedMove on the UI thread.
     */
    private final void addSingleItem() {
        Activity activity = (Activity) this.target;
        BooleanCallback callback = (BooleanCallback) this.arg1;
        int page = this.requestId;
        ViewItem item = (ViewItem) this.arg2;
        try {
            FileExplorerApp.getInstance();
            if (FileExplorerApp.getInstance().getDatabase() == null) {
                Log.e("Utils", "Database not initialized in addItems");
                activity.runOnUiThread(new ItemCallbackTask(callback, (byte) 0));
                return;
            }
            AppDatabase dao = FileExplorerApp.getInstance().getDatabase();
            synchronized (dao) {
                List records = HomeScreenView.orderPinnedLast(dao.viewItemDao().getEmptySlots("Desktop", page, "AppEmpty"));
                if (records.isEmpty()) {
                    activity.runOnUiThread(new ItemCallbackTask(callback, (byte) 1));
                    return;
                }
                // One empty row of the page is updated: the row of the cell the item took on the
                // page (ShortcutPlacer) while it is empty, else the first. Any others are left as they are.
                ViewItemEntity record = (ViewItemEntity) records.get(0);
                for (Object row : records) {
                    record = ((ViewItemEntity) row).id == item.mID ? (ViewItemEntity) row : record;
                }
                // The row id is read before the update so it can be passed to the callback
                // afterwards.
                int itemId = record.id;
                DesktopUtils.ensureItemColor(item);
                record.userId = item.userId;
                record.pkg = item.pkg;
                record.label = item.label;
                record.rename = item.rename;
                record.type = item.type;
                record.useMask = item.useMask;
                record.widgetId = item.widgetId;
                record.widgetWidthDp = item.widgetWidthDp;
                record.widgetHeightDp = item.widgetHeightDp;
                record.parentFolder = item.parentFolder;
                record.useTheme = item.useTheme;
                record.themePackage = item.themePackage;
                record.themeResIdName = item.themeResIdName;
                record.url = item.url;
                record.resIdName = item.resIdName;
                record.time = item.time;
                record.infoName = item.infoName;
                record.noti_count = item.noti_count;
                record.folderIconIndex = item.folderIconIndex;
                record.isHidden = item.isHidden;
                record.isLocked = item.isLocked;
                record.isSystemWidget = item.isSystemWidget;
                record.isCurrentUser = item.isCurrentUser;
                record.color = item.color;
                int spanX = item.spanX;
                int spanY = item.spanY;
                record.spanX = spanX;
                record.spanY = spanY;
                record.colorPos = item.colorPos;
                record.pageNo = item.pageNo;
                record.isResizeEnabled = item.isResizeEnabled;
                try {
                    dao.viewItemDao().update(record);
                } catch (Exception e) {
                    Logger.log("Utils", e);
                }
                // Sent even if the update threw and was only logged; it carries the id of the row
                // that was targeted.
                activity.runOnUiThread(new DelayedMove(callback, itemId, (byte) 21));
            }
        } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            activity.runOnUiThread(new ItemCallbackTask(callback, (byte) 2));
        } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            activity.runOnUiThread(new ItemCallbackTask(callback, (byte) 3));
        } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            activity.runOnUiThread(new ItemCallbackTask(callback, (byte) 4));
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                TextLayoutView textLayoutView = (TextLayoutView) this.target;
                int id = this.requestId;
                char[] chars = (char[]) this.arg1;
                ArrayList lines = (ArrayList) this.arg2;
                // Applies the layout only when it belongs to the view's latest request; charMarks
                // is reallocated to match the new char count, and layoutTime records when the
                // result landed.
                if (id == textLayoutView.layoutRequestId) {
                    textLayoutView.chars = chars;
                    textLayoutView.charMarks = new boolean[chars.length];
                    textLayoutView.lines = lines;
                    textLayoutView.layoutReady = true;
                    textLayoutView.layoutTime = SystemClock.uptimeMillis();
                    textLayoutView.invalidate();
                }
                return;
            }
            case 1: {
                SearchPanel searchPanel = (SearchPanel) this.target;
                int id = this.requestId;
                Context context = (Context) this.arg1;
                String query = (String) this.arg2;
                // Checks the token before querying, so a search superseded in the meantime skips
                // the work; the query is capped at 20 results.
                if (id == searchPanel.searchId) {
                    ArrayList results = SearchPanelHelper.queryMediaFiles(context, query, 20);
                    // Hands the results to the view's thread as a kind 2 job carrying the same id,
                    // where the id is checked again in case another search started during the
                    // query.
                    searchPanel.post(new BackgroundTask2(searchPanel, id, results, query, (byte) 2));
                }
                return;
            }
            case 2: {
                SearchPanel searchPanel = (SearchPanel) this.target;
                int id = this.requestId;
                ArrayList results = (ArrayList) this.arg2;
                String query = (String) this.arg1;
                if (id == searchPanel.searchId) {
                    searchPanel.fileResults = results;
                    searchPanel.lastQuery = query;
                    // Results are stored even when the view will not refresh; a refresh happens
                    // only if the text box still holds this query and the panel is attached.
                    if (query.equals(searchPanel.getQuery()) && searchPanel.isAttachedToWindow()) {
                        searchPanel.refreshResults();
                    }
                }
                return;
            }
            case 3: {
                DepthTiltSensor depthTiltSensor = (DepthTiltSensor) this.target;
                SensorManager sensorManager = (SensorManager) this.arg1;
                Sensor sensor = (Sensor) this.arg2;
                int id = this.requestId;
                Handler handler = depthTiltSensor.mainHandler;
                // The 16000 is the sampling period in microseconds passed to SensorManager, and
                // events are delivered on the main handler; if registration fails, a DelayedMove
                // of kind 4 is posted there with the request id.
                if (!sensorManager.registerListener(depthTiltSensor, sensor, 16000, handler)) {
                    handler.post(new DelayedMove(depthTiltSensor, id, (byte) 4));
                }
                return;
            }
            case 4:
                ((FontsAdapter) this.target).applyFont((FontItem) this.arg1, (File) this.arg2, this.requestId);
                return;
            case 5: {
                ArrayList items = (ArrayList) this.arg2;
                Activity activity = (Activity) this.target;
                int iconSize = this.requestId;
                Refreshable refreshable = (Refreshable) this.arg1;
                // Loads each non-folder item's icon in place, using the current theme; one failure
                // is logged and leaves that item's previous icon, and the loop goes on.
                for (int index = 0; index < items.size(); index++) {
                    FolderItem folderItem = (FolderItem) items.get(index);
                    // Folders are skipped. colorKey is the tile colour every stored item has
                    // (DesktopUtils.createDbItem), no sign of an icon already loaded.
                    if (!folderItem.isFolder()) {
                        try {
                            folderItem.icon = HomeIconLoader.loadHomeIcon(activity, folderItem, iconSize, ThemeManager.getTheme(activity));
                        } catch (Exception e) {
                            Log.e("HomeIconLoader", "icon failed for " + folderItem.title + ": " + e.getMessage());
                        }
                    }
                }
                // Runs once after every item has been tried, so the refresh always happens, even
                // if every icon failed.
                activity.runOnUiThread(new SubmitTask(activity, refreshable, (byte) 6));
                return;
            }
            case 6: {
                FolderItem folderItem = (FolderItem) this.target;
                String title = (String) this.arg1;
                MainActivity mainActivity = (MainActivity) this.arg2;
                int page = this.requestId;
                // The title is set on the item before looking up the page, so it changes even when
                // the page's home screen is not present.
                folderItem.title = title;
                HomeScreenView homeScreen = mainActivity.getHomeScreen(page);
                if (homeScreen != null) {
                    homeScreen.refreshItemView(folderItem);
                }
                return;
            }
            case 7: {
                OnlineMenuOverlay onlineMenuOverlay = (OnlineMenuOverlay) this.target;
                int id = this.requestId;
                ProgressView pv = (ProgressView) this.arg1;
                InviteInfo invite = (InviteInfo) this.arg2;
                ViewGroup viewGroup = onlineMenuOverlay.contentColumn;
                // Acts only if no reset has happened since the request (same resetCount) and the
                // dim overlay is still showing; otherwise the message and button are not added.
                if (id == onlineMenuOverlay.resetCount && onlineMenuOverlay.dimOverlay.getVisibility() == View.VISIBLE) {
                    if (onlineMenuOverlay.isSmallScreen()) {
                        pv.setVisibility(View.GONE);
                    }
                    TextView text = onlineMenuOverlay.createMessageView(0);
                    text.setText(R.string.online_nobody_yet);
                    // Inserting at childCount - 1 keeps the column's last child at the end; the
                    // message goes in first, then the invite button lands after it and still
                    // before that last child.
                    viewGroup.addView(text, viewGroup.getChildCount() - 1);
                    View invBtn = onlineMenuOverlay.createGradientButton(OnlineMenuOverlay.highlightGradient, R.string.online_invite_button);
                    invBtn.setOnClickListener(new ActionClickListener5(onlineMenuOverlay, invite, (byte) 1));
                    viewGroup.addView(invBtn, viewGroup.getChildCount() - 1, onlineMenuOverlay.createButtonParams(12));
                }
                return;
            }
            case 8: {
                MainActivity mainActivity = (MainActivity) this.target;
                String iconPack = (String) this.arg1;
                ArrayList entries = (ArrayList) this.arg2;
                int id = this.requestId;
                boolean shouldOverride = MainActivity.adsRemoved;
                ThemeDrawables iconSet = new ThemeDrawables(iconPack);
                // A "local:" pack takes six icons from bundled SVG assets; recentAppsMask is set
                // only by the package branch.
                if (iconPack.startsWith("local:")) {
                    try {
                        iconSet.startButtonIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.normal.startmenu"), false);
                        iconSet.startButtonPressedIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.selected.startmenu"), false);
                        iconSet.hiddenIconsIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.taskbar.arrow"), false);
                        iconSet.cortanaIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.taskbar.cortana"), false);
                        iconSet.emptyListIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.notification"), false);
                        iconSet.filledListIcon = mainActivity.toBitmapDrawable(SvgDrawableLoader.load(mainActivity, "computer.new.notification"), false);
                    } catch (Exception e) {
                        Logger.log("MainActivity", e);
                    }
                } else {
                    // Loads drawables from the resources of the package stored in preferences; any
                    // exception stops the loop and leaves the icons not yet reached unset, and the
                    // result is still posted.
                    try {
                        String packageName = LauncherPrefs.getStoredPackageName(mainActivity);
                        Resources resources = mainActivity.getPackageManager().getResourcesForApplication(packageName);
                        int size = entries.size();
                        int index = 0;
                        while (index < size) {
                            Object entry = entries.get(index);
                            index++;
                            ThemeInfo themeEntry = (ThemeInfo) entry;
                            // Each entry fills the icon slot named by its key; a repeated key
                            // overwrites the earlier one, and unknown keys are ignored.
                            switch (themeEntry.pkgName) {
                                case "computer.taskbar.cortana":
                                    iconSet.cortanaIcon = mainActivity.toBitmapDrawable(MainActivity.loadThemeDrawable(themeEntry, resources, packageName), false);
                                    break;
                                case "computer.normal.startmenu": {
                                    Drawable drawable = MainActivity.loadThemeDrawable(themeEntry, resources, packageName);
                                    if (drawable != null) {
                                        // The start button icons are converted twice, first with
                                        // true and then with false, and are set only when the
                                        // drawable is non-null, while the other keys assign even a
                                        // null result.
                                        iconSet.startButtonIcon = mainActivity.toBitmapDrawable(mainActivity.toBitmapDrawable(drawable, true), false);
                                    }
                                    break;
                                }
                                case "computer.notification":
                                    iconSet.emptyListIcon = mainActivity.toBitmapDrawable(MainActivity.loadThemeDrawable(themeEntry, resources, packageName), false);
                                    break;
                                case "computer.taskbar.arrow":
                                    // Stored as loaded, with no bitmap conversion.
                                    iconSet.hiddenIconsIcon = MainActivity.loadThemeDrawable(themeEntry, resources, packageName);
                                    break;
                                case "computer.new.notification":
                                    iconSet.filledListIcon = mainActivity.toBitmapDrawable(MainActivity.loadThemeDrawable(themeEntry, resources, packageName), false);
                                    break;
                                case "computer.selected.startmenu": {
                                    Drawable drawable = MainActivity.loadThemeDrawable(themeEntry, resources, packageName);
                                    if (drawable != null) {
                                        iconSet.startButtonPressedIcon = mainActivity.toBitmapDrawable(mainActivity.toBitmapDrawable(drawable, true), false);
                                    }
                                    break;
                                }
                                case "computer.recent.apps.icon": {
                                    Drawable drawable = MainActivity.loadThemeDrawable(themeEntry, resources, packageName);
                                    if (drawable != null) {
                                        iconSet.recentAppsMask = mainActivity.toBitmapDrawable(drawable, true);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        Logger.log("MainActivity", e);
                    }
                }
                // Posted on every path, with whatever icons were filled, together with the request
                // id for the receiving task.
                mainActivity.runOnUiThread(new UiTaskRunnable(mainActivity, iconSet, id, (byte) 23));
                return;
            }
            case 9: {
                NumbersTool numbersTool = (NumbersTool) this.target;
                int id = this.requestId;
                BigInteger bigInteger = (BigInteger) this.arg1;
                FactorState factorState = (FactorState) this.arg2;
                // Ignores results from any factor run other than the latest one; clearing
                // primeTask marks that no run is pending.
                if (id == numbersTool.primeRun) {
                    numbersTool.primeTask = null;
                    Context context = numbersTool.getContext();
                    numbersTool.primeError.setVisibility(View.GONE);
                    LinearLayout linearLayout = numbersTool.primeRows;
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.removeAllViews();
                    CharSequence label = context.getText(R.string.tl_numbers_is_prime);
                    CharSequence value = context.getText(factorState.isPrime ? R.string.tl_numbers_yes : R.string.tl_numbers_no);
                    ViewFactory2.addLabeledRow(linearLayout, label).setText(value);
                    StringBuilder factors = new StringBuilder();
                    BigInteger divisors = BigInteger.ONE;
                    // Iterates a TreeMap, so factors appear in ascending key order, joined by a
                    // multiplication sign, with the exponent in superscript when it is above 1.
                    for (Map.Entry entry : (Set<Map.Entry>) ((TreeMap) factorState.factors).entrySet()) {
                        if (factors.length() > 0) {
                            factors.append(" \u00d7 ");
                        }
                        factors.append(entry.getKey());
                        if (((Integer) entry.getValue()).intValue() > 1) {
                            factors.append(UiHelper.superscript(((Integer) entry.getValue()).intValue()));
                        }
                        // The divisor count is the product of (exponent + 1); for example, 360 =
                        // 2³ × 3² × 5 gives 4 × 3 × 2 = 24.
                        divisors = divisors.multiply(BigInteger.valueOf(((Integer) entry.getValue()).intValue() + 1));
                    }
                    // A non-null remainder is a part that was not split into factors; it is
                    // appended through the tl_numbers_unsplit string.
                    if ((BigInteger) factorState.remainder != null) {
                        if (factors.length() > 0) {
                            factors.append(" \u00d7 ");
                        }
                        factors.append(context.getString(R.string.tl_numbers_unsplit, ((BigInteger) factorState.remainder).toString()));
                    }
                    CharSequence label2 = context.getText(R.string.tl_numbers_factors);
                    String value2 = bigInteger + " = " + factors;
                    ViewFactory2.addLabeledRow(linearLayout, label2).setText(value2);
                    // The divisor count is shown only when the factorization is complete, since an
                    // unsplit remainder would make the product wrong.
                    if ((BigInteger) factorState.remainder == null) {
                        CharSequence label3 = context.getText(R.string.tl_numbers_divisors);
                        String value3 = divisors.toString();
                        ViewFactory2.addLabeledRow(linearLayout, label3).setText(value3);
                    }
                    // The previous value row is optional, while next is always read and shown, so
                    // factorState.next must be non-null here.
                    if ((BigInteger) factorState.previous != null) {
                        CharSequence label4 = context.getText(R.string.tl_numbers_previous);
                        String value4 = ((BigInteger) factorState.previous).toString();
                        ViewFactory2.addLabeledRow(linearLayout, label4).setText(value4);
                    }
                    CharSequence label5 = context.getText(R.string.tl_numbers_next);
                    String value5 = ((BigInteger) factorState.next).toString();
                    ViewFactory2.addLabeledRow(linearLayout, label5).setText(value5);
                }
                return;
            }
            case 10: {
                PdfPageView pdfPageView = (PdfPageView) this.target;
                int page = this.requestId;
                Bitmap pageBitmap = (Bitmap) this.arg1;
                PdfRenderer pdfRenderer = (PdfRenderer) this.arg2;
                // The page is removed from pendingPages whether or not the render worked, so a
                // failed page can be requested again.
                pdfPageView.pendingPages.remove(Integer.valueOf(page));
                // The bitmap is kept only if the view still holds the same renderer, so a page
                // rendered from a document that has since been replaced is not shown.
                if (pageBitmap != null && pdfPageView.renderer == pdfRenderer) {
                    pdfPageView.pageBitmaps.put(page, pageBitmap);
                    pdfPageView.invalidate();
                }
                return;
            }
            case 11: {
                QrMakerView qrMakerView = (QrMakerView) this.target;
                int id = this.requestId;
                PrayerConfig pitchResultHandler = (PrayerConfig) this.arg1;
                String text = (String) this.arg2;
                // Drops results of older QR requests; the text and the too-long message id go to
                // showResult.
                if (id == qrMakerView.requestId) {
                    qrMakerView.showResult(pitchResultHandler, text, R.string.tl_qrmaker_too_long);
                }
                return;
            }
            case 12: {
                StatsView statsView = (StatsView) this.target;
                String input = (String) this.arg1;
                Double queryValue = (Double) this.arg2;
                int id = this.requestId;
                RegressionResult regressionResult = new RegressionResult();
                regressionResult.predictX = queryValue;
                ArrayList points = new ArrayList();
                // Parses one point per line and fits a least-squares line; blank lines are skipped
                // but still count toward the 1-based line number reported in badLine.
                String[] split = input.split("\\r?\\n");
                int length = split.length;
                int line = 0;
                while (true) {
                    if (line >= length) {
                        int size = points.size();
                        regressionResult.xs = new double[size];
                        regressionResult.ys = new double[size];
                        for (int k = 0; k < size; k++) {
                            double[] point = (double[]) points.get(k);
                            regressionResult.xs[k] = point[0];
                            regressionResult.ys[k] = point[1];
                        }
                        // With fewer than 2 points, no slope, intercept or r is set; xs and ys
                        // still hold what was parsed.
                        if (size < 2) {
                            break;
                        }
                        double sumX = 0.0d;
                        double sumY = 0.0d;
                        for (int k = 0; k < size; k++) {
                            sumX += regressionResult.xs[k];
                            sumY += regressionResult.ys[k];
                        }
                        double n = size;
                        double meanX = sumX / n;
                        double meanY = sumY / n;
                        double sxx = 0.0d;
                        double syy = 0.0d;
                        double sxy = 0.0d;
                        for (int k = 0; k < size; k++) {
                            double dx = regressionResult.xs[k] - meanX;
                            double dy = regressionResult.ys[k] - meanY;
                            sxx += dx * dx;
                            syy += dy * dy;
                            sxy += dx * dy;
                        }
                        // Zero spread in x, meaning all x values are equal, sets sameX instead of
                        // dividing by zero.
                        if (sxx == 0.0d) {
                            regressionResult.sameX = true;
                        } else {
                            regressionResult.slope = sxy / sxx;
                            regressionResult.intercept = meanY - (meanX * regressionResult.slope);
                            // Worked example: (1,2), (2,4), (3,6) give meanX 2, meanY 4, sxx 2,
                            // sxy 4, syy 8, so slope 2, intercept 0, r = 4 / √16 = 1. r is NaN
                            // when every y is equal.
                            regressionResult.r = syy == 0.0d ? Double.NaN : sxy / Math.sqrt(sxx * syy);
                        }
                        break;
                    } else {
                        // Parentheses become spaces, so "(1, 2)" parses the same as "1, 2".
                        String trim = split[line].replace('(', ' ').replace(')', ' ').trim();
                        if (!trim.isEmpty()) {
                            String[] parts;
                            if (trim.indexOf(59) >= 0) {
                                parts = trim.split("\\s*;\\s*");
                            } else {
                                // Splits on commas and whitespace; if that does not give exactly 2
                                // parts, as with "1,5 2,5", it splits on whitespace only, giving
                                // "1,5" and "2,5" for parseNumber.
                                String[] parts2 = trim.split("[,\\s]+");
                                parts = parts2.length == 2 ? parts2 : trim.split("\\s+");
                            }
                            double[] point = null;
                            if (parts.length == 2) {
                                Double x = UiHelper.parseNumber(parts[0]);
                                Double y = UiHelper.parseNumber(parts[1]);
                                if (x != null && y != null) {
                                    point = new double[]{x, y};
                                }
                            }
                            if (point == null) {
                                // The first line that is not exactly two numbers stops parsing;
                                // control leaves the loop before xs and ys are filled, and badLine
                                // holds that line number.
                                regressionResult.badLine = line + 1;
                                break;
                            }
                            points.add(point);
                        }
                        line++;
                    }
                }
                // Posted on every path: success, too few points, or a bad line, all with the same
                // request id.
                UiHelper.mainHandler.post(new TaskRunnable(statsView, id, regressionResult, (byte) 8));
                return;
            }
            case 13: {
                StatsView statsView = (StatsView) this.target;
                int id = this.requestId;
                ParseResult statsInput = (ParseResult) this.arg1;
                StatsSummary statsSummary = (StatsSummary) this.arg2;
                // Renders the summary only for the latest request; it either shows a message, or
                // the rows and the box plot.
                if (id == statsView.requestId) {
                    TextView textView = statsView.messageView;
                    BoxPlotView boxPlotView = statsView.boxPlot;
                    Context context = statsView.getContext();
                    LinearLayout linearLayout = statsView.resultLayout;
                    linearLayout.removeAllViews();
                    if (statsInput.error != null) {
                        String bad = (String) statsInput.error;
                        // Long bad tokens are cut to 24 characters plus an ellipsis; for example,
                        // a 30-character token shows its first 24.
                        if (bad.length() > 24) {
                            bad = bad.substring(0, 24) + "\u2026";
                        }
                        textView.setText(context.getString(R.string.tl_stats_bad, bad));
                        textView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                        boxPlotView.setVisibility(View.GONE);
                        ((View) boxPlotView.getParent()).setVisibility(View.GONE);
                        return;
                    }
                    // A null summary means there is no data; unlike the error path, this one hides
                    // only the plot's parent and leaves boxPlotView's own visibility unchanged.
                    if (statsSummary == null) {
                        textView.setText(R.string.tl_stats_empty);
                        textView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                        ((View) boxPlotView.getParent()).setVisibility(View.GONE);
                        return;
                    }
                    textView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                    ((View) boxPlotView.getParent()).setVisibility(View.VISIBLE);
                    boxPlotView.setVisibility(View.VISIBLE);
                    double[] sorted = statsSummary.sorted;
                    int count = sorted.length;
                    // Needs at least one sorted value; an empty array would throw here.
                    double min = sorted[0];
                    double max = sorted[count - 1];
                    // Java evaluates the innermost addRow first, and each call returns the label
                    // for the next, so rows go in the order count, sum, mean, median, and the
                    // outermost call yields the mode label.
                    CharSequence modeLabel = BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout, context.getText(R.string.tl_stats_count), UiHelper.formatNumber(count), context,
                            R.string.tl_stats_sum), UiHelper.formatNumber(statsSummary.sum), context, R.string.tl_stats_mean),
                            UiHelper.formatNumber(statsSummary.mean), context, R.string.tl_stats_median),
                            UiHelper.formatNumber(statsSummary.median), context, R.string.tl_stats_mode);
                    ArrayList modes = statsSummary.modes;
                    String modeText;
                    if (modes.isEmpty()) {
                        modeText = statsView.getContext().getString(R.string.tl_stats_mode_none);
                    } else {
                        StringBuilder modeBuilder = new StringBuilder();
                        // At most 8 modes are listed; with 11, eight are shown, followed by the
                        // "more" text with 3.
                        for (int m = 0; m < Math.min(8, modes.size()); m++) {
                            if (modeBuilder.length() > 0) {
                                modeBuilder.append("; ");
                            }
                            modeBuilder.append(UiHelper.formatNumber(((Double) modes.get(m)).doubleValue()));
                        }
                        if (modes.size() > 8) {
                            modeBuilder.append(' ');
                            modeBuilder.append(statsView.getContext().getString(R.string.tl_stats_more, Integer.valueOf(modes.size() - 8)));
                        }
                        modeText = statsView.getContext().getString(R.string.tl_stats_mode_times, modeBuilder.toString(), Integer.valueOf(statsSummary.modeCount));
                    }
                    // The same chaining: it starts from the mode row, goes through min, max,
                    // range, population and sample variance and deviation, Q1, Q3 and IQR, and
                    // returns the outliers label.
                    CharSequence outliersLabel = BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout,
                            BitFormatter.addRow(linearLayout, modeLabel, modeText, context, R.string.tl_stats_min),
                            UiHelper.formatNumber(min), context, R.string.tl_stats_max), UiHelper.formatNumber(max), context,
                            R.string.tl_stats_range), UiHelper.formatNumber(max - min), context, R.string.tl_stats_var_pop),
                            UiHelper.formatNumber(statsSummary.variance), context, R.string.tl_stats_sd_pop),
                            UiHelper.formatNumber(Math.sqrt(statsSummary.variance)), context, R.string.tl_stats_var_sample),
                            UiHelper.formatNumber(statsSummary.sampleVariance), context, R.string.tl_stats_sd_sample),
                            UiHelper.formatNumber(Math.sqrt(statsSummary.sampleVariance)), context, R.string.tl_stats_q1),
                            UiHelper.formatNumber(statsSummary.lowerQuartile), context, R.string.tl_stats_q3),
                            UiHelper.formatNumber(statsSummary.upperQuartile), context, R.string.tl_stats_iqr),
                            UiHelper.formatNumber(statsSummary.upperQuartile - statsSummary.lowerQuartile), context, R.string.tl_stats_outliers);
                    ArrayList outlierList = statsSummary.outliers;
                    String outlierValue;
                    if (outlierList.isEmpty()) {
                        outlierValue = statsView.getContext().getString(R.string.tl_stats_none);
                    } else {
                        StringBuilder outlierText = new StringBuilder();
                        for (int m = 0; m < Math.min(8, outlierList.size()); m++) {
                            if (outlierText.length() > 0) {
                                outlierText.append("; ");
                            }
                            outlierText.append(UiHelper.formatNumber(((Double) outlierList.get(m)).doubleValue()));
                        }
                        if (outlierList.size() > 8) {
                            outlierText.append(' ');
                            outlierText.append(statsView.getContext().getString(R.string.tl_stats_more, Integer.valueOf(outlierList.size() - 8)));
                        }
                        outlierValue = outlierText.toString();
                    }
                    ViewFactory2.addLabeledRow(linearLayout, outliersLabel).setText(outlierValue);
                    double[] values = statsSummary.sorted;
                    double q1 = statsSummary.lowerQuartile;
                    double med = statsSummary.median;
                    double q3 = statsSummary.upperQuartile;
                    String histLabel = context.getString(R.string.tl_stats_histogram);
                    String boxLabel = context.getString(R.string.tl_stats_boxplot);
                    boxPlotView.scatter = false;
                    boxPlotView.values = values;
                    boxPlotView.q1 = q1;
                    boxPlotView.median = med;
                    boxPlotView.q3 = q3;
                    // The box plot fences lie 1.5 IQR beyond the quartiles; for example, q1 = 2
                    // and q3 = 6 give fences at -4 and 12.
                    double iqr = (q3 - q1) * 1.5d;
                    boxPlotView.lowerFence = q1 - iqr;
                    boxPlotView.upperFence = q3 + iqr;
                    boxPlotView.histogramTitle = histLabel;
                    boxPlotView.boxPlotTitle = boxLabel;
                    boxPlotView.requestLayout();
                    boxPlotView.invalidate();
                }
                return;
            }
            case 14: {
                GameBoardView gameBoardView = (GameBoardView) this.target;
                int id = this.requestId;
                int[] grid = (int[]) this.arg1;
                int[] startGrid = (int[]) this.arg2;
                // Copies exactly 81 cells into each board array, so every array involved must hold
                // at least 81 entries; startGrid fills both the current and the starting cells,
                // and the marks are cleared.
                if (id == gameBoardView.puzzleRequestId) {
                    // Copied into the view's own arrays rather than replacing them, so other
                    // references to those arrays see the new puzzle.
                    System.arraycopy(grid, 0, gameBoardView.grid, 0, 81);
                    System.arraycopy(startGrid, 0, gameBoardView.cells, 0, 81);
                    System.arraycopy(startGrid, 0, gameBoardView.startCells, 0, 81);
                    Arrays.fill(gameBoardView.marks, 0);
                    gameBoardView.loaded = true;
                    gameBoardView.status = gameBoardView.computeStatus();
                    gameBoardView.invalidate();
                }
                return;
            }
            case 15: {
                TextToolPanel textToolPanel = (TextToolPanel) this.target;
                String text = (String) this.arg1;
                Locale locale = (Locale) this.arg2;
                int id = this.requestId;
                // The counts are computed here, then passed to the panel's main handler with the
                // request id for display.
                int[] counts = TextToolPanel.countStats(text, locale);
                textToolPanel.mainHandler.post(new TaskRunnable(textToolPanel, id, counts, (byte) 10));
                return;
            }
            case 17:
                addItems();
                return;
            case 18:
                addSingleItem();
                return;
            case 19: {
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.target;
                int rate = this.requestId;
                AudioRecord recorder = (AudioRecord) this.arg1;
                short[] buf = (short[]) this.arg2;
                // Reads in chunks of rate / 50 samples; for example, rate 16000 gives 320-sample
                // chunks.
                int chunkSize = rate / 50;
                short[] chunk = new short[chunkSize];
                int total = 0;
                try {
                    recorder.startRecording();
                    // Stops when the recording flag is cleared, when buf is full, or when a read
                    // returns nothing or an error code; each read is limited to the space left in
                    // buf.
                    while (voiceRecorder.recording && total < buf.length) {
                        int read = recorder.read(chunk, 0, Math.min(chunkSize, buf.length - total));
                        if (read <= 0) {
                            break;
                        }
                        System.arraycopy(chunk, 0, buf, total, read);
                        total += read;
                        int peak = 0;
                        for (int k = 0; k < read; k++) {
                            peak = Math.max(peak, Math.abs(chunk[k]));
                        }
                        // The level is the chunk's peak divided by 9000, capped at 1; for example,
                        // a peak of 4500 gives 0.5.
                        float level = Math.min(1.0f, peak / 9000.0f);
                        voiceRecorder.uiHandler.post(new AmplitudeUpdate(voiceRecorder, level, (byte) 3));
                    }
                    recorder.stop();
                } catch (IllegalStateException e) {
                    // recording stopped early; keep what was captured
                } finally {
                    // Releases the recorder on every path, including after an
                    // IllegalStateException.
                    recorder.release();
                }
                // A file is written only when more than a quarter of rate samples were captured;
                // for example, at 16000 that means more than 4000.
                if (total > rate / 4) {
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(voiceRecorder.outputFile))) {
                        // 16-bit little-endian PCM
                        byte[] raw = new byte[total * 2];
                        for (int k = 0; k < total; k++) {
                            int pos = k * 2;
                            short sample = buf[k];
                            // Low byte first: the sample -2 is written as the bytes 0xFE, 0xFF.
                            raw[pos] = (byte) sample;
                            raw[pos + 1] = (byte) (sample >> 8);
                        }
                        out.write(raw);
                        // The rate is stored only after a successful write, since an IOException
                        // skips this line.
                        voiceRecorder.prefs.edit().putInt("rate", rate).apply();
                    } catch (IOException e) {
                        // recording is still reported below
                    }
                }
                // Always reports the buffer, the count captured and the rate, even if nothing was
                // written.
                voiceRecorder.uiHandler.post(new CountUp(voiceRecorder, buf, total, rate, (byte) 22));
                return;
            }
            case 20: {
                VoiceRecorder voiceRecorder = (VoiceRecorder) this.target;
                short[] frames = (short[]) this.arg1;
                int rate = this.requestId;
                Runnable save = (Runnable) this.arg2;
                voiceRecorder.recordButton.setEnabled(true);
                voiceRecorder.samples = frames;
                voiceRecorder.sampleRate = rate;
                int khz = voiceRecorder.rateKhz;
                // The new samples are always stored, but save runs only if the rate selected now
                // still equals the rate recorded; for example, rateKhz 16 matches 16000.
                if (khz * 1000 + (khz == 7 ? Math.round(voiceRecorder.rateFraction * 100.0f) : 0) == rate) {
                    save.run();
                }
                return;
            }
            case 21: {
                ItemSelector wallpaperManager = (ItemSelector) this.target;
                Rect bounds = (Rect) this.arg1;
                Context context = (Context) this.arg2;
                int which = this.requestId;
                boolean success = false;
                Bitmap cropped = null;
                try {
                    // A null crop leaves success false; the which flags passed to setBitmap choose
                    // the wallpaper targets, and backup is allowed.
                    cropped = wallpaperManager.loadCropped(bounds);
                    if (cropped != null) {
                        // success becomes true only after setBitmap returns; IO, runtime and
                        // out-of-memory errors all count as failure.
                        WallpaperManager.getInstance(context).setBitmap(cropped, null, true, which);
                        success = true;
                    }
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    // reported as failure below
                } finally {
                    // The cropped bitmap is recycled on every path once setBitmap has returned or
                    // failed.
                    if (cropped != null) {
                        cropped.recycle();
                    }
                }
                // The result is shown on the UI thread through a kind 5 NotificationTask.
                AppUtils.runOnUi(new NotificationTask((byte) 5, wallpaperManager, context, success));
                return;
            }
            case 22: {
                ToolPanelView toolPanelView = (ToolPanelView) this.target;
                int opened = this.requestId;
                ArrayList uris = (ArrayList) this.arg2;
                Context context = (Context) this.arg1;
                // Shows a toast when fewer images opened than URIs were given, but the ones that
                // did open are still used.
                if (opened < uris.size()) {
                    AppUtils.toast(context, R.string.ap_photokit_open_failed);
                }
                if (opened != 0) {
                    // Clears all 9 slots, deleting each slot file and its cached bitmap, before
                    // the new inputs are moved in.
                    for (int k = 0; k < 9; k++) {
                        File file = toolPanelView.photoFile(k);
                        ExecutorService executor = AppUtils.executor;
                        file.delete();
                        ((Bitmap[]) toolPanelView.contentView)[k] = null;
                    }
                    // Moves the opened "in" files into slots 0 to opened - 1; renameTo's result is
                    // not checked.
                    for (int k = 0; k < opened; k++) {
                        new File((File) toolPanelView.storage, StringUtil.withPrefix(k, "in")).renameTo(toolPanelView.photoFile(k));
                    }
                    // The count and the shown position are stored both in fields and in
                    // preferences before the preview reloads.
                    toolPanelView.setIndex = opened;
                    toolPanelView.charIndex = 0;
                    toolPanelView.prefs.edit().putInt("count", toolPanelView.setIndex).putInt("shown", 0).apply();
                    toolPanelView.loadPreview();
                }
                return;
            }
            default: {
                ToolPanelView toolPanelView = (ToolPanelView) this.target;
                Bitmap bitmap = (Bitmap) this.arg1;
                Bitmap[] imageBitmaps = (Bitmap[]) this.arg2;
                int count = this.requestId;
                // Applies a finished batch: the bitmap is stored in statusText, and the first
                // count image bitmaps go into the contentView array.
                toolPanelView.statusText = bitmap;
                // imageBitmaps needs at least count entries, and the contentView array must have
                // room for them, or arraycopy throws.
                System.arraycopy(imageBitmaps, 0, (Bitmap[]) toolPanelView.contentView, 0, count);
                toolPanelView.buildWatermarkControls();
                ((TimelineView) toolPanelView.container).invalidate();
                return;
            }
        }
    }
}
