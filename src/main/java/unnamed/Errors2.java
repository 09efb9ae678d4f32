package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing answers about the "premium_monthly" subscription, by kind. Kind 8 answers
 * MainActivity.loadBillingProducts' subscription query: a successful answer is kept as
 * MainActivity.productDetailsList and replaces the subscription half of the product lists. Kind
 * 10 answers the acknowledgement of a subscription purchase, which needs nothing further.
 */
public final class Errors2 implements ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {
    public final byte kind;

    public Errors2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            MainActivity.productDetailsList = new ArrayList(list);
            MainActivity.updateProductLists(null, list);
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
