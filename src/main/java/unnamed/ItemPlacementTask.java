package unnamed;

import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Kind 1: queued on the background executor behind the moves MainActivity.populateHomeItems handed
 * to HomeRepository, so it runs once they are stored. On the UI thread the page the items went to
 * loads again; with needsCleanUp the page they left loads again too before onPlaced runs, so the
 * freed cells are seen.
 */
public final class ItemPlacementTask implements Runnable {
    public final MainActivity activity;
    public final boolean needsCleanUp;
    public final int pending;
    public final int targetPage;
    public final Runnable onPlaced;
    public final HomeScreenView source;
    public final byte kind;

    public ItemPlacementTask(MainActivity activity, boolean needsCleanUp, int pending, int targetPage,
                             Runnable onPlaced, boolean pinMode, HomeScreenView source, byte kind) {
        this.activity = activity;
        this.needsCleanUp = needsCleanUp;
        this.pending = pending;
        this.targetPage = targetPage;
        this.onPlaced = onPlaced;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // No move was queued: nothing changed on either page.
        if (pending == 0) {
            onPlaced.run();
            return;
        }
        PageAdapter adapter = activity.homeScreenAdapter;
        HomeScreenView target = adapter != null ? (HomeScreenView) adapter.pages.get(targetPage) : null;
        if (target != null) {
            target.runWhenGridReady(activity, null);
        }
        if (needsCleanUp) {
            source.runWhenGridReady(activity, onPlaced);
        } else {
            onPlaced.run();
        }
    }
}
