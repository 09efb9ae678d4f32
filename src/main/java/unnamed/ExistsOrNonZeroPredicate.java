/*
 * Tests an Integer or a File depending on kind: kind 0 accepts non-zero integers, and any other
 * kind accepts files that exist.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class ExistsOrNonZeroPredicate implements Predicate {
    public final byte kind;

    public ExistsOrNonZeroPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        switch (kind) {
            case 0:
                return ((Integer) o).intValue() != 0;
            default:
                return ((File) o).exists();
        }
    }
}
