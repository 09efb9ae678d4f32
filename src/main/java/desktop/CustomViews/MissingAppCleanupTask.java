/*
 * Walks the loaded items and turns every "AppIcon" whose package is no longer installed into an
 * empty slot, deleting its database row. It then posts ViewsUpdateRunnable to install the list and
 * rebuild the layout. The iterator walks the same list that is held in result, so emptied items
 * stay in result as "AppEmpty" entries rather than being removed.
 */
package desktop.CustomViews;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DesktopItem;
import unnamed.LauncherUtils;

public class MissingAppCleanupTask implements Runnable{
    final ItemLoadCallback outer;
    /**
     * Single-use: run() drains it, so a second run() would skip the loop and only post the update.
     */
    final Iterator iterator;
    final ArrayList result;
    final boolean isPortFirstTime;
    final boolean isLandFirstTime;
            public MissingAppCleanupTask(ItemLoadCallback outer,
                                         Iterator iterator,
                                         ArrayList result,
                                         boolean isPortFirstTime,
                                         boolean isLandFirstTime){
                this.outer = outer;
                this.iterator = iterator;
                this.result = result;
                this.isPortFirstTime = isPortFirstTime;
                this.isLandFirstTime = isLandFirstTime;
            }

            @Override
            public void run() {
                while (iterator.hasNext()) {
                    DesktopItem item = (DesktopItem) iterator.next();
                    if (item.type.equals("AppIcon")) {
                        if (!LauncherUtils.isAppInstalled(outer.desktopView.mContext, item.pkg)) {
                            // If the app is no longer installed, empty the item and delete it from the database
                            item.type = "AppEmpty";
                            item.rename = "";
                            // Recycling frees the bitmap's pixel memory; the field is then set to
                            // null so nothing later draws the recycled bitmap.
                            if (item.icon != null) {
                                item.icon.recycle();
                                item.icon = null;
                            }
                            FileExplorerApp.getDatabase().viewItemDao().deleteItem(item);

                        }
                    }
                }


                // UI update task on the main thread
                ((MainActivity) outer.desktopView.mContext).runOnUiThread(new ViewsUpdateRunnable(this));
            }
        }
