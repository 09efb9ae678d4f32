// Stand-in: a quick-settings tile update of MainActivity posted to the main thread for a tile mode no code constructs.
// The tile itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

public final class MainActivityStateUpdate implements Runnable {
    public MainActivityStateUpdate(MainActivity activity, boolean enabled, boolean animate, byte kind) {
    }

    @Override
    public void run() {
    }
}
