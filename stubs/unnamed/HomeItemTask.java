// Stand-in: the follow-up of a desktop folder lookup by package (kind 20 of MenuIconReady). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.home.HomeScreenView;

public final class HomeItemTask implements Runnable {
    public HomeItemTask(int id, String key, int page, Activity activity, HomeScreenView view) {
    }

    @Override
    public void run() {
    }
}
