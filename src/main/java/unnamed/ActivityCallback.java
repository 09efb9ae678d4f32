package unnamed;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

/**
 * State listener of MainActivity's billing connection (TaskDispatcher kind 17 starts it): once the
 * client is set up, the product lists are loaded. A lost connection is started again by the next
 * purchase or restore (MainActivity.connectBilling).
 */
public final class ActivityCallback implements BillingClientStateListener, AppDetailCallback {
    public final MainActivity activity;

    public ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == 0) {
            this.activity.loadBillingProducts();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    /** A newly installed app (MainActivity.registerApp) gets its desktop shortcut. */
    @Override
    public final void onResult(ViewItem item) {
        this.activity.addShortcut(item);
    }
}
