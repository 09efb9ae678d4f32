package unnamed;

/**
 * Posted when a purchase went through: kind 0 from the purchase flow, kind 1 once it is
 * acknowledged.
 */
public final class PurchaseResultEvent {
    public final String productId;
    public final byte kind;

    public PurchaseResultEvent(String productId, byte kind) {
        this.productId = productId;
        this.kind = kind;
    }
}
