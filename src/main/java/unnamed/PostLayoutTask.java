package unnamed;

import android.os.Looper;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Kind 0: queued on the background executor behind the move MainActivity.placeTile handed to
 * HomeRepository, so it runs once the move is stored; the page the tile left then loads its
 * items again on the UI thread.
 */
public final class PostLayoutTask implements Runnable {
    public final MainActivity activity;
    public final HomeScreenView page;
    public final byte kind;

    public PostLayoutTask(MainActivity activity, HomeScreenView page, byte kind) {
        this.activity = activity;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(this);
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            page.runWithCallback(null);
        }
    }
}
