/*
 * Static helpers: null-tolerant equality through Objects.equals, and the IllegalStateException for
 * a property read before it was set.
 */
package unnamed;

import java.util.Objects;

public final class ObjectsUtil {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
