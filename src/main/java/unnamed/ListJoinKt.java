/*
 * Joins list elements into one string, and provides two helpers that throw NoSuchElementException
 * or UnsupportedOperationException with a given message.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class ListJoinKt {
    // Bits of i select defaults: 1 separator, 2 no prefix, 4 no postfix, 32 no transform
    public static String joinToString(List list, String str, Helper helper, int i) {
        String str2;
        String str3;
        if ((i & 1) != 0) {
            str2 = ", ";
        } else {
            // str is read only when bit 1 is clear, so it may be null when bit 1 is set.
            str2 = str;
        }
        if ((i & 2) != 0) {
            str3 = "";
        } else {
            // The prefix and postfix are fixed texts, "[\n\t" and "\n]", not caller values; bits 2
            // and 4 only switch them off.
            str3 = "[\n\t";
        }
        String str4 = "\n]";
        if ((i & 4) != 0) {
            str4 = "";
        }
        if ((i & 32) != 0) {
            helper = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) str3);
        int size = list.size();
        int i2 = 0;
        while (true) {
            if (i2 < size) {
                Object obj = list.get(i2);
                i2++;
                // i2 is already incremented, so the separator precedes every element but the
                // first; e.g. i = 7 and [a, b] give "a, b".
                if (i2 > 1) {
                    sb.append((CharSequence) str2);
                }
                if (helper != null) {
                    sb.append((CharSequence) helper.apply(obj));
                } else if (obj == null ? true : obj instanceof CharSequence) {
                    sb.append((CharSequence) obj);
                } else if (obj instanceof Character) {
                    sb.append(((Character) obj).charValue());
                } else {
                    sb.append((CharSequence) obj.toString());
                }
            } else {
                sb.append((CharSequence) str4);
                return sb.toString();
            }
        }
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
