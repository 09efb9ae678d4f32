/*
 * Sorts with a locale collator. Kind 1 compares labels; any other kind compares time zone cities,
 * and falls back to ids when cities tie.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

/** Orders by the collator, by kind: 1 LabelEntry labels, 2 TimeZoneItem cities (then ids). */
public final class ZoneComparator implements Comparator<Object> {
    public final Collator collator;
    public final byte kind;

    public ZoneComparator(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 1) {
            return collator.compare(((LabelEntry) a).label, ((LabelEntry) b).label);
        }
        TimeZoneItem first = (TimeZoneItem) a, second = (TimeZoneItem) b;
        int byCity = collator.compare(first.city, second.city);
        // The tie-break uses plain String order, not the collator, so two zones with equal cities
        // still get a fixed order by id.
        return byCity != 0 ? byCity : first.id.compareTo(second.id);
    }
}
