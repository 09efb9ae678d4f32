/*
 * Orders search-panel entries by a kind chosen at construction. Kinds other than 2 and 3 treat
 * every pair as equal.
 */
package unnamed;

import com.calroro.w10launcher.model.AppDetail;

import java.util.Comparator;

/** Search-panel orders: kind 2 apps by label (ignoring case), kind 3 recent apps newest first. */
public final class ItemComparator implements Comparator {
    public final byte kind;

    public ItemComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 2:
                String a = ((AppDetail) first).label;
                String b = ((AppDetail) second).label;
                // A null label compares as the empty string, so unlabelled apps sort ahead of
                // labelled ones.
                return (a == null ? "" : a).compareToIgnoreCase(b == null ? "" : b);
            case 3:
                // The arguments are swapped, so a higher position sorts first.
                return Integer.compare(((RecentAppPackage) second).getPosition(), ((RecentAppPackage) first).getPosition());
            default:
                // Returning 0 leaves the order unchanged under a stable sort such as List.sort.
                return 0;
        }
    }
}
