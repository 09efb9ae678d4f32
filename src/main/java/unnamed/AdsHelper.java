package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity's subscriber on the greenrobot EventBus (registered in BackgroundTask3 kind 5,
 * dropped in onDestroy). A purchase that went through refreshes the premium and ads state.
 */
public final class AdsHelper {
    public final MainActivity activity;

    public AdsHelper(MainActivity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResult(PurchaseResultEvent event) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.checkPremiumState();
        }
    }
}
