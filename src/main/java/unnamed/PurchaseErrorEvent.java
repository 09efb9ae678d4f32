package unnamed;

/**
 * Posted when the purchase flow failed, with the billing response code.
 */
public final class PurchaseErrorEvent {
    public final int responseCode;

    public PurchaseErrorEvent(int responseCode) {
        this.responseCode = responseCode;
    }
}
