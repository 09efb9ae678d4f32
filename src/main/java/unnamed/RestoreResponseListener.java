package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One half of "restore purchase": the owned in-app products (kind 0) or subscriptions (kind 1).
 * Each owned purchase is handled as on purchase (flags stored, acknowledged), handled is set when
 * there was one, and the completion runs in any case.
 */
public final class RestoreResponseListener implements PurchasesResponseListener {
    public final MainActivity activity;
    public final AtomicBoolean handled;
    public final Runnable completion;
    public final byte kind;

    public RestoreResponseListener(MainActivity activity, AtomicBoolean handled, Runnable completion, byte kind) {
        this.activity = activity;
        this.handled = handled;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        if (result.getResponseCode() == 0 && list != null) {
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                if (purchase.getPurchaseState() == 1) {
                    handled.set(true);
                    activity.handlePurchases(purchase, false);
                }
            }
        }
        completion.run();
    }
}
