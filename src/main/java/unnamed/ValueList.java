/*
 * A ValueNode holding an ordered list of child values; it iterates over them, and it compares and
 * hashes by that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ValueList extends ValueNode implements Iterable {
    public final ArrayList values = new ArrayList();

    @Override
    public final String getSingleValue() {
        ArrayList list = this.values;
        int size = list.size();
        if (size != 1) {
            int length = String.valueOf(size).length();
            // 37 is the length of the message prefix, so for size 12 the builder starts with room
            // for 37 + 2 characters.
            StringBuilder builder = new StringBuilder(length + 37);
            AppLog.raiseIllegalState(PrefsUtil.appendInt(size, "Array must have size 1, but has size ", builder));
            return null;
        }
        // With exactly one child, that child's own single value is returned, so nested
        // single-element lists unwrap recursively.
        return ((ValueNode) list.get(0)).getSingleValue();
    }

    @Override
    public final boolean equals(Object object) {
        // ArrayList.equals is order-sensitive, so lists with the same values in a different order
        // are not equal; hashCode uses the same list, keeping the two consistent.
        return object == this || ((object instanceof ValueList) && ((ValueList) object).values.equals(this.values));
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.values.iterator();
    }
}
