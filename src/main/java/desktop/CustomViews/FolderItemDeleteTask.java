/*
 * Runs on its own thread. It deletes the emptied item inside a database transaction, then posts
 * InvalidateViewTask to the UI thread so the desktop redraws after the delete has run.
 */
package desktop.CustomViews;

import com.calroro.w10launcher.activity.MainActivity;

public class FolderItemDeleteTask implements Runnable{
    final FolderMergeCallback outer;
             public FolderItemDeleteTask(FolderMergeCallback outer){
                this.outer = outer;
            }
            @Override
            public void run() {
                    outer.outer.outer.db.runInTransaction(new DeleteItemTask(this));
                    ((MainActivity) (outer.outer.outer.outer.desktopView.mContext)).runOnUiThread(new InvalidateViewTask(this));
            }
        }
