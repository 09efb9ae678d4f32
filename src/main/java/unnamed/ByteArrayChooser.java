/*
 * Ignores its first argument and compares the second byte array's contents with the stored one. It
 * returns the candidate instance on a match and the stored array otherwise, so the result always
 * holds the expected bytes.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ByteArrayChooser implements BiFunction {
    public final byte[] expected;

    public ByteArrayChooser(byte[] expected) {
        this.expected = expected;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        byte[] candidate = (byte[]) obj2;
        byte[] expected = this.expected;
        return Arrays.equals(candidate, expected) ? candidate : expected;
    }
}
