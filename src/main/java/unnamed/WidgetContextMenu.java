/*
 * Builds a popup menu for a selected home-screen widget and carries out the chosen entry. The
 * constructor inflates the context_menu layout, keeps references to its parts and empties
 * menuContainer. Clickable views are told apart by their Integer tag: -1 is the main layout, and 0
 * up to size minus one index menuItems. onClick maps the WidgetMenuAction ordinal to one of six
 * steps: configure, watch face picker, store page, clock settings, size restore or animated
 * removal. After every click, even one that matched nothing, the container is cleared and the home
 * view dismisses the menu.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.welrovan.watchfacekit.ui.WatchFacePickerActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WidgetContextMenu implements View.OnClickListener {
   public final MainActivity activity;
   public final HomeScreenView homeView;
   public final LinearLayout menuContainer;
   public final LinearLayout blurMenu;
   public final View menuRoot;
   public final TextView itemLabel;
   public final View itemInfo;
   /**
    * Must be set before a click: entries 0 to 2 read it without a null check, while entries 4 and
    * 5 treat null as nothing to do and the tag -1 path skips the lookup.
    */
   public ViewItem selectedItem;
   /**
    * Actions looked up by a row's tag; a tag outside 0 to size minus one, other than -1, only
    * clears and dismisses the menu.
    */
   public final ArrayList menuItems = new ArrayList();

   public WidgetContextMenu(MainActivity activity, HomeScreenView homeView) {
      this.activity = activity;
      this.homeView = homeView;
      // Inflated with no parent and without attaching, so menuRoot has to be added to a container
      // by whoever shows it.
      this.menuRoot = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
      this.menuContainer = (LinearLayout)this.menuRoot.findViewById(R.id.menu_container);
      this.blurMenu = (LinearLayout)this.menuRoot.findViewById(R.id.ll_blur_menu);
      LinearLayout mainLayout = (LinearLayout)this.menuRoot.findViewById(R.id.ll_main);
      this.itemLabel = (TextView)this.menuRoot.findViewById(R.id.item_lable);
      this.itemInfo = this.menuRoot.findViewById(R.id.item_info);
      mainLayout.setOnClickListener(this);
      // The -1 tag routes clicks on the main layout to the app-info branch; every view using this
      // listener needs an Integer tag, since a missing one fails when unboxed.
      mainLayout.setTag(-1);
      this.menuContainer.removeAllViews();
   }

    @Override
    public final void onClick(View view) {
        HomeScreenView homeView = this.homeView;
        MainActivity activity = this.activity;

        int tag = (Integer) view.getTag();

        if (tag == -1) {
            ViewItem selectedItem = this.selectedItem;

            String packageName = null;
            AppWidgetProviderInfo providerInfo = null;
            // Only system widgets have their provider looked up; for any other item packageName
            // stays null and the click just dismisses the menu.
            if (selectedItem != null && selectedItem.isSystemWidget) {
                providerInfo = DesktopUtils.getWidgetProviderInfo(activity, selectedItem);
            }
            if (providerInfo != null && providerInfo.provider != null) {
                packageName = providerInfo.provider.getPackageName();
            }

            if (packageName != null && !packageName.isEmpty()) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Fallback to the general app list when the details screen can't be resolved;
                    // this second start has no catch of its own.
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                }
            }
        }

        else if (tag >= 0 && tag < this.menuItems.size()) {

            Object action = this.menuItems.get(tag);

            // The ordinal picks the action, so the cast assumes every element of menuItems is a
            // WidgetMenuAction.
            switch (((WidgetMenuAction) action).ordinal()) {

                case 0:
                    activity.configureAppWidget(this.selectedItem.widgetId);
                    break;

                case 1: {
                    ViewItem selectedItem = this.selectedItem;
                    HomeScreenView homeScreen = activity.homeScreen;
                    if (homeScreen != null) {
                        // The drag overlay is removed before the picker launches with request code
                        // 79, carrying the widget's url and id as extras.
                        homeScreen.removeDragOverlay();
                    }

                    String url = selectedItem.url;
                    int widgetId = selectedItem.widgetId;
                    Intent intent = new Intent(activity, WatchFacePickerActivity.class)
                            .putExtra("com.welrovan.watchfacekit.INSTANCE", url)
                            .putExtra("com.welrovan.watchfacekit.WIDGET_ID", widgetId);
                    LauncherUtils.startActivityForResultSafe(79, intent, activity);
                    break;
                }

                case 2: {
                    String url = this.selectedItem.url;
                    StoreInfo storeInfo = WidgetIdConstants.lookup(url);
                    if (storeInfo != null) {
                        // Tries the primary URL, then the fallback: nulls are dropped by
                        // listOfNotNull and blanks by the filter, and the first one that resolves
                        // wins. For example, a blank primaryUrl with a valid fallbackUrl means
                        // only the fallback is tried.
                        Iterable urls = CollectionsKt.listOfNotNull(
                                new String[]{storeInfo.primaryUrl, storeInfo.fallbackUrl});
                        ArrayList filteredUrls = new ArrayList();

                        for (Object url2 : urls) {
                            if (!StringsKt.isBlank((String) url2)) {
                                filteredUrls.add(url2);
                            }
                        }

                        boolean launched = false;

                        for (Object urlString : filteredUrls) {
                            try {
                                activity.startActivity(
                                        new Intent("android.intent.action.VIEW", Uri.parse((String) urlString))
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                launched = true;
                                break;
                            } catch (ActivityNotFoundException e) {
                            }
                        }

                        // The toast appears only when every candidate failed or none survived the
                        // filter; no StoreInfo for the url means no toast at all.
                        if (!launched) {
                            Toast.makeText(activity, R.string.wf_watch_no_store, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

                case 3: {
                    activity.startActivity(new Intent(activity, ClockSettingsActivity.class));
                    break;
                }

                case 4: {
                    ViewItem selectedItem = this.selectedItem;
                    FolderItem homeItem;
                    if (selectedItem == null) {
                        homeItem = null;
                    } else {
                        homeItem = homeView.findWidgetById(selectedItem.widgetId);
                    }

                    if (homeItem == null) {
                        break;
                    }

                    WidgetHost host = homeView.widgetHost;
                    HomeScreenView screen = host.homeView;
                    View view2 = (View) host.hostViews.get(homeItem);
                    if (view2 != null) {
                        // For items of unlimited size, the new span comes from computeSampleSize
                        // with the clamped density scale, and the target cell from the item's
                        // current center passed through Interpolation.lerp. Rebinding and layout
                        // happen only if a step reports a change.
                        if (ImageLayoutUtils.isUnlimitedSize(homeItem)) {
                            ArrayList layoutItems = screen.items;
                            GridSpec grid = screen.grid;
                            float density = screen.getResources().getDisplayMetrics().density;

                            boolean updated = false;
                            if (ImageLayoutUtils.isUnlimitedSize(homeItem) && ImageLayoutUtils.hasValidGrid(grid)) {
                                float densityScale = ImageLayoutUtils.getDensityScale(homeItem);
                                int[] size = ImageLayoutUtils.computeSampleSize(
                                        RangeHelper.clamp(densityScale, 2.0F, 1), 2, densityScale, grid);

                                GridPosition center = ImageLayoutUtils.computeCenterPosition(
                                        homeItem, grid, density);
                                int targetColumn = Interpolation.lerp(grid.columns, size[0], center.col, 0);
                                int targetRow = Interpolation.lerp(grid.rows, size[1], center.row, 0);

                                GridPosition newRect = new GridPosition(targetRow, targetColumn, size[0], size[1]);
                                boolean deterministicUpdated = ImageLayoutUtils.applyPlacement(
                                        homeItem, grid, newRect, size[0], size[1], density);

                                // placeItem is called on its own line, so it runs even when
                                // applyPlacement already reported a change.
                                boolean placed = ImageLayoutUtils.placeItem(homeItem, layoutItems, grid, density);

                                updated = deterministicUpdated || placed;
                            }

                            if (updated) {
                                host.bindView(homeItem, view2, true);
                                screen.requestLayout();
                                HomeRepository.reportItemUpdate(homeView, homeItem);
                            }
                        } else {
                            int[] targetSize = null;
                            // Otherwise a system app widget targets its provider's minimum size
                            // converted to dp, raised to at least 150 on each side; for example,
                            // 110 by 250 dp becomes 150 by 250, and missing provider info gives
                            // 150 by 150. An app widget that isn't a system widget keeps a null
                            // target and stays as it is.
                            if (homeItem.isAppWidget) {
                                Context context = host.context;
                                ViewItem viewItem = homeItem.toItem();
                                if (viewItem.isSystemWidget) {
                                    AppWidgetProviderInfo widgetInfo = DesktopUtils.getWidgetProviderInfo(context, viewItem);
                                    if (widgetInfo == null) {
                                        targetSize = new int[]{150, 150};
                                    } else {
                                        int minWidth = (int) LauncherUtils.pxToDp(widgetInfo.minWidth, context);
                                        int minHeight = (int) LauncherUtils.pxToDp(widgetInfo.minHeight, context);
                                        targetSize = new int[]{Math.max(minWidth, 150), Math.max(minHeight, 150)};
                                    }
                                }
                            } else {
                                // Items that aren't app widgets use the size stored in host.sizes
                                // for their widget id; with no entry there, nothing changes.
                                targetSize = (int[]) host.sizes.get(homeItem.widgetId);
                            }

                            if (targetSize != null) {
                                int width = targetSize[0];
                                int height = targetSize[1];
                                // Rebinding, placement and the update report happen only when the
                                // target differs from the current width or height.
                                if (width != homeItem.widthDp || height != homeItem.heightDp) {
                                    homeItem.widthDp = targetSize[0];
                                    homeItem.heightDp = targetSize[1];
                                    // the spans stored for the old size go too, so the page spans the default size
                                    homeItem.spanX = 0;
                                    homeItem.spanY = 0;
                                    host.bindView(homeItem, view2, true);
                                    screen.placeWidget(homeItem);
                                    HomeRepository.reportItemUpdate(homeView, homeItem);
                                }
                            }
                        }
                    }

                    // If the resize handle is showing this item, its refresh task is posted to the
                    // home view rather than run inline.
                    ResizeHandleView dragView = homeView.dragView;
                    if (dragView != null && dragView.getItem() == homeItem) {
                        ResizeHandleView dragHandle = homeView.dragView;
                        Objects.requireNonNull(dragHandle);
                        homeView.post(new TaskRunnable3(dragHandle, (byte) 17));
                    }
                    break;
                }

                case 5: {
                    ViewItem selectedItem = this.selectedItem;
                    FolderItem targetItem = null;
                    if (selectedItem != null) {
                        targetItem = homeView.findWidgetById(selectedItem.widgetId);
                    }

                    if (targetItem == null) {
                        break;
                    }

                    homeView.removeDragOverlay();
                    WidgetHost widgetHost = homeView.widgetHost;
                    View targetView = widgetHost.viewFor(targetItem);
                    ItemRemoveAction removeAction = new ItemRemoveAction(homeView, targetItem, (byte) 4);
                    // With no view for the item, it is removed at once; otherwise the view fades
                    // to transparent and shrinks to 0.8 over 250 ms, and the removal runs as the
                    // animation's end action.
                    if (targetView == null) {
                        removeAction.run();
                    } else {
                        Runnable runnable = new MultiTaskRunnable(targetView, removeAction, (byte) 29);
                        targetView.animate()
                                .alpha(0.0F)
                                .scaleX(0.8F)
                                .scaleY(0.8F)
                                .setDuration(250L)
                                .setInterpolator(Interpolators.EASE_OUT)
                                .withEndAction(runnable)
                                .start();
                    }
                    break;
                }
            }
        }

        // Runs after every click, including an unmatched tag or an early break, so the menu never
        // stays open.
        this.menuContainer.removeAllViews();
        homeView.dismissMenu();
    }
}
