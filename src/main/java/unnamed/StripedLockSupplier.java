/*
 * Guava Supplier that builds a new Striped instance with the stored stripe count on each get call.
 * Kind 0 calls Striped.a, and any other kind calls Striped.c.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedLockSupplier implements Supplier {
    public final int kind;
    public final int stripes;

    /**
     * Takes stripes before kind, the reverse of the field order.
     */
    public StripedLockSupplier(int stripes, int kind) {
        this.kind = kind;
        this.stripes = stripes;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        int stripes = this.stripes;
        switch (kind) {
            case 0:
                return Striped.a(stripes);
            default:
                return Striped.c(stripes);
        }
    }

}
