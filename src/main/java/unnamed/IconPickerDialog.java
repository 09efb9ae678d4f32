/*
 * Shows a grid dialog of the icons offered by the applied theme package and saves the picked one
 * for a desktop item. showDialog splits the comma-separated icon-name setting and passes each name
 * to getAppIcon, which resolves it to a drawable id and fills the shared iconsList that the grid
 * adapter displays. A click writes the chosen icon name into the item's database row on a
 * background thread, then posts a refresh of the folder window or the desktop grid back to the UI
 * thread and dismisses the dialog. When the setting is empty, a toast asks for the theme to be
 * applied again instead. The activity passed in must be a MainActivity, since the click and
 * dismiss handlers cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class IconPickerDialog {
    private final Activity context;
    /**
     * The item whose icon is changed; its label, parentFolder, type and pageNo select the database
     * row to update.
     */
    private final DesktopItem viewItem;
    /**
     * Rebuilt on every showDialog call; the clicked grid position indexes straight into it, so it
     * must stay in the adapter's order.
     */
    private ArrayList<ThemeIcon> iconsList;
    /**
     * Read once at construction; when it is null or empty, getAppIcon adds nothing and the grid
     * stays empty.
     */
    private final String themePkg;

    public IconPickerDialog(Activity context, DesktopItem viewItem) {
        this.context = context;
        this.viewItem = viewItem;
        this.themePkg = LauncherSettings.getPkgName(context);
    }

    // Looks up the icon's drawable id in the theme and adds it to the icons list
    private void getAppIcon(String iconName) {
        if (themePkg != null && !themePkg.equals("")) {
            try {
                Resources resources = context.getPackageManager()
                        .getResourcesForApplication(LauncherSettings.getPkgName(context));
                int resId = resources.getIdentifier(iconName, "drawable"
                        , LauncherSettings.getPkgName(context));
                // A name with no drawable in the theme resolves to id 0 and is dropped, as is
                // every name when the package is not found, so the grid can have fewer cells than
                // names.
                if (resId > 0) {
                    iconsList.add(new ThemeIcon(iconName, resId));
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog() {
        // An empty setting means the theme lists no icons, so the toast branch runs instead of the
        // dialog.
        if (!LauncherSettings.getLauncherThemeIcons(context).isEmpty()) {
            androidx.appcompat.app.AlertDialog alert = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleRes.AlertDialogCustom)).create();
            GridView view = new GridView(context);
            view.setGravity(Gravity.CENTER);

            // Reset here so reopening the dialog does not append to icons from an earlier open.
            iconsList = new ArrayList<>();

            String str = LauncherSettings.getLauncherThemeIcons(context);

            // This array of all icons
            String[] iconNames = str.split(",");

            // Add every icon the theme provides
            for (int i = 0; i < iconNames.length; i++) {
                // Example: "ic_a,ic_b," splits into ["ic_a", "ic_b"] because String.split drops
                // trailing empty strings, giving at most two cells.
                getAppIcon(iconNames[i]);
            }

            // This is to set grid of icon in custom alert dialog
            IconGridAdapter iconGridAdapter = new IconGridAdapter(context, iconsList);
            view.setAdapter(iconGridAdapter);
            view.setNumColumns(3);
            // Each 10 dp value is converted to pixels for the screen density and truncated to int
            // by the cast.
            view.setVerticalSpacing((int) LauncherUtils.convertDpToPixel(10, context));
            view.setPadding(
                    (int) LauncherUtils.convertDpToPixel(10, context),
                    (int) LauncherUtils.convertDpToPixel(10, context),
                    (int) LauncherUtils.convertDpToPixel(10, context),
                    (int) LauncherUtils.convertDpToPixel(10, context)
            );
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // Database access runs off the UI thread; all view changes are posted back
                    // through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // Get from DB
                            List<ViewItemEntity> dbItem = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(viewItem.label, viewItem.parentFolder, viewItem.type, viewItem.pageNo);
                            // Only the first matching row is changed; with no match nothing is
                            // saved, but the view refresh below still runs.
                            if (!dbItem.isEmpty()) {
                                // The row switches to the theme drawable named by the picked cell,
                                // with masking off, tagged with the activity's current theme
                                // package.
                                dbItem.get(0).themeResIdName = iconsList.get(position).themResIdName;
                                dbItem.get(0).useMask = false;
                                dbItem.get(0).useTheme = true;
                                dbItem.get(0).themePackage = ((MainActivity) context).themePackageName;
                                // A failed update is only logged.
                                try {
                                    FileExplorerApp.getDatabase()
                                            .viewItemDao().update(dbItem.get(0));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An item inside a folder rebuilds the open folder window; a
                                    // desktop item, or any item when no folder window exists,
                                    // refreshes the whole app grid.
                                    if (((MainActivity) context).desktopView.appFolderWindow != null && !viewItem.parentFolder.equals("Desktop")) {
                                        ((MainActivity) context).desktopView.removeView(((MainActivity) context).desktopView.appFolderWindow.getMenu());
                                        ((MainActivity) context).desktopView.createFolderWindow(viewItem.parentFolder);
                                    } else {
                                        ((MainActivity) context).desktopView.refreshAppGrid(null);
                                    }
                                }
                            });
                        }
                    }).start();

                    // Dismissal happens at once on the UI thread, without waiting for the
                    // background save to finish.
                    try {
                        alert.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alert.setView(view);
            alert.setTitle("Change Icon");
            alert.show();
            // Attached after show; calls the activity's setFlags whenever the dialog closes,
            // whether by a pick or by backing out.
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((MainActivity) context).setFlags();
                }
            });
        } else {
            // The toast is shown only while the activity is still alive, so nothing is posted to a
            // finishing or destroyed window.
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                Toast.makeText(context, "Please apply theme again", Toast.LENGTH_LONG).show();
            }
        }
    }
}
