/*
 * Builds a context menu for one home-screen item from the context_menu layout and turns taps on
 * its entries into item actions. Each view routed to onClick carries an integer tag. The outer
 * ll_main container is tagged -1, so a tap on it only closes the menu, while other tags select an
 * action such as opening a folder, removing the item, renaming, choosing a tile size or picking a
 * folder icon. After any click the entries are cleared and the home screen is asked to dismiss the
 * menu. showAt positions the inflated view and applies an acrylic background from the activity's
 * cached wallpaper.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class IconContextMenu implements View.OnClickListener {
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public final View menuView;
    public final LinearLayout menuContainer;
    public final LinearLayout blurMenu;
    public final TextView itemLabel;
    public final ViewItem item;
    /**
     * Only the four-argument constructor sets this, so it stays null with the three-argument one.
     * It is null-checked before onOpen but passed as is to ItemActionHelper.
     */
    public ToolCallback listener;

    public IconContextMenu(MainActivity activity, ViewItem item, HomeScreenView homeScreen) {
        this.item = item;
        this.homeScreen = homeScreen;
        this.activity = activity;
        // Inflated with no parent, so nothing in this class attaches the view to a layout.
        this.menuView = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
        this.menuContainer = (LinearLayout) menuView.findViewById(R.id.menu_container);
        this.blurMenu = (LinearLayout) menuView.findViewById(R.id.ll_blur_menu);

        final LinearLayout container = menuView.findViewById(R.id.ll_main);
        itemLabel = menuView.findViewById(R.id.item_lable);


        container.setOnClickListener(this);
        // Tag -1 marks the background as a no-action target, and onClick skips every action for
        // it.
        container.setTag(-1);
        // Starts with an empty entry list in menu_container.
        this.menuContainer.removeAllViews();
    }

    public IconContextMenu(final MainActivity activity, final ViewItem item, HomeScreenView homeScreen, ToolCallback callback) {
        this.item = item;
        this.homeScreen = homeScreen;
        this.activity = activity;
        this.listener = callback;
        this.menuView = LayoutInflater.from(activity).inflate(R.layout.context_menu, null, false);
        this.menuContainer = (LinearLayout) menuView.findViewById(R.id.menu_container);
        this.blurMenu = (LinearLayout) menuView.findViewById(R.id.ll_blur_menu);

        final LinearLayout container = menuView.findViewById(R.id.ll_main);
        itemLabel = menuView.findViewById(R.id.item_lable);


        container.setOnClickListener(this);
        container.setTag(-1);
        this.menuContainer.removeAllViews();
    }


    /**
     * The coordinates are cast to float and become the view's X and Y, which are relative to its
     * parent once it is attached.
     */
    public final void showAt(int x, int y) {
        final View root = menuView;
        root.setVisibility(View.VISIBLE);
        root.setX((float) x);
        root.setY((float) y);
        ScreenContext screenContext = activity.getCachedWallpaper();
        AcrylicUtils.applyAcrylic(this.blurMenu, screenContext);
    }


    @Override
    public final void onClick(View v) {
        // Every view routed here must carry an Integer tag, since the tag is unboxed directly.
        final int filter = (int) v.getTag();
        if (filter != -1) {
            final ViewItem item = this.item;
            final int actionId = (int) v.getTag();


            // Action 100 runs an XmlStreamer job of kind 5 on a new thread rather than on the
            // shared executor.
            if (actionId == 100) {
                XmlStreamer streamer = new XmlStreamer((byte) 5, this, activity, false);
                ThreadPoolExecutor executor = DesktopUtils.executor;
                new Thread(new TaskRunnable2(activity, streamer, (byte) 26)).start();


            } else if (actionId == 5) {

                ItemActionHelper.showActions(activity, item, this.homeScreen, this.listener);


            } else if (actionId == 0) {
                if (this.listener != null) {
                    this.listener.onOpen();
                }
                this.homeScreen.openFolder(item.label);
            } else if (actionId == 2) {
                // A locked app folder is removed and turned into an empty slot in place: its type
                // becomes AppEmpty, its label empty and its icon null, and the activity shows the
                // locked-app title. Other items are removed after a redraw request, and follow-up
                // work runs as ActionTask kind 16 on a new thread.
                if ("LockedAppFolderIcon".equals(item.type)) {
                    this.homeScreen.removeItem(item);
                    activity.showPageTitle("launcher_app_locked");
                    item.type = "AppEmpty";
                    item.label = "";
                    item.icon = null;
                } else {

                    this.homeScreen.invalidate();
                    this.homeScreen.removeItem(item);
                    new Thread(new ActionTask(this, (byte) 16)).start();

                }
            } else if (actionId == 1) {
                TypedHolder typedHolder = new TypedHolder(activity, item, homeScreen, true);
                typedHolder.showNameDialog();
            } else if (actionId == 3) {
                // Icon loading uses the item's label and the pager's current page, and reports
                // back through IconLoadCallback kind 9.
                DesktopUtils.loadIconAsync(activity, item.label, activity.pager.getCurrentItem(), new IconLoadCallback(this, (byte) 9));
            } else if (actionId == 6) {
                TileLayoutHelper dialog = new TileLayoutHelper(this.activity, item, this.homeScreen);
                dialog.showTileSizeDialog();
            } else if (actionId == 4) {
                final String[] iconNames = this.activity.getResources().getStringArray(R.array.folder_imgs_name);
                final TypedArray iconIds = this.activity.getResources().obtainTypedArray(R.array.folder_imgs);

                final ArrayList<IconEntry> entries = new ArrayList<>();

                // Stops at the shorter of the two resource arrays. For example, 10 ids and 8 names
                // give 8 entries, each pairing id i with name i and carrying index i.
                for (int i = 0; i < iconIds.length() && i < iconNames.length; i++) {
                    String iconName = iconNames[i];
                    final int iconResId = iconIds.getResourceId(i, 0);
                    entries.add(new IconEntry(iconResId, 0, i, iconName, null));
                }


                // Recycled once the ids are copied out, since the TypedArray is not read
                // afterwards.
                iconIds.recycle();


                Dialog dialog = (Dialog) new GpidStore(this.activity, entries, new TaskResultCallback(this.activity, item, (byte) 23)).dialog;
                ActivityTask dismissTask = new ActivityTask(this.activity, (byte) 19);
                dialog.setOnDismissListener(new DismissHandler(dismissTask, (byte) 3));
                // The dialog is shown, and the icon_picker event logged, only while the activity
                // is neither finishing nor destroyed, so no dialog is attached to a dying window.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                    EventBus.logEvent("icon_picker");
                }


            }
        }
        // Runs for every click, including tag -1, so the menu closes whether or not an action
        // fired.
        this.menuContainer.removeAllViews();
        this.homeScreen.dismissMenu();
    }

}
