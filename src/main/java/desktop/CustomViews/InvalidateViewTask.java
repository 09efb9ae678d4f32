/*
 * Posted to the UI thread after the merged item's row has been deleted; it redraws the desktop
 * view.
 */
package desktop.CustomViews;

public class InvalidateViewTask implements Runnable{
    final FolderItemDeleteTask outer;
    public InvalidateViewTask(FolderItemDeleteTask outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.outer.outer.outer.outer.desktopView.invalidate();
    }
}
