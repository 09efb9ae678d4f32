/*
 * Builds and runs a floating context menu for one desktop folder item. The constructors inflate
 * the container layout and tag its outer layout -1. createMenu then adds five rows (open, rename,
 * remove, add apps, change folder icon), each tagged with its index. onClick dispatches on that
 * tag to the matching private action and then hides the menu, whatever was tapped. showMenu
 * positions the container and, after layout, paints a rounded crop of the activity's blurred
 * wallpaper behind the rows. Most actions cast the context to MainActivity, so the menu works only
 * when built from that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;

import desktop.CustomViews.DesktopView;

import java.util.ArrayList;

public class DesktopItemMenu implements View.OnClickListener {
    /**
     * Row container: createMenu appends rows here and hideMenu empties it.
     */
    private final LinearLayout menu;
    /**
     * Layout whose background showMenu replaces, either with a blurred wallpaper tile or with an
     * opaque rounded drawable.
     */
    private final LinearLayout ll_blur_menu;
    /**
     * Root of the inflated layout, returned by getMenu and moved by showMenu.
     */
    private final View viewContainer;
    private final DesktopView desktopView;
    private final DesktopItem viewItem;
    private final TextView titleTv;
    /**
     * Stays null with the three-argument constructor, in which case openItem skips the
     * notification.
     */
    private OnViewItemClickListener mOnViewClickListener;

    private final Context context;

    public DesktopItemMenu(Context context, final DesktopItem viewItem, DesktopView desktopView,
                           OnViewItemClickListener onViewItemClickListener) {
        this.viewItem = viewItem;
        this.desktopView = desktopView;
        this.context = context;
        this.mOnViewClickListener = onViewItemClickListener;
        // Inflated without a parent, so the caller has to attach getMenu() to a visible view
        // before the menu can appear.
        viewContainer = LayoutInflater.from(context).inflate(LayoutResources2.context_menu, null, false);
        menu = viewContainer.findViewById(ViewIds.menu_container);
        ll_blur_menu = viewContainer.findViewById(ViewIds.ll_blur_menu);
        LinearLayout ll_main = viewContainer.findViewById(ViewIds.ll_main);
        titleTv = viewContainer.findViewById(ViewIds.item_lable);
        // A tap on the outer layout, outside any row, carries tag -1 and so only hides the menu in
        // onClick.
        ll_main.setOnClickListener(this);
        ll_main.setTag(-1);
        menu.removeAllViews();
    }

    /**
     * Opens the app picker only while the list that getData returns for this folder and page has
     * fewer than 20 entries. For example, 19 items launch AppsListActivity with request code 41,
     * the folder name and the current pager page, while 20 or more show the shortcut-limit toast.
     */
    private void addApps() {
        BitmapUtils.getData((MainActivity) context, this.viewItem.label,
                ((MainActivity) context).pager.getCurrentItem(), new ResultCallback2() {
                    @Override
                    public void onResult(ArrayList<DesktopItem> list) {
                        if (list.size() < 20)
                            ((Activity) context).startActivityForResult(
                                    new Intent(context, AppsListActivity.class)
                                            .putExtra("isAddApps", true)
                                            .putExtra("folderName", viewItem.label)
                                            .putExtra("pageNo",
                                                    ((MainActivity) context).pager.getCurrentItem()),
                                    41);
                        else
                            Toast.makeText(context, StringResources.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                    }

                });

    }

    private void chageIcon() {
        ((MainActivity) context).changeFolderIconDialog(viewItem);
    }

    /**
     * Notifies the optional listener with (0, 0) before the desktop view opens the folder window
     * for this item's label.
     */
    private void openItem() {
        if (mOnViewClickListener != null)
            mOnViewClickListener.onItemClick(0, 0);
        desktopView.createFolderWindow(viewItem.label);
    }

    /**
     * Updates the screen first, then deletes the item from storage on a worker thread.
     */
    private void removeItem() {
        if (desktopView != null) {
            desktopView.invalidate();
            desktopView.animateRemoveIcon(viewItem, false);
            // With a folder window open and the item inside a folder rather than on Desktop, the
            // old window view is taken out of topViewDrawing and a window for the parent folder is
            // created again.
            if (((MainActivity) context).desktopView.appFolderWindow != null
                    && !viewItem.parentFolder.equals("Desktop")) {
                ((MainActivity) context).topViewDrawing
                        .removeView(((MainActivity) context).desktopView.appFolderWindow.getMenu());
                ((MainActivity) context).desktopView.createFolderWindow(viewItem.parentFolder);
            }
        }
        // The database delete runs off the UI thread. Afterwards the in-memory item is marked
        // "AppEmpty" and its icon bitmap is recycled and cleared, so that bitmap must not be drawn
        // again.
        new Thread(new Runnable() {
            @Override
            public void run() {

                FileExplorerApp.getDatabase().viewItemDao().deleteAppFolder(viewItem.label, viewItem.parentFolder,
                        viewItem.pageNo);
                viewItem.type = "AppEmpty";
                if (viewItem.icon != null) {
                    viewItem.icon.recycle();
                    viewItem.icon = null;
                }
            }
        }).start();

    }

    private void renameItem() {
        RenameDialog dialog = new RenameDialog((Activity) context, viewItem, desktopView, true);
        dialog.showDialog();
    }

    /**
     * Each row's index becomes its view tag, so the order of labels and icons here must match the
     * case numbers in onClick.
     */
    public void createMenu() {
        titleTv.setText(viewItem.label);
        ArrayList<MenuItem2> menuItemsList = new ArrayList<MenuItem2>();
        int[] menuIcons = { DrawableIds.folder_icon, DrawableIds.rename_icon,
                DrawableIds.remove, DrawableIds.more_apps_icon, DrawableIds.theme_icon_pack };
        for (int i = 0; i < 5; i++) {
            MenuItem2 menuItem = new MenuItem2();
            if (i == 0) {
                menuItem.label = context.getString(StringResources.open);
                menuItem.icon = menuIcons[i];
            } else if (i == 1) {
                menuItem.label = context.getString(StringResources.rename);
                menuItem.icon = menuIcons[i];
            } else if (i == 2) {
                menuItem.label = context.getString(StringResources.remove);
                menuItem.icon = menuIcons[i];
            } else if (i == 3) {
                menuItem.label = context.getString(StringResources.add_apps);
                menuItem.icon = menuIcons[i];
            } else {
                menuItem.label = context.getString(StringResources.change_foler_icon);
                menuItem.icon = menuIcons[i];
            }
            menuItemsList.add(menuItem);
        }
        for (int i = 0; i < menuItemsList.size(); i++) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            // Every row but the last uses menu_item. With five rows only index 4 gets
            // last_desktop_menu_item.
            if (i < menuItemsList.size() - 1) {
                view = inflater.inflate(LayoutResources2.menu_item, null, false);
            } else {
                view = inflater.inflate(LayoutResources2.last_desktop_menu_item, null, false);
            }
            TextView itemName = view.findViewById(ViewIds.item_text);
            itemName.setText(menuItemsList.get(i).label);
            View itemIcon = view.findViewById(ViewIds.item_image);
            itemIcon.setBackgroundResource(menuItemsList.get(i).icon);
            menu.addView(view);
            view.setTag(i);
            view.setOnClickListener(this);
        }

    }

    public View getMenu() {
        return viewContainer;
    }

    /**
     * Removes the rows, so createMenu has to run again before the menu is next shown.
     */
    public void hideMenu() {
        menu.removeAllViews();

        desktopView.hideMenu();
    }

    @Override
    public void onClick(View view) {
        // Tags are Integers set in the constructor (-1) and in createMenu (0 to 4). A tag of -1
        // skips the switch, so only hideMenu runs.
        if ((Integer) view.getTag() != -1) {
            switch ((Integer) view.getTag()) {
                case 0:
                    openItem();
                    break;
                case 1:
                    renameItem();
                    break;
                case 2:
                    removeItem();
                    break;
                case 3:
                    addApps();
                    break;
                case 4:
                    chageIcon();
                    break;
            }

        }
        // Runs after every tap, once the chosen action has been started.
        hideMenu();

    }

    /**
     * Places the container at (x, y) in pixels. The background is updated only when MainActivity
     * holds a blur bitmap; without one, the blur layout keeps the background its layout defines.
     */
    public void showMenu(int x, int y) {
        viewContainer.setVisibility(View.VISIBLE);
        viewContainer.setX(x);
        viewContainer.setY(y);
        if (((MainActivity) context).blurBitmap != null) {
            // Posted so that the view has been laid out and its screen position and size are known
            // when the crop is computed.
            ll_blur_menu.post(new Runnable() {
                @Override
                public void run() {
                    // If parallax, video wallpaper, 3D wallpaper or motion effect is on, the
                    // opaque rounded drawable is used instead of a cropped blur.
                    if (!LauncherSettings.isParallaxActive(context)
                            && !LauncherSettings.isVideoWallpaperActive(context)
                            && !LauncherSettings.is3DWallpaperActive(context)
                            && !LauncherSettings.getMotionEffectEnabled(context)) {
                        // wallpaperScale must be positive because every crop coordinate is divided
                        // by it.
                        if (((MainActivity) context).blurBitmap != null &&
                                ((MainActivity) context).wallpaperScale > 0f) {
                            // Crop the part of the blurred wallpaper that lies behind the menu
                            int[] ll_blur_menuLocation = new int[2];
                            ll_blur_menu.getLocationOnScreen(ll_blur_menuLocation);
                            float scale = ((MainActivity) context).wallpaperScale;
                            // Screen pixels map to blur-bitmap pixels by adding the horizontal
                            // scroll, subtracting the vertical offset and dividing by the scale.
                            // For example, location (300, 800) with scroll 540, offset 0 and scale
                            // 2 gives cropX 420 and cropY 400.
                            int cropX = (int) ((ll_blur_menuLocation[0] + ((MainActivity) context).wallpaperScrollX) / scale);
                            int cropY = (int) ((ll_blur_menuLocation[1] - ((MainActivity) context).wallpaperDyOffset) / scale);
                            // Each size is at least 1 pixel, so a menu smaller than the scale
                            // still yields a valid crop. A 600×400 menu at scale 2 gives 300×200.
                            int cropW = Math.max(1, (int) (ll_blur_menu.getWidth() / scale));
                            int cropH = Math.max(1, (int) (ll_blur_menu.getHeight() / scale));
                            Bitmap blurTile = LauncherUtils.getBlurredTileFromImageView(((MainActivity) context).blurBitmap,
                                    cropX, cropY, cropW, cropH);
                            // Both sizes must be positive because createScaledBitmap rejects zero
                            // or negative dimensions.
                            if (blurTile != null && ll_blur_menu.getWidth() > 0 && ll_blur_menu.getHeight() > 0) {
                                // The small crop is scaled back up to the menu's exact size, and
                                // its corners are then rounded with a 22 dp radius.
                                Bitmap finalBlurTile = Bitmap.createScaledBitmap(blurTile, ll_blur_menu.getWidth(),
                                        ll_blur_menu.getHeight(), true);
                                int baseRadiusPx = DesktopUtils.dpToPx(22, (Activity) context);
                                finalBlurTile = LauncherUtils.getRoundedCornerBitmap(finalBlurTile, baseRadiusPx);
                                if (finalBlurTile != null) {
                                    ll_blur_menu.setBackground(new BitmapDrawable(context.getResources(), finalBlurTile));
                                }
                            }
                        }
                    } else {
                        ll_blur_menu.setBackgroundResource(DrawableIds.white_rounded_opaque_corner);

                    }
                }
            });
        }
    }

    public void startInfoActivity() {
        Toast.makeText(context, "TODO Item", Toast.LENGTH_LONG).show();
    }

    /**
     * Same setup as the four-argument constructor but with no listener, so openItem only opens the
     * folder window.
     */
    public DesktopItemMenu(Context context, final DesktopItem viewItem, DesktopView desktopView) {
        this.viewItem = viewItem;
        this.desktopView = desktopView;
        this.context = context;
        viewContainer = LayoutInflater.from(context).inflate(LayoutResources2.context_menu, null, false);
        menu = viewContainer.findViewById(ViewIds.menu_container);
        ll_blur_menu = viewContainer.findViewById(ViewIds.ll_blur_menu);
        LinearLayout ll_main = viewContainer.findViewById(ViewIds.ll_main);
        titleTv = viewContainer.findViewById(ViewIds.item_lable);
        ll_main.setOnClickListener(this);
        ll_main.setTag(-1);
        menu.removeAllViews();
    }
}
