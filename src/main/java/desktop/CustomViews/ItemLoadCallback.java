/*
 * Receives the desktop items loaded for one page and hands them to MissingAppCleanupTask through
 * desktopView.safeExecute. The portrait and landscape first-time flags for the page are read here,
 * keyed by the page number as a string, and carried along. The OkCallback is kept so that
 * ViewsReloadCallback can pass it to initializeViewItems at the end.
 */
package desktop.CustomViews;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.DesktopItem;
import unnamed.LauncherSettings;
import unnamed.OkCallback;
import unnamed.ResultCallback2;

public class ItemLoadCallback implements ResultCallback2{
    final DesktopView desktopView;
    final int finalPageNo;
    final OkCallback callback;
        public ItemLoadCallback(DesktopView desktopView, int finalPageNo,
                                OkCallback callback) {
            this.desktopView = desktopView;
            this.finalPageNo = finalPageNo;
            this.callback = callback;
        }

        @Override
        public void onResult(ArrayList<DesktopItem> list) {

            final boolean isPortFirstTime = LauncherSettings.getPortFirstTime(desktopView.mContext, String.valueOf(finalPageNo));
            final boolean isLandFirstTime = LauncherSettings.getLandFirstTime(desktopView.mContext, String.valueOf(finalPageNo));

            Iterator<DesktopItem> iterator = list.iterator();

            // Safely execute this operation
            desktopView.safeExecute(new MissingAppCleanupTask(this, iterator, list, isPortFirstTime, isLandFirstTime));
        }
    }
