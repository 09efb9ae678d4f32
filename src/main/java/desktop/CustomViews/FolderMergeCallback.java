/*
 * Called when BitmapUtils.addToFolder reports success. The slot at firstIndex becomes an
 * "AppEmpty" slot with no icon or cached bitmap, and its database row is then deleted off the UI
 * thread.
 */
package desktop.CustomViews;

import unnamed.OkCallback;

public class FolderMergeCallback implements OkCallback {
    final FolderSizeCallback outer;
    public FolderMergeCallback(FolderSizeCallback outer){
        this.outer = outer;
    }
    @Override
    public void onOk() {
        outer.outer.outer.desktopView.mViews.get(outer.outer.outer.firstIndex).type = "AppEmpty";
        outer.outer.outer.desktopView.mViews.get(outer.outer.outer.firstIndex).icon = null;
        outer.outer.outer.desktopView.mViews.get(outer.outer.outer.firstIndex).tempBmp = null;
        new Thread(new FolderItemDeleteTask(this)).start();
    }
}
