/*
 * Static helpers for the launcher's desktop. They convert home-screen items between the in-memory
 * ViewItem model and the ViewItemEntity rows kept by the database's view-item DAO. They also build
 * the view shown for each widget id, and add, refresh or switch desktop pages on MainActivity.
 * createDbItem and toViewItem copy field by field in opposite directions, and updatePageItems
 * writes a page's in-memory list back over its stored rows by position. Most page and widget
 * helpers cast their Context to MainActivity and use its pager, page adapter, widget host and
 * cached widget objects, so they only work with that activity.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.EditTextTaskActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class DesktopUtils {
    /**
     * Shared executor to which loadIconAsync submits its icon-load tasks, so icon loads go through
     * this one pool rather than new threads.
     */
    public static final ThreadPoolExecutor executor = BackgroundExecutor.create(1, null);

    /**
     * Loads page i's "Desktop" rows in ascending order, with the rows orderPinnedLast moves to the
     * end, then overwrites row k with the fields of homeItems[k] and updates it. Pairing is by
     * position only: with 5 rows and 3 items, rows 0 to 2 are rewritten and rows 3 and 4 are left
     * as stored, and extra items are not inserted. The row's id and its xL, yL, xP, yP positions
     * are kept, so only content and flags move.
     */
    public static void updatePageItems(int i, ArrayList homeItems) {
        List itemsList = HomeScreenView.orderPinnedLast(FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Desktop", i));
        if (!itemsList.isEmpty()) {
            for (int k = 0; k < itemsList.size() && k < homeItems.size(); k++) {
                // A blank or null color on the in-memory item is filled in first, so the row gets
                // a computed color rather than an empty one.
                ensureItemColor((ViewItem) homeItems.get(k));
                ((ViewItemEntity) itemsList.get(k)).userId = ((ViewItem) homeItems.get(k)).userId;
                ((ViewItemEntity) itemsList.get(k)).pkg = ((ViewItem) homeItems.get(k)).pkg;
                ((ViewItemEntity) itemsList.get(k)).label = ((ViewItem) homeItems.get(k)).label;
                ((ViewItemEntity) itemsList.get(k)).rename = ((ViewItem) homeItems.get(k)).rename;
                ((ViewItemEntity) itemsList.get(k)).type = ((ViewItem) homeItems.get(k)).type;
                ((ViewItemEntity) itemsList.get(k)).useMask = ((ViewItem) homeItems.get(k)).useMask;
                ((ViewItemEntity) itemsList.get(k)).widgetId = ((ViewItem) homeItems.get(k)).widgetId;
                ((ViewItemEntity) itemsList.get(k)).widgetWidthDp = ((ViewItem) homeItems.get(k)).widgetWidthDp;
                ((ViewItemEntity) itemsList.get(k)).widgetHeightDp = ((ViewItem) homeItems.get(k)).widgetHeightDp;
                ((ViewItemEntity) itemsList.get(k)).parentFolder = ((ViewItem) homeItems.get(k)).parentFolder;
                ((ViewItemEntity) itemsList.get(k)).useTheme = ((ViewItem) homeItems.get(k)).useTheme;
                ((ViewItemEntity) itemsList.get(k)).themePackage = ((ViewItem) homeItems.get(k)).themePackage;
                ((ViewItemEntity) itemsList.get(k)).themeResIdName = ((ViewItem) homeItems.get(k)).themeResIdName;
                ((ViewItemEntity) itemsList.get(k)).url = ((ViewItem) homeItems.get(k)).url;
                ((ViewItemEntity) itemsList.get(k)).resIdName = ((ViewItem) homeItems.get(k)).resIdName;
                ((ViewItemEntity) itemsList.get(k)).time = ((ViewItem) homeItems.get(k)).time;
                ((ViewItemEntity) itemsList.get(k)).infoName = ((ViewItem) homeItems.get(k)).infoName;
                ((ViewItemEntity) itemsList.get(k)).noti_count = ((ViewItem) homeItems.get(k)).noti_count;
                ((ViewItemEntity) itemsList.get(k)).folderIconIndex = ((ViewItem) homeItems.get(k)).folderIconIndex;
                ((ViewItemEntity) itemsList.get(k)).isHidden = ((ViewItem) homeItems.get(k)).isHidden;
                ((ViewItemEntity) itemsList.get(k)).isLocked = ((ViewItem) homeItems.get(k)).isLocked;
                ((ViewItemEntity) itemsList.get(k)).isSystemWidget = ((ViewItem) homeItems.get(k)).isSystemWidget;
                ((ViewItemEntity) itemsList.get(k)).color = ((ViewItem) homeItems.get(k)).color;
                ((ViewItemEntity) itemsList.get(k)).spanX = ((ViewItem) homeItems.get(k)).spanX;
                ((ViewItemEntity) itemsList.get(k)).spanY = ((ViewItem) homeItems.get(k)).spanY;
                ((ViewItemEntity) itemsList.get(k)).colorPos = ((ViewItem) homeItems.get(k)).colorPos;
                ((ViewItemEntity) itemsList.get(k)).isCurrentUser = ((ViewItem) homeItems.get(k)).isCurrentUser;
                ((ViewItemEntity) itemsList.get(k)).pageNo = ((ViewItem) homeItems.get(k)).pageNo;
                ((ViewItemEntity) itemsList.get(k)).isResizeEnabled = ((ViewItem) homeItems.get(k)).isResizeEnabled;
                // Each row is updated in its own try, so a failing update is logged and the
                // remaining rows are still written.
                try {
                    FileExplorerApp.getDatabase().viewItemDao().update((ViewItemEntity) itemsList.get(k));
                } catch (Exception e) {
                    Logger.error("Utils", e);
                }
            }
        }

    }

    /**
     * Adds one page while the stored count is below 5. For example, a count of 3 becomes 4, and
     * page index 3 is marked first-time for portrait and landscape. At 5 or more, nothing changes
     * and only a toast is shown.
     */
    public static void addDesktopPage(Activity activity) {
        int currentPage = LauncherPrefs.getPageCount(activity);
        if (currentPage < 5) {
            MainActivity mainActivity = (MainActivity) activity;
            currentPage++;
            LauncherPrefs.setPageCount(mainActivity, currentPage);
            // The new page's zero-based index, one less than the new count, is the key the
            // first-time flags are stored under.
            int i = currentPage - 1;
            LauncherSettings.setPortFirstTime(mainActivity, String.valueOf(i), true);
            LauncherSettings.setLandFirstTime(mainActivity, String.valueOf(i), true);
            // activeIndex and pageCount both take the new count, not the new index.
            mainActivity.activeIndex = currentPage;
            mainActivity.pageCount = currentPage;
            PageAdapter adapter = mainActivity.homeScreenAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The offscreen limit is raised to the page count so the pager keeps every desktop
            // page alive instead of recreating it on swipe.
            mainActivity.pager.setOffscreenPageLimit(currentPage);
            return;
        }

        // The toast is skipped for a finishing or destroyed activity, which can no longer show it.
        if (!activity.isFinishing() && !activity.isDestroyed())
            MiscUtils.makeToast(activity, R.string.max_desktop_pages, 1).show();
    }

    /**
     * The entity is built on the calling thread, and this mutates the item's span and color (see
     * createDbItem). Only the write, through DispatchRunnable, runs on a new thread.
     */
    public static void saveNewItemAsync(MainActivity mainActivity, String nextParent, ViewItem item) {
        ViewItemEntity itemEntity = DesktopUtils.createDbItem(nextParent, item);
        new Thread(new DispatchRunnable(itemEntity, mainActivity, (byte) 25)).start();
    }

    /**
     * -2 is LayoutParams.WRAP_CONTENT. When width i is -2, both sides wrap and i2 is ignored;
     * otherwise both are dp converted to pixels, for example 200 by 65 dp at 480 dpi gives 600 by
     * 195 px.
     */
    public static LinearLayout wrapInLinearLayout(Context context, View view, int i, int i2) {
        LinearLayout linearLayout = new LinearLayout(context);
        if (i != -2) {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx((float) i, context), dpToPx((float) i2, context)));
        } else {
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        }
        linearLayout.addView(view);
        return linearLayout;
    }

    public static LinearLayout wrapInClippedLayout(Context context, View view, int i, int i3) {
        // For a fixed size, the minimum size makes the content fill at least the requested box,
        // and the clipping container crops anything larger.
        if (i != -2) {
            view.setMinimumWidth(dpToPx((float) i, context));
            view.setMinimumHeight(dpToPx((float) i3, context));
        }
        ClippedLayout androidClippedLayout = new ClippedLayout(context);
        androidClippedLayout.setClipChildren(true);
        androidClippedLayout.setClipToPadding(true);
        androidClippedLayout.scale = 1.0F;
        androidClippedLayout.addView(view, new ViewGroup.LayoutParams(-2, -2));
        // The clipped container itself wraps its content, while the outer LinearLayout carries the
        // fixed size or WRAP_CONTENT.
        return wrapInLinearLayout(context, androidClippedLayout, i, i3);
    }

    /**
     * Only a null or whitespace-only color is replaced, and existing colors are left as they are.
     * A null item is ignored.
     */
    public static void ensureItemColor(ViewItem viewItem) {
        if (viewItem == null) return;
        if (viewItem.color == null || viewItem.color.trim().isEmpty()) {
            viewItem.color = ComposeRenderer.getItemColor(FileExplorerApp.getAppContext(), viewItem);
        }
    }

    public static boolean isWidgetConfigured(MainActivity mainActivity, ViewItem viewItem) {
        if (!viewItem.isSystemWidget) return false;
        AppWidgetProviderInfo info = getWidgetProviderInfo(mainActivity, viewItem);
        // A system widget counts as configurable when its provider has a configure activity. From
        // API 28 the provider must also set widgetFeatures bit 1 (WIDGET_FEATURE_RECONFIGURABLE);
        // below 28 any configure activity is enough.
        return info != null && info.configure != null && (Build.VERSION.SDK_INT < 28 || (info.widgetFeatures & 1) != 0);
    }

    /**
     * Pixels are density/160 times dp, truncated toward zero: 45 dp at 420 dpi is 2.625 × 45 =
     * 118.125, so 118. Callers pass -2 around this method, since a negative dp would give a
     * negative size.
     */
    public static int dpToPx(float f, Context context) {
        return (int) (context.getResources().getDisplayMetrics().densityDpi / 160.0f * f);
    }

    /**
     * Copies every stored field, including the row id into mID and both position pairs, so the
     * item can later be matched back to its row.
     */
    public static ViewItem toViewItem(ViewItemEntity itemEntity) {
        ViewItem viewItem = new ViewItem();
        viewItem.mID = itemEntity.id;
        viewItem.xL = itemEntity.xL;
        viewItem.yL = itemEntity.yL;
        viewItem.xP = itemEntity.xP;
        viewItem.yP = itemEntity.yP;
        viewItem.userId = itemEntity.userId;
        viewItem.pkg = itemEntity.pkg;
        viewItem.label = itemEntity.label;
        viewItem.rename = itemEntity.rename;
        viewItem.type = itemEntity.type;
        viewItem.useMask = itemEntity.useMask;
        viewItem.widgetId = itemEntity.widgetId;
        viewItem.widgetWidthDp = itemEntity.widgetWidthDp;
        viewItem.widgetHeightDp = itemEntity.widgetHeightDp;
        viewItem.parentFolder = itemEntity.parentFolder;
        viewItem.useTheme = itemEntity.useTheme;
        viewItem.themePackage = itemEntity.themePackage;
        viewItem.themeResIdName = itemEntity.themeResIdName;
        viewItem.url = itemEntity.url;
        viewItem.resIdName = itemEntity.resIdName;
        viewItem.time = itemEntity.time;
        viewItem.infoName = itemEntity.infoName;
        viewItem.noti_count = itemEntity.noti_count;
        viewItem.folderIconIndex = itemEntity.folderIconIndex;
        viewItem.isHidden = itemEntity.isHidden;
        viewItem.isLocked = itemEntity.isLocked;
        viewItem.isSystemWidget = itemEntity.isSystemWidget;
        viewItem.notiColor = itemEntity.notiColor;
        viewItem.isCurrentUser = itemEntity.isCurrentUser;
        viewItem.color = itemEntity.color;
        viewItem.spanX = itemEntity.spanX;
        viewItem.spanY = itemEntity.spanY;
        viewItem.colorPos = itemEntity.colorPos;
        viewItem.pageNo = itemEntity.pageNo;
        viewItem.isResizeEnabled = itemEntity.isResizeEnabled;
        return viewItem;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable,boolean force) {
        if (drawable == null) return null;
        int width;
        // When forced, the side follows grid_size9 (default 1): 0 gives 50 dp, 1 gives 45 dp, and
        // any other value 40 dp. Without force the side is 35 dp. The bitmap is always square.
        if (force) {
            // icon size follows the grid size preference
            int gridSize = PreferenceStore.getPrefs(context.getApplicationContext())
                    .getInt("grid_size9", 1);
            if (gridSize == 0) {
                width = dpToPx(50, context);
            } else if (gridSize == 1) {
                width = dpToPx(45, context);
            } else {
                width = dpToPx(40, context);
            }
        } else {
            width = dpToPx(35, context);
        }
        Bitmap createBitmap;
        // A drawable with no intrinsic size, such as a ColorDrawable, which reports -1, is drawn
        // into a 1×1 bitmap instead.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            createBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(createBitmap);
        // The bounds are set to the whole canvas, so the drawable is stretched to fill the square
        // regardless of its own aspect ratio.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * Returns null for resource id 0, and also when the package or the resource cannot be loaded;
     * those failures are logged instead of thrown.
     */
    public static Drawable loadPackageDrawable(Context context, String packageName, int resId) {
        if (resId == 0) return null;
        PackageManager pm = context.getPackageManager();
        try {
            Resources res = pm.getResourcesForApplication(packageName);
            return res.getDrawable(resId, null);
        } catch (Exception e) {
            Logger.error("Utils", e);
            return null;
        }
    }

    /**
     * The load runs on the shared executor, and listener receives whatever IconLoadTask2 delivers
     * for pkg and resId.
     */
    public static void loadIconAsync(Activity activity, String pkg, int resId, IconCallback listener) {
        executor.submit(new IconLoadTask2(pkg, resId, activity, listener, (byte) 1));
    }
    /**
     * Builds the view for an item's widget. System widgets get a host view sized from their stored
     * dp. Ids from 1900000000 up get a bridged view built from the item's url. Built-in ids each
     * get their own view, and any unmatched id falls back to the clock. Every result is a
     * LinearLayout so callers can place it the same way.
     */
    public static LinearLayout createWidgetView(Context context, ViewItem viewItem) {
        LinearLayout container;
        if (viewItem.isSystemWidget) {
            container = new LinearLayout(context);
            container.setLayoutParams(new LinearLayout.LayoutParams(
                    DesktopUtils.dpToPx((float) viewItem.widgetWidthDp, context),
                    DesktopUtils.dpToPx((float) viewItem.widgetHeightDp, context)
            ));
            final MainActivity activity = (MainActivity) context;
            int widgetId = viewItem.widgetId;
            // The host is set up lazily on first use, since createView below needs widgetHost.
            if (activity.appWidgetManager == null || activity.widgetHost == null) {
                activity.initWidgetHost();
            }
            // If the cache has no provider info, the sized container is returned empty.
            AppWidgetProviderInfo info = WidgetInfoCache.getWidgetInfo(activity, widgetId);
            if (info != null) {
                try {
                    // Any failure here, including the cast to HostedWidgetView, is caught and
                    // replaced by a red error message inside the same container.
                    HostedWidgetView hostedWidgetView = (HostedWidgetView) activity.widgetHost.createView(activity.getBaseContext(), widgetId, info);
                    hostedWidgetView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    // The press listener sits on the hosted view, which fills the container
                    // through the MATCH_PARENT (-1) params above.
                    hostedWidgetView.setOnTouchListener(new PressFeedback((byte) 0));
                    container.addView(hostedWidgetView);
                } catch (Exception e) {
                    TextView errorText = new TextView(activity);
                    errorText.setText(activity.activity.getString(R.string.widget_error));
                    errorText.setTextColor(Color.RED);
                    errorText.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    container.addView(errorText);
                    Logger.error("MainActivity", e);
                }
            }
            return container;
        }
        int widgetId = viewItem.widgetId;
        // Ids from 1900000000 upward are handled as bridged widgets: their content comes from
        // viewItem.url, and their size from the stored dp.
        if (widgetId >= 1900000000) {
            final BridgingWidgetView widgetView = new BridgingWidgetView(context);

            widgetView.setInstance(WidgetInstanceFactory.fromUrl(viewItem.url));
            // The tap guard needs MainActivity, so with any other context the view is returned
            // without it.
            if (context instanceof MainActivity) {
                final MainActivity activity = (MainActivity) context;
                widgetView.setTapGuard(new TapGuardListener(activity, (byte) 4));
            }
            return wrapInLinearLayout(context, widgetView,viewItem.widgetWidthDp, viewItem.widgetHeightDp);
        }

        // Clock, weather, battery and RAM widgets use a fixed 200 by 65 dp box. Most other
        // built-in widgets wrap their content.
        if (widgetId == 10001) {
            return wrapInClippedLayout(context, new ClockWidget(context).getViewContainer(), 200, 65);
        }
        if (widgetId == 10003) {
            return wrapInClippedLayout(context, new WeatherWidgetView(context).rootView, 200, 65);
        }
        if (widgetId == 10002) {
            return wrapInClippedLayout(context, new BatteryWidget(context).view, 200, 65);
        }
        if (widgetId == 100011) {
            return wrapInClippedLayout(context, new CalendarWidgetView(context).rootView, -2, -2);
        }
        if (widgetId == 100013) {
            return wrapInClippedLayout(context, new NoteWidgetView(context).rootView, -2, -2);
        }
        if (widgetId == 100014) {
            // These widgets need an Activity, so the context must be one here.
            return wrapInClippedLayout(context, new ActivityWidgetView((Activity) context).rootView, -2, -2);
        }
        if (widgetId == 100015) {
            return wrapInClippedLayout(context, new PhotoWidgetView((Activity) context).rootView, -2, -2);
        }
        if (widgetId == 100016) {
            return wrapInClippedLayout(context, new MusicWidgetView((Activity) context).rootView, -2, -2);
        }
        if (widgetId == 10005) {
            return wrapInClippedLayout(context, new RamWidget(context).getViewContainer(), 200, 65);
        }
        if (widgetId == 10010) {
            return wrapInClippedLayout(context, new SearchWidgetView(context).rootView, -2, -2);
        }
        if (widgetId == 10006) {
            // The shortcut widget is not clipped; it only gets a fixed 200 by 45 dp box.
            return wrapInLinearLayout(context, new ShortcutWidgetView(context).rootView, 200, 45);
        }
        if (widgetId == 10007) {
            // When the activity has no session yet, a new one is built; it keeps itself in the
            // activity's field, so the next build reuses it.
            MainActivity hv = (MainActivity) context;
            ActiveSession isv = hv.activeSession;
            if (isv == null) {
                isv = new ActiveSession((Activity) context);
                return wrapInClippedLayout(context, isv.root, -2, -2);
            }
            // reuse the existing view: detach it and reset its scale
            View view = isv.root;
            int mode = ClippedLayout.DEFAULT_MODE;
            // A View can have only one parent, so the reused view is detached from its previous
            // wrapper; adding it to the new one would otherwise throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view.setScaleX(1f);
            view.setScaleY(1f);

            return wrapInClippedLayout(context, view, -2, -2);
        }
        // Same reuse pattern as 10007, using the activity's materialMusicWidget; a new widget is
        // built only when that field is null.
        if (widgetId == 100018) {
            MainActivity hv = (MainActivity) context;
            MaterialMusicWidget hsv = hv.materialMusicWidget;
            if (hsv == null) {
                hsv = new MaterialMusicWidget(context);
                return wrapInClippedLayout(context, hsv.getViewContainer(), -2, -2);
            }
            View view = hsv.getViewContainer();
            int mode = ClippedLayout.DEFAULT_MODE;
            // Detached for the same single-parent reason before it is wrapped again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            view.setScaleX(1f);
            view.setScaleY(1f);

            return wrapInClippedLayout(context, view, -2, -2);
        }
        if (widgetId == 10008) {
            return wrapInClippedLayout(context, new SearchBarView(context).rootView, -2, -2);
        }
        if (widgetId == 10009) {
            ToggleWidgetView tv = new ToggleWidgetView(context);
            return wrapInClippedLayout(context, tv.rootView, -2, -2);
        }
        // The note text is read for the page the pager currently shows, while the editor is opened
        // with the item's own pageNo.
        if (widgetId == 100012) {
            TaskWidgetHolder taskWidgetHolder = new TaskWidgetHolder();
            View taskView = LayoutInflater.from(context).inflate(R.layout.task_widget, null, false);
            taskWidgetHolder.content = taskView;
            TextView tv = taskView.findViewById(R.id.tv_task);
            int currentItem = ((MainActivity) context).pager.getCurrentItem();
            tv.setText(LauncherPrefs.getNotesWidgetPage(context, String.valueOf(currentItem)));
            // A tap on the widget opens its page's notes editor (request 26).
            return openOnTap(wrapInClippedLayout(context, (View) taskWidgetHolder.content, -2, -2),
                    new Intent(context, EditTextTaskActivity.class).putExtra("page_no", viewItem.pageNo), 26);
        }
        if (widgetId == 100017) {
            TaskWidgetHolder tileWidget = new TaskWidgetHolder(LayoutInflater.from(context).inflate(R.layout.material_notes_layout, null, false));
            // The note the editor stores for this widget and its page.
            ((TextView) ((View) tileWidget.content).findViewById(R.id.tv_note)).setText(LauncherPrefs.getMaterialNotesWidget(context, "100017", String.valueOf(viewItem.pageNo)));
            // A tap opens the material notes editor of its page (request 26).
            return openOnTap(wrapInClippedLayout(context, (View) tileWidget.content, -2, -2),
                    new Intent(context, EditTextTaskActivity.class).putExtra("page_no", viewItem.pageNo)
                            .putExtra("widget_id", String.valueOf(100017)), 26);
        }
        if (widgetId == 10004) {
            WeatherWidget sv = new WeatherWidget(context);
            // A tap opens the weather settings (request 25). No code of this version holds the
            // weather keys the older page passed (its theme object is never set), so none go along.
            return openOnTap(wrapInClippedLayout(context, sv.getViewContainer(), -2, -2),
                    new Intent(context, WeatherSettings.class), 25);
        }

        // Unknown ids fall back to the clock widget
        return wrapInClippedLayout(context, new ClockWidget(context).getViewContainer(), 200, 65);
    }

    /**
     * A tap anywhere on the widget (as on the older desktop page) starts the screen for a result;
     * not the lift of the long press that put the widget's resize frame up.
     */
    public static LinearLayout openOnTap(LinearLayout widget, Intent intent, int requestCode) {
        // Clicks are ignored while the parent HomeScreenView is in resize mode. Otherwise the
        // view's context is cast to MainActivity, so the widget must sit in that activity.
        widget.setOnClickListener(v -> {
            if (!(v.getParent() instanceof HomeScreenView && ((HomeScreenView) v.getParent()).isResizing())) {
                ((MainActivity) v.getContext()).startActivityForResult(intent, requestCode);
            }
        });
        return widget;
    }

    /**
     * Null context or item, non-system widgets, ids of 0 or below and lookup exceptions all give
     * null. This lets isWidgetConfigured treat these cases as not configurable.
     */
    public static AppWidgetProviderInfo getWidgetProviderInfo(Context context, ViewItem viewItem) {
        if (context == null || viewItem == null || !viewItem.isSystemWidget || viewItem.widgetId <= 0)
            return null;
        try {
            return WidgetInfoCache.getWidgetInfo(context, viewItem.widgetId);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static boolean isItemUserAvailable(Context context, ViewItemEntity itemEntity) {
        // Items of the current user only need their package to be installed.
        if (itemEntity.isCurrentUser) return LauncherUtils.isPackageInstalled(context, itemEntity.pkg);
        // For profile items, the user serial is the text after the last '/' of userId. For
        // example, "…/10" gives serial 10. A missing '/', a trailing '/' or non-digit text leave
        // -1, and the item is then treated as available.
        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            String userId = itemEntity.userId;
            long userSerial = -1;

            // the user serial number follows the last '/' of the user id
            int separatorIndex = userId == null ? -1 : userId.lastIndexOf('/');
            if (separatorIndex >= 0 && separatorIndex != userId.length() - 1) {
                String userSerialString = userId.substring(separatorIndex + 1);
                if (TextUtils.isDigitsOnly(userSerialString)) {
                    userSerial = Long.parseLong(userSerialString);
                }
            }
            if (userManager == null || launcherApps == null || userSerial < 0)
                return true;
            for (UserHandle userHandle : userManager.getUserProfiles()) {
                // The launcher's own user is skipped. A matching profile keeps the item when it is
                // in quiet mode, where its apps may not be listed, or when the package has at
                // least one launcher activity there.
                if (!android.os.Process.myUserHandle().equals(userHandle) && userManager.getSerialNumberForUser(userHandle) == userSerial) {

                    return userManager.isQuietModeEnabled(userHandle) || !launcherApps.getActivityList(itemEntity.pkg, userHandle).isEmpty();
                }
            }
            // If no profile matches, the item stays only while some user still has that serial.
            return userManager.getUserForSerialNumber(userSerial) != null;
        } catch (Exception e) {
            // Failures, including a serial too long for a long, are logged and the item is kept.
            Logger.error("Utils", e);
        }
        return true;
    }

    public static boolean isSameItem(Context context, ViewItemEntity itemEntity, ViewItem viewItem) {
        // A different type or current-user flag never matches, and neither does a null entity
        // type.
        if (itemEntity.type == null || !itemEntity.type.equals(viewItem.type) || itemEntity.isCurrentUser != viewItem.isCurrentUser)
            return false;

        // App icons with a package compare package and then activity class name. A blank class
        // name on either side is filled with the launch activity of viewItem.pkg. For example, ""
        // against "com.x.Main" matches when the launch activity is com.x.Main.
        if ("AppIcon".equals(viewItem.type) && viewItem.pkg != null && !viewItem.pkg.isEmpty()) {
            if (!viewItem.pkg.equals(itemEntity.pkg)) {
                return false;
            }
            String itemInfoName = viewItem.infoName == null ? "" : viewItem.infoName;
            String entityInfoName = itemEntity.infoName == null ? "" : itemEntity.infoName;
            if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                String launcherClass = "";
                try {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(viewItem.pkg);

                    if (intent != null && intent.getComponent() != null) {
                        launcherClass = intent.getComponent().getClassName();
                    }
                } catch (RuntimeException ignored) {
                }

                if (itemInfoName.isEmpty()) {
                    itemInfoName = launcherClass;
                }
                if (entityInfoName.isEmpty()) {
                    entityInfoName = launcherClass;
                }
                // When no class name can be found for either side, a matching package alone is
                // treated as the same item.
                if (itemInfoName.isEmpty() || entityInfoName.isEmpty()) {
                    return true;
                }

            }
            return itemInfoName.equals(entityInfoName);
        }
        // Every other type matches on label, and a null stored label never matches.
        return itemEntity.label != null && itemEntity.label.equals(viewItem.label);
    }

    /**
     * Locks or unlocks the rows the DAO returns for pageNo, keeping only rows whose isCurrentUser
     * equals isLeft. parentFolder must be non-null on every kept row.
     */
    public static void setItemsLocked(String pageNo, boolean isLeft, boolean locked) {
        List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(pageNo);
        items.removeIf(item -> item.isCurrentUser != isLeft);
        if (items == null || items.isEmpty()) return;
        int removeIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            // On unlock, a row inside the "Locked Apps" folder is deleted rather than updated. If
            // several match, only the last is deleted and the others stay unchanged.
            if (items.get(i).parentFolder.equals("Locked Apps") && !locked) {
                removeIndex = i;//lock app ko remove krna hai apne folder se
            } else {
                items.get(i).isLocked = locked;
                try {
                    FileExplorerApp.getDatabase().viewItemDao().update(items.get(i));
                } catch (Exception e) {
                    Logger.error("Utils", e);
                }
            }
        }
        if (removeIndex != -1) {
            try {
                FileExplorerApp.getDatabase().viewItemDao().deleteItem(items.get(removeIndex));
            } catch (Exception e) {
                Logger.error("Utils", e);
            }
        }
        toViewItem(items.get(0));
    }

    /**
     * Rebuilds the current desktop page on the UI thread, then runs done.
     */
    public static void refreshDesktop(MainActivity activity, Runnable done) {
        activity.runOnUiThread(() -> {
            // The page count passed on is the adapter's current count.
            refreshPage(activity, activity.pager.getCurrentItem(), activity.homeScreenAdapter.getCount());
            done.run();
        });
    }

    /**
     * Marks the page first-time for both orientations, then clears the page's views and rebuilds
     * them through its callback. If getHomeScreen returns null for that index, only the adapter
     * and flags are touched.
     */
    public static void refreshPage(Context context, int currentItem,int totalPageNum ) {
        MainActivity homeActivity = (MainActivity) context;
        PageAdapter adapter = homeActivity.homeScreenAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        LauncherSettings.setPortFirstTime(context, String.valueOf(currentItem), true);
        LauncherSettings.setLandFirstTime(context, String.valueOf(currentItem), true);

        HomeScreenView currentFragment = ((MainActivity) context).getHomeScreen(currentItem);
        if (currentFragment != null) {
            currentFragment.removeAllViews();
            currentFragment.runWithCallback(new MidiPlayer(context, totalPageNum, (byte) 16));
        }
    }

    /**
     * A null activity makes this a no-op instead of throwing.
     */
    public static void runOnUiThread(Activity activity, Runnable listener) {
        if (activity != null)
            activity.runOnUiThread(listener);
    }

    /**
     * Builds an unsaved row with no id. It sets the item's span to 1×1 and fills a blank color on
     * the caller's object, and uses -1 for all four coordinates so the row starts unplaced.
     */
    public static ViewItemEntity createDbItem(String folderKey, ViewItem viewItem) {
        ensureItemColor(viewItem);
        viewItem.spanX = 1;
        viewItem.spanY = 1;
        ViewItemEntity itemEntity = new ViewItemEntity();

        itemEntity.xL = -1;
        itemEntity.yL = -1;
        itemEntity.xP = -1;
        itemEntity.yP = -1;

        itemEntity.pkg = viewItem.pkg;
        itemEntity.label = viewItem.label;
        itemEntity.rename = viewItem.rename;
        itemEntity.type = viewItem.type;
        itemEntity.userId = viewItem.userId;
        itemEntity.useMask = viewItem.useMask;

        itemEntity.widgetId = viewItem.widgetId;
        itemEntity.widgetWidthDp = viewItem.widgetWidthDp;
        itemEntity.widgetHeightDp = viewItem.widgetHeightDp;

        // The parent folder comes from folderKey, not from the item, so the caller chooses where
        // the new row lives.
        itemEntity.parentFolder = folderKey;

        itemEntity.useTheme = viewItem.useTheme;
        itemEntity.themePackage = viewItem.themePackage;
        itemEntity.themeResIdName = viewItem.themeResIdName;
        itemEntity.url = viewItem.url;
        itemEntity.resIdName = viewItem.resIdName;
        itemEntity.time = viewItem.time;
        itemEntity.infoName = viewItem.infoName;
        itemEntity.noti_count = viewItem.noti_count;
        itemEntity.folderIconIndex = viewItem.folderIconIndex;
        itemEntity.isHidden = viewItem.isHidden;
        itemEntity.isLocked = viewItem.isLocked;
        itemEntity.isSystemWidget = viewItem.isSystemWidget;
        itemEntity.color = viewItem.color;
        itemEntity.colorPos = viewItem.colorPos;
        itemEntity.isCurrentUser = viewItem.isCurrentUser;
        itemEntity.pageNo = viewItem.pageNo;
        itemEntity.isResizeEnabled = viewItem.isResizeEnabled;
        return itemEntity;
    }

    /**
     * First runs updateItemsForPages over oldKey page indexes, with newpage as the page key. Then,
     * for every row returned for oldpage whose type matches, it runs ItemUpdateTask on the calling
     * thread. The two flags are true and false when newApp is non-null, and false and true when it
     * is null.
     */
    public static void updateItemsByType(String oldApp, String newApp,String oldpage,String newpage,String type, int oldKey) {
        updateItemsForPages(oldApp, newApp, newpage, type, oldKey);
        List<ViewItemEntity> itemEntities = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(oldpage);
        boolean value = false;
        if (newApp != null) {
            value = true;
        }
        for (int j = 0; j < itemEntities.size(); j++) {
            if (type.equals(itemEntities.get(j).type)) {
                try {
                    new ItemUpdateTask(oldApp, newApp, value, !value, itemEntities.get(j).id).run();
                } catch (Exception e) {
                    Logger.error("Utils", e);
                }
            }
        }
    }

    /**
     * Points every "AppFolderIcon" row at the given theme and turns useTheme on. Each row is
     * updated and logged separately, so one failure does not stop the others.
     */
    public static void setAppFolderTheme(String themePkg, String themeName) {
        List<ViewItemEntity> itemEntities = FileExplorerApp.getDatabase().viewItemDao().getItemsByType("AppFolderIcon");
        if (!itemEntities.isEmpty()) {
            for (int i = 0; i < itemEntities.size(); i++) {
                itemEntities.get(i).themePackage = themePkg;
                itemEntities.get(i).themeResIdName = themeName;
                itemEntities.get(i).useTheme = true;
                try {
                    FileExplorerApp.getDatabase().viewItemDao().update(itemEntities.get(i));
                } catch (Exception e) {
                    Logger.error("Utils", e);
                }
            }
        }
    }


    /**
     * Queries page indexes 0 to totalPages - 1 and runs ItemUpdateTask synchronously on each
     * matching row. A totalPages of 0 or less does nothing.
     */
    public static void updateItemsForPages(String oldName, String newName, String oldPageNo, String type,int totalPages) {
        for (int i = 0; i < totalPages; i++) {
            List<ViewItemEntity> itemList = ItemsByTypeQuery.find(oldPageNo, type, i);
            for (int j = 0; j < itemList.size(); j++) {
                boolean value = false;
                if (newName != null) {
                    value = true;
                }
                try {
                    long id = itemList.get(j).id;
                    new ItemUpdateTask(oldName, newName, value, !value, id).run();
                } catch (Exception e) {
                    Logger.error("Utils", e);
                }
            }
        }
    }

    /**
     * newPage is 1-based: 3 becomes index 2, which is also used as the pager's offscreen limit.
     * Contexts other than MainActivity are ignored.
     */
    public static void setCurrentPage(Context context, int newPage) {
        if (context instanceof MainActivity) {
            MainActivity mv = (MainActivity) context;
            // A finishing or destroyed activity, or one with no pager yet, is left untouched.
            if (mv.isFinishing() || mv.isDestroyed() || mv.pager == null) return;

            // The home screen views are refreshed before the new index is set and the adapter is
            // notified.
            mv.refreshHomeScreenViews();

            int newPageIndex = newPage - 1;
            mv.activeIndex = newPageIndex;
            PageAdapter mAdapter = mv.homeScreenAdapter;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mv.pager.setOffscreenPageLimit(newPageIndex);
        }
    }
}
