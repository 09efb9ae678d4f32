/*
 * Wraps a collection and a kind code into a one-argument callback that returns a Boolean. Kind 0
 * casts the argument to a Map.Entry and passes it, with the collection, to a helper; any other
 * kind runs a membership test against the same collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public final class CollectionRemovalPredicate implements CloseHandler {
    public final int kind;
    public final Collection collection;

    public CollectionRemovalPredicate(Collection collection, int kind) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Collection collection = this.collection;
        boolean matched = false;
        // Only kind 0 casts the argument, so other kinds accept an argument of any type.
        switch (kind) {
            case 0:
                return Boolean.valueOf(androidx.fragment.app.d.d(collection, (Map.Entry) obj));
            default:
                if (CollectionFilters$Membership.test(collection, obj)) {
                    matched = true;
                }
                return Boolean.valueOf(matched);
        }
    }
}
