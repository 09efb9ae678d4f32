package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Runs on MainActivity's executor after the watch-face picker returned for a placed watch face
 * (request 79): the widget's row takes the chosen instance key, and its width follows the new
 * aspect ratio at the same height. The current page then loads its widgets again.
 */
public final class WatchFaceBindTask implements Runnable {
    public final MainActivity activity;
    public final int widgetId;
    public final float scale;
    public final String instanceKey;
    public boolean stored;

    public WatchFaceBindTask(MainActivity activity, int widgetId, float scale, String instanceKey) {
        this.activity = activity;
        this.widgetId = widgetId;
        this.scale = scale;
        this.instanceKey = instanceKey;
    }

    @Override
    public final void run() {
        if (stored) {
            HomeScreenView page = activity.homeScreen;
            if (page != null && !activity.isFinishing() && !activity.isDestroyed()) {
                page.loadWidgetsAsync();
            }
            return;
        }
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            for (ViewItemEntity entity : dao.getSystemWidgets("Widgets", false)) {
                if (entity.widgetId != widgetId) continue;
                entity.url = instanceKey;
                // A non-positive ratio keeps the stored size.
                if (scale > 0.0F) {
                    entity.widgetWidthDp = Math.round(entity.widgetHeightDp * scale);
                    entity.spanX = BitFormatter.computeSpan(scale, 2f, 1);
                }
                dao.update(entity);
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        stored = true;
        activity.runOnUiThread(this);
    }
}
