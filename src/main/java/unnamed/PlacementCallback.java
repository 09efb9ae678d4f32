package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;

/**
 * One load of a desktop page (HomeScreenView.runWhenGridReady). The page's loader hands it the
 * page's items (onItemsLoaded: MultiTaskRunnable 27 puts them on the page and loads their icons
 * with this as the callback); when the icons are in (refresh) the page is ready: its views are
 * rebound, the actions that waited for it run and its load listener is told. A load that a newer
 * one has replaced (another generation) is ignored.
 */
public final class PlacementCallback implements Refreshable, Runnable {
    public final HomeScreenView homeView;
    public final int generation;
    public final Activity activity;

    public PlacementCallback(HomeScreenView homeView, int generation, Activity activity) {
        this.homeView = homeView;
        this.generation = generation;
        this.activity = activity;
    }

    public final void onItemsLoaded(ArrayList<FolderItem> items) {
        new MultiTaskRunnable(this, items, (byte) 27).run();
    }

    /** Run (MultiClickListener 19, after a folder closes): the page is made ready again. */
    @Override
    public final void run() {
        refresh();
    }

    @Override
    public final void refresh() {
        HomeScreenView view = homeView;
        if (generation != view.pageGeneration) {
            return;
        }
        view.refreshAllViews();
        view.gridReady = true;
        ArrayList pending = new ArrayList(view.deferredActions);
        view.deferredActions.clear();
        for (int i = 0; i < pending.size(); i++) {
            ((Runnable) pending.get(i)).run();
        }
        if (view.loadListener != null) {
            view.loadListener.run();
        }
    }
}
