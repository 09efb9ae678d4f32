package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * Answer to MainActivity.loadBillingProducts' query of the in-app (no-ads) products (kind 28):
 * a successful answer replaces the in-app half of the product lists.
 */
public final class ProductErrorCallback implements ProductDetailsResponseListener {
    public final byte kind;

    public ProductErrorCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            MainActivity.updateProductLists(list, null);
        }
    }
}
