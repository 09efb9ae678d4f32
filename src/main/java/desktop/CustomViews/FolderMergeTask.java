/*
 * Starts a merge that adds the item at firstIndex, through BitmapUtils.addToFolder, under the
 * label of the item at secondIndex. The chain runs this database query, then DuplicateCheckTask,
 * FolderSizeCallback, FolderMergeCallback and FolderItemDeleteTask, and finally DeleteItemTask and
 * InvalidateViewTask. Each later step reaches the desktop view and both indexes back through its
 * outer field, so both indexes must point at the same mViews entries for the whole chain.
 */
package desktop.CustomViews;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;

import java.util.List;

import unnamed.ViewItemEntity;

public class FolderMergeTask implements Runnable{
            final DesktopView desktopView;
            final int firstIndex;
            final int secondIndex;
            public FolderMergeTask(DesktopView desktopView,
                            int firstIndex,
                            int secondIndex){
                this.desktopView = desktopView;
                this.firstIndex = firstIndex;
                this.secondIndex = secondIndex;
            }

            @Override
            public void run() {
                final AppDatabase db = FileExplorerApp.getDatabase();

                final List<ViewItemEntity> viewItems = db.viewItemDao().getItemByLabel(
                        desktopView.mViews.get(firstIndex).label,
                        desktopView.mViews.get(secondIndex).label,
                        desktopView.mViews.get(firstIndex).type,
                        ((MainActivity) desktopView.mContext).pager.getCurrentItem());

                // Switch to UI thread for final checks
                (((MainActivity) desktopView.mContext)).runOnUiThread(new DuplicateCheckTask(this,viewItems,db));


            }
        }
