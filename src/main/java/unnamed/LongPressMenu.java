/*
 * Builds and drives the launcher's desktop long-press menu, a grid of labelled icon cells where
 * each cell carries a numeric action id. buildMenuItems assembles the item list and refills the
 * shared menuIds list in the same order. populateGrid lays those items into rows of four and tags
 * each cell with the id at the same index. showAt places the view. handleAction switches on an id
 * to open screens, dialogs or page operations, then asks the home screen to dismiss the menu and
 * hides the view.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.MenuItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the menu's views and hosts in Object-typed fields, and each method casts them to the
 * concrete type it needs. A field set by one constructor must therefore match the type that the
 * later methods cast it to, or the cast throws.
 */
public final class LongPressMenu implements Menu {

    public static LongPressMenu instance;
    public final Object homeScreen;
    public final Object activity;
    public final Object view;
    public final Object gridLayout;
    /**
     * Action ids kept parallel to the item list, so entry i is the id of the i-th grid cell.
     * buildMenuItems clears and refills it, so it matches the grid only right after that call.
     */
    public final Object menuIds;
    /**
     * Last touch position recorded by setTouchPosition. It is NaN until that call and is passed to
     * the folder state by the create-folder action.
     */
    public float touchX;
    public float touchY;

    @Override
    public View getView() {
        return (View) view;
    }

    @Override
    public void setTouchPosition(float x, float y) {
        // Only stores the coordinates; showAt does not read them, and only the create-folder
        // action in handleAction does.
        this.touchX = x;
        this.touchY = y;
    }

    /**
     * Builds the menu from parts created elsewhere. The id list comes from MenuLinks.create rather
     * than from buildMenuItems, and the touch position starts unset as NaN.
     */
    public LongPressMenu(MenuState homeScreen, MenuNode view, MenuHost activity, MenuScope gridLayout) {
        this.homeScreen = homeScreen;
        this.view = view;
        this.activity = activity;
        this.gridLayout = gridLayout;
        this.menuIds = MenuLinks.create(view, homeScreen);
        this.touchX = Float.NaN;
        this.touchY = Float.NaN;
    }

    /**
     * Inflates the menu layout without a parent, so the view stays detached until a caller adds
     * it, and then looks up the grid container, card and title inside it. The id list starts empty
     * and is filled by buildMenuItems.
     */
    public LongPressMenu(MainActivity context, HomeScreenView homeScreen) {
        this.menuIds = new ArrayList();
        this.touchX = Float.NaN;
        this.touchY = Float.NaN;
        this.homeScreen = homeScreen;
        this.activity = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.long_press_menu, null, false);
        this.gridLayout = (LinearLayout) ((View) view).findViewById(R.id.ll_long_press_grid);
        View cardView = ((View) view).findViewById(R.id.fl_desktop_menu_card);
        // Clips the card's children to its outline, so content follows the shape of the card's
        // background.
        cardView.setClipToOutline(true);
        View titleView = ((View) view).findViewById(R.id.tv_desktop_menu_title);
        // Marks the title as a heading for accessibility services.
        ViewCompat.setAccessibilityHeading(titleView, true);
    }

    @Override
    public void populateGrid() {
        // Rebuilding the items also refills menuIds in the same order, and the loop below depends
        // on that when it reads the id at each index. Old rows are removed first so that repeated
        // calls don't stack a second grid under the first.
        ArrayList items = buildMenuItems();
        ViewGroup rowsContainer = (ViewGroup) gridLayout;
        rowsContainer.removeAllViews();

        MainActivity activity = (MainActivity) this.activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // 4.5 dp converted to pixels and rounded. Every cell gets this margin on each side, so
        // neighbouring cells sit two margins apart horizontally and vertically.
        int spacingPx = Math.round(LauncherUtils.dpToPx(4.5f, activity));
        LinearLayout currentRow = null;

        // Items are laid out in rows of four
        for (int i = 0; i < items.size(); i++) {
            // Indexes 0, 4, 8 and so on start a new row that is full width and wrap height.
            // Clipping is turned off so cell content may draw outside the row's bounds.
            if (i % 4 == 0) {
                currentRow = new LinearLayout(activity);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                currentRow.setClipChildren(false);
                currentRow.setClipToPadding(false);
                rowsContainer.addView(currentRow, new LinearLayout.LayoutParams(-1, -2));
            }
            // Inflating against the row gives the cell the layout params from its XML, whose
            // height is reused below; the cell is not attached until addView.
            View cell = inflater.inflate(R.layout.long_press_grid_item, currentRow, false);
            ((ImageView) cell.findViewById(R.id.iv_icon)).setImageResource(((MenuItem) items.get(i)).icon);
            ((TextView) cell.findViewById(R.id.tv_name)).setText(((MenuItem) items.get(i)).label);
            // Uses the same index as the item, so the cell carries the id of the entry it shows.
            // If the two lists differed in length, this get would throw.
            int actionId = (Integer) ((ArrayList) this.menuIds).get(i);
            cell.setOnClickListener(new ClickListener((Object) this, actionId, (byte) 3));

            // Zero width with weight 1 splits the row width equally among all children of the row.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                0, cell.getLayoutParams().height, 1f);
            cellParams.setMarginStart(spacingPx);
            cellParams.setMarginEnd(spacingPx);
            cellParams.bottomMargin = spacingPx;
            cellParams.topMargin = spacingPx;
            currentRow.addView(cell, cellParams);
        }

        // Pad the last row with empty spacers so its cells keep the same width
        if (currentRow != null) {
            // Example: 14 items give rows of 4, 4, 4 and 2. The last row gets two spacers, so its
            // two cells each take a quarter of the width instead of half. With no items currentRow
            // stays null and nothing is added.
            int filled = currentRow.getChildCount();
            for (int j = filled; j < 4; j++) {
                View spacer = new View(activity);
                // Spacers are 1 px tall with only horizontal margins, so they take width without
                // adding height.
                LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, 1, 1f);
                spacerParams.setMarginStart(spacingPx);
                spacerParams.setMarginEnd(spacingPx);
                currentRow.addView(spacer, spacerParams);
            }
        }
    }

    @Override
    public void showAt(int x, int y) {
        View v = (View) view;
        // Makes the view visible and places it at absolute x and y in its parent's coordinates.
        v.setVisibility(View.VISIBLE);
        v.setX(x);
        v.setY(y);
    }

    public void addMenuItem(int labelResId, int iconResId, int actionId, ArrayList items) {
        // Appends to the given list and to menuIds together, which keeps both lists aligned index
        // for index.
        MenuItem item = new MenuItem();
        item.label = ((MainActivity) activity).getString(labelResId);
        item.icon = iconResId;
        items.add(item);
        ((ArrayList) menuIds).add(actionId);
    }

    public ArrayList buildMenuItems() {
        ArrayList items = new ArrayList();
        MainActivity activity = (MainActivity) this.activity;
        String[] titles = activity.getResources().getStringArray(R.array.desktop_menu_title);
        ArrayList ids = (ArrayList) this.menuIds;
        // Cleared first so that a second call does not append a second set of ids after the first.
        ids.clear();

        TypedArray iconArray = null;
        try {
            // The typed array is recycled in the finally block whether or not reading from it
            // throws.
            iconArray = activity.getResources().obtainTypedArray(R.array.desktop_menu_img);

            // Customize is placed first with id 100, ahead of every title entry.
            MenuItem customize = new MenuItem();
            customize.label = activity.getString(R.string.customize);
            customize.icon = R.drawable.nm_menu_customize;
            items.add(customize);
            ids.add(100);

            // The first two entries of the title array are not shown in this menu
            for (int i = 0; i < titles.length; i++) {
                if (i == 0 || i == 1) continue;
                MenuItem entry = new MenuItem();
                entry.label = titles[i];
                // Starts with the typed array's resource, or 0 when that entry has none. Indexes 2
                // through 11 replace it with a fixed drawable, and any later index keeps the
                // array's value.
                int resId = iconArray.getResourceId(i, 0);
                switch (i) {
                    case 2: resId = R.drawable.nm_menu_wallpaper_icon; break;
                    case 3: resId = R.drawable.nm_menu_gallery_icon; break;
                    case 4: resId = R.drawable.nm_menu_widget_icon; break;
                    case 5: resId = R.drawable.nm_menu_tile_style; break;
                    case 6: resId = R.drawable.nm_menu_add_page; break;
                    case 7: resId = R.drawable.nm_menu_remove_page; break;
                    case 8: resId = R.drawable.nm_menu_desktop_icon; break;
                    case 9: resId = R.drawable.nm_menu_create_folder; break;
                    case 10: resId = R.drawable.nm_menu_auto_arrange; break;
                    case 11: resId = R.drawable.nm_menu_settings_icon; break;
                }
                entry.icon = resId;
                items.add(entry);
                // An index past 11 still gets a cell, but handleAction has no case for it, so
                // tapping it only dismisses the menu.
                ids.add(i);
            }
        } finally {
            if (iconArray != null) iconArray.recycle();
        }

        // Rate and share always follow the title entries. Go pro is appended only when neither the
        // static flag nor the stored preference marks the app as ad-free. Example with 12 titles:
        // customize, 10 title entries, rate, share and go pro give 14 items.
        addMenuItem(R.string.menu_rate_us, R.drawable.nm_menu_rate, 101, items);
        addMenuItem(R.string.share, R.drawable.nm_menu_share, 102, items);
        if (!MainActivity.adsRemoved && !LauncherPrefs.isAdFree(activity)) {
            addMenuItem(R.string.go_pro, R.drawable.nm_menu_remove_ads, 103, items);
        }

        return items;
    }

    // Ids 2..11 are indexes into the desktop menu title array; 100..103 are the fixed extra entries
    public void handleAction(int menuItem) {
        // Once the switch completes, the dismissal at the end runs for every id, including ids
        // with no case.
        HomeScreenView home = (HomeScreenView) homeScreen;
        MainActivity activity = (MainActivity) this.activity;

        switch (menuItem) {
            case 100:
                if (activity != null) {
                    // Sets a query string on the activity, then finishes the launch. Ids 2 and 11
                    // use the same pair of calls with different strings.
                    activity.lastQuery = "Customize";
                    activity.finishLaunch();
                }
                break;
            case 2:
                activity.lastQuery = "Wallpapers";
                activity.finishLaunch();
                break;
            case 3:
                // Above API level 29, the helper checks storage access and the picker opens only
                // when it returns true. On older versions the runtime permissions are checked, and
                // they are either requested with a rationale or the picker opens. Both paths use
                // 40 for the permission step and 200 for the picker.
                if (Build.VERSION.SDK_INT > 29) {
                    if (LauncherUtils.checkAndroidRStoragePermission(activity, 40)) {
                        LauncherUtils.openGalleryPicker(activity, 200);
                    }
                } else {
                    String[] perms = MainActivity.storagePermissions;
                    File file = LauncherUtils.getFileToPaste();
                    if (!PermissionUtils2.hasPermissions(activity, perms)) {
                        PermissionUtils2.requestPermissions(activity, activity.getString(R.string.rationale_gallery_storage), 40, perms);
                    } else {
                        LauncherUtils.openGalleryPicker(activity, 200);
                    }
                }
                break;
            case 4:
                try {
                    // Skips the dialog when the activity is finishing or destroyed. Any exception
                    // while creating or showing it becomes a long toast instead of a crash.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        new WorldClockView(activity).show();
                    }
                } catch (Exception e) {
                    MiscUtils.makeToast(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
                break;
            case 5:
                EventLogger.logEvent("desktop_style");
                activity.showItemsDialog();
                break;
            case 6:
                DesktopUtils.addDesktopPage(activity);
                break;
            case 7:
                int pageCount = LauncherPrefs.getPageCount(activity);
                // Removing a page needs at least two pages. With one page only a toast is shown
                // and the confirmation dialog is never created.
                if (pageCount > 1) {
                    new PinDialog(activity, new DelegateHolder(this, (byte) 6)).show();
                } else {
                    MiscUtils.makeToast(activity, R.string.min_desktop_pages, Toast.LENGTH_LONG).show();
                }
                break;
            case 8:
                EventLogger.logEvent("desktop_icons");
                // One settings object is shared by every toggle, row, button and dismiss listener
                // below, so they all read and write the same state.
                ToggleSettings settings = new ToggleSettings(activity);
                settings.status = 0;
                settings.column = LauncherPrefs.getStoredPackageName(activity);
                ContextThemeWrapper ctx = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
                View v = LayoutInflater.from(activity).inflate(R.layout.desktop_shortcuts_dialog_layout, null);
                String title = activity.getString(R.string.select_desktop_icons);
                dialogBuilder.setTitle(title);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setView(v);

                ToggleButton cbThisPc = (ToggleButton) v.findViewById(R.id.cb_this_pc);
                ToggleButton cbUser = (ToggleButton) v.findViewById(R.id.cb_user);
                ToggleButton cbRecycleBin = (ToggleButton) v.findViewById(R.id.cb_recycle_bin);
                ToggleButton cbTheme = (ToggleButton) v.findViewById(R.id.cb_theme);
                ToggleButton cbSettings = (ToggleButton) v.findViewById(R.id.cb_settings);
                ToggleButton cbWallpaper = (ToggleButton) v.findViewById(R.id.cb_wallpaper);
                ToggleButton cbWidgets = (ToggleButton) v.findViewById(R.id.cb_widgets);
                ToggleButton cbAppsGames = (ToggleButton) v.findViewById(R.id.cb_apps_games);
                ToggleButton cbLockedApps = (ToggleButton) v.findViewById(R.id.cb_locked_apps);
                ToggleButton cbFlash = (ToggleButton) v.findViewById(R.id.cb_flash);
                ToggleButton cbBooster = (ToggleButton) v.findViewById(R.id.cb_booster);
                ToggleButton cbSpinWheel = (ToggleButton) v.findViewById(R.id.cb_spin_wheel);
                RelativeLayout rlSpinWheel = (RelativeLayout) v.findViewById(R.id.rl_spin_wheel);
                ToggleButton cbDailyCheckin = (ToggleButton) v.findViewById(R.id.cb_daily_checkin);
                RelativeLayout rlDailyCheckin = (RelativeLayout) v.findViewById(R.id.rl_daily_checkin);
                RelativeLayout rlUser = (RelativeLayout) v.findViewById(R.id.rl_user);
                RelativeLayout rlThisPc = (RelativeLayout) v.findViewById(R.id.rl_this_pc);
                RelativeLayout rlRecycleBin = (RelativeLayout) v.findViewById(R.id.rl_recycle_bin);
                RelativeLayout rlTheme = (RelativeLayout) v.findViewById(R.id.rl_theme);
                RelativeLayout rlSettings = (RelativeLayout) v.findViewById(R.id.rl_settings);
                RelativeLayout rlWallpaper = (RelativeLayout) v.findViewById(R.id.rl_wallpaper);
                RelativeLayout rlWidgets = (RelativeLayout) v.findViewById(R.id.rl_widgets);
                RelativeLayout rlAppsGames = (RelativeLayout) v.findViewById(R.id.rl_apps_games);
                RelativeLayout rlLockedApps = (RelativeLayout) v.findViewById(R.id.rl_locked_apps);
                RelativeLayout rlFlash = (RelativeLayout) v.findViewById(R.id.rl_flash);
                RelativeLayout rlBooster = (RelativeLayout) v.findViewById(R.id.rl_booster);

                // Ad-free users do not see the spin wheel and daily check-in rows.
                if (LauncherPrefs.isAdFree(activity)) {
                    rlSpinWheel.setVisibility(View.GONE);
                    rlDailyCheckin.setVisibility(View.GONE);
                }

                // Scans the recent items only when a stored package name exists. The first key
                // found in an item's package name decides which row field receives its icon name,
                // so the order of the checks matters when a name contains several keys.
                if (settings.column != null) {
                    for (int i = 0; i < activity.recentItems.size(); i++) {
                        if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("computer.user")) {
                            settings.userRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("computer.this.pc")) {
                            settings.thisPcRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("computer.recycle.bin")) {
                            String fList = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("computer.network")) {
                            String fList = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("computer.theme")) {
                            settings.themeRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_widget_setting")) {
                            settings.widgetSettingRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_wallpaper")) {
                            settings.wallpaperRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_app_locked")) {
                            settings.appLockedRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_flash")) {
                            settings.flashRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_booster")) {
                            settings.boosterRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_daily_bonus")) {
                            String fList = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_spin_wheel")) {
                            settings.spinWheelRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        } else if (((ThemeInfo) activity.recentItems.get(i)).pkgName.contains("launcher_daily_checkin")) {
                            settings.dailyCheckinRow = ((ThemeInfo) activity.recentItems.get(i)).iconName;
                        }
                    }
                }

                // Starts a background thread that receives the settings and all thirteen toggles,
                // running alongside the listener setup below.
                new Thread(new ToggleGroupHolder(settings, cbUser, cbThisPc, cbRecycleBin, cbTheme, cbSettings, cbWallpaper, cbWidgets, cbAppsGames, cbLockedApps, cbFlash, cbBooster, cbSpinWheel, cbDailyCheckin)).start();

                // Each toggle gets a listener with its own tag. The apps-and-games toggle and its
                // row use IndexedClickListener instead.
                cbThisPc.setOnClickListener(new DesktopIconToggleListener(settings, cbThisPc, (byte) 4));
                cbUser.setOnClickListener(new DesktopIconToggleListener(settings, cbUser, (byte) 5));
                cbRecycleBin.setOnClickListener(new DesktopIconToggleListener(settings, cbRecycleBin, (byte) 6));
                cbTheme.setOnClickListener(new DesktopIconToggleListener(settings, cbTheme, (byte) 7));
                cbSettings.setOnClickListener(new DesktopIconToggleListener(settings, cbSettings, (byte) 8));
                cbWallpaper.setOnClickListener(new DesktopIconToggleListener(settings, cbWallpaper, (byte) 9));
                cbAppsGames.setOnClickListener(new IndexedClickListener(settings, (byte) 8));
                rlAppsGames.setOnClickListener(new IndexedClickListener(cbAppsGames, (byte) 9));
                cbWidgets.setOnClickListener(new DesktopIconToggleListener(settings, cbWidgets, (byte) 10));
                cbLockedApps.setOnClickListener(new DesktopIconToggleListener(settings, cbLockedApps, (byte) 11));
                cbFlash.setOnClickListener(new DesktopIconToggleListener(settings, cbFlash, (byte) 0));
                cbBooster.setOnClickListener(new DesktopIconToggleListener(settings, cbBooster, (byte) 1));
                cbSpinWheel.setOnClickListener(new DesktopIconToggleListener(settings, cbSpinWheel, (byte) 2));
                cbDailyCheckin.setOnClickListener(new DesktopIconToggleListener(settings, cbDailyCheckin, (byte) 3));

                // Each row's listener receives the toggle inside it, so tapping anywhere on the
                // row reaches that toggle.
                rlSpinWheel.setOnClickListener(new RowClickListener(cbSpinWheel, (byte) 0));
                rlDailyCheckin.setOnClickListener(new RowClickListener(cbDailyCheckin, (byte) 1));
                rlUser.setOnClickListener(new RowClickListener(cbUser, (byte) 2));
                rlThisPc.setOnClickListener(new RowClickListener(cbThisPc, (byte) 3));
                rlRecycleBin.setOnClickListener(new RowClickListener(cbRecycleBin, (byte) 4));
                rlTheme.setOnClickListener(new RowClickListener(cbTheme, (byte) 5));
                rlSettings.setOnClickListener(new RowClickListener(cbSettings, (byte) 6));
                rlWallpaper.setOnClickListener(new RowClickListener(cbWallpaper, (byte) 7));
                rlWidgets.setOnClickListener(new RowClickListener(cbWidgets, (byte) 8));
                rlLockedApps.setOnClickListener(new RowClickListener(cbLockedApps, (byte) 9));
                rlFlash.setOnClickListener(new RowClickListener(cbFlash, (byte) 10));
                rlBooster.setOnClickListener(new RowClickListener(cbBooster, (byte) 11));

                dialogBuilder.setNegativeButton(android.R.string.cancel, new NegativeClickListener((byte) 2));

                // OK receives the settings and every toggle; Cancel gets only a tag.
                dialogBuilder.setPositiveButton(android.R.string.ok, new DesktopIconsDialogListener(settings, cbUser, cbThisPc, cbRecycleBin, cbTheme, cbSettings, cbWallpaper, cbWidgets, cbAppsGames, cbLockedApps, cbFlash, cbBooster, cbSpinWheel, cbDailyCheckin));
                Dialog dialog = dialogBuilder.create();
                DialogRegistry.show(activity, dialog);
                // Dismissal is reported with the same settings object that the toggles edited.
                dialog.setOnDismissListener(new DismissListener(settings, (byte) 2));
                break;
            case 9:
                // Folder creation needs the home screen. The recorded touch position, NaN if never
                // set, goes to the folder state.
                if (home != null) {
                    FolderDialogState customizePopup = new FolderDialogState(activity, home, touchX, touchY);
                    View customView = LayoutInflater.from(activity).inflate(R.layout.custom_alert_dialog_layout, null);
                    ContextThemeWrapper cardContext = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cardContext);
                    builder.setTitle(R.string.create_folder);
                    EditText inputField = (EditText) customView.findViewById(R.id.et_userName);
                    inputField.setHint(R.string.enter_folder_name);
                    builder.setCancelable(false);
                    builder.setView(customView);
                    builder.setPositiveButton(R.string.done, null);
                    builder.setNegativeButton(R.string.cancel, new DialogButtonListener(customizePopup, inputField, (byte) 5));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.setOnDismissListener(new DismissListener(customizePopup, (byte) 7));
                    // Done was given a null listener so its click can be replaced here, which
                    // keeps the dialog open until the new listener decides. getButton returns null
                    // before show(), so this must come after the show call above.
                    View saveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    saveButton.setOnClickListener(new ClickDispatcher(customizePopup, inputField, alertDialog, (byte) 9));
                }
                break;
            case 10:
                home.compactItems();
                break;
            case 11:
                activity.lastQuery = "Launcher Settings";
                activity.finishLaunch();
                break;
            case 101:
                EventLogger.logEvent("rate_us");
                new ValueWriter(activity, false).showRateDialog();
                break;
            case 102:
                EventLogger.logEvent("share");
                try {
                    // Shares a plain-text store address built from this app's package name through
                    // the system chooser. If starting it fails, a toast is shown only while the
                    // activity is alive.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
                } catch (Exception e2) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        MiscUtils.makeToast(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 103:
                new ProUpgradeLauncher(activity, "home_menu").launch();
                break;
        }

        // The home screen dismisses the menu and the view is hidden, undoing the visibility set by
        // showAt.
        home.dismissMenu();
        ((View) view).setVisibility(View.GONE);
    }
}
