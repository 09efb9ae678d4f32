package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Kind 0: orders country codes by their names in the device language, as the collator sorts
 * them.
 */
public final class CollatorComparator implements Comparator<Object> {
    public final Collator collator;
    public final byte kind;

    public CollatorComparator(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return collator.compare(FlagQuiz.countryName((String) a), FlagQuiz.countryName((String) b));
    }
}
