/*
 * Non-portrait counterpart of ViewsReloadCallback, with the same body: after handleOrientation
 * finishes, it reinitializes the view items with ItemLoadCallback's OkCallback.
 */
package desktop.CustomViews;

import unnamed.OkCallback;

public class ViewsReloadCallbackAlt implements OkCallback{
    final ViewsUpdateRunnable outer;
    public ViewsReloadCallbackAlt(final ViewsUpdateRunnable outer){
        this.outer = outer;
    }
    @Override
    public void onOk() {
        outer.outer.outer.desktopView.initializeViewItems(outer.outer.outer.callback);
    }
}
