/*
 * Runs on the UI thread after the missing-app cleanup. It replaces mViews with the cleaned list,
 * then lets handleOrientation lay it out using the first-time flag for the current orientation.
 */
package desktop.CustomViews;

import android.content.res.Configuration;

public class ViewsUpdateRunnable implements Runnable {
    final MissingAppCleanupTask outer;

    public ViewsUpdateRunnable(final MissingAppCleanupTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The lock covers only the clear-and-refill, so code that takes the same lock never sees
        // mViews empty between clear and addAll.
        outer.outer.desktopView.lock.lock(); // Use lock for thread safety
        try {
            outer.outer.desktopView.mViews.clear();
            outer.outer.desktopView.mViews.addAll(outer.result);
        } finally {
            outer.outer.desktopView.lock.unlock();
        }
        // Any orientation other than portrait, including undefined, takes the landscape flag and
        // false.
        if (outer.outer.desktopView.orientation == Configuration.ORIENTATION_PORTRAIT) {
            outer.outer.desktopView.handleOrientation(outer.isPortFirstTime, true, outer.outer.finalPageNo,
                    new ViewsReloadCallback(this));
        } else {
            outer.outer.desktopView.handleOrientation(outer.isLandFirstTime, false, outer.outer.finalPageNo,
                    new ViewsReloadCallbackAlt(this));
        }
    }
}
