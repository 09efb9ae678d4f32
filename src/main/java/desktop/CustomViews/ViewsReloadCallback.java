/*
 * Portrait-branch callback from ViewsUpdateRunnable: once handleOrientation reports done, it
 * reloads the view items and passes along the OkCallback given to ItemLoadCallback.
 */
package desktop.CustomViews;

import unnamed.OkCallback;

public class ViewsReloadCallback implements OkCallback{
    final ViewsUpdateRunnable outer;
             public ViewsReloadCallback(final ViewsUpdateRunnable outer){
                this.outer = outer;
            }
    @Override
    public void onOk() {
        outer.outer.outer.desktopView.initializeViewItems(outer.outer.outer.callback);
    }
}
