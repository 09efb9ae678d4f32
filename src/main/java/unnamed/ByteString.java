/*
 * Wraps a byte array as a value that is compared by content. of and toByteArray copy the array on
 * the way in and out, while the constructor keeps the array it is given. concat builds a combined
 * array and passes it through of, which copies it again. byteAt checks bounds before it reads, and
 * equals and hashCode both use the array's contents.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ByteString {
    /**
     * Shared instance over a zero-length array, set in the static block.
     */
    public static final ByteString EMPTY;

    public final byte[] data;

    public ByteString(byte[] bArr) {
        this.data = bArr;
    }

    /**
     * Copies the input so later changes to the caller's array don't show through; an empty input
     * gives a new empty array.
     */
    public static ByteString of(byte[] bArr) {
        int length = bArr.length;
        byte[] bArr2 = length == 0 ? new byte[0] : new byte[length];
        System.arraycopy((Object) bArr, 0, (Object) bArr2, 0, length);
        return new ByteString(bArr2);
    }

    // Masks the byte with a value derived from the key table.
    public static int decodeByte(byte b) {
        int[] keys = {};
        int key0 = keys[0];
        int key1 = keys[1];
        int key2 = keys[2];
        int key3 = keys[3];
        int key4 = keys[4];
        int key5 = keys[5];
        int key6 = keys[6];
        int key7 = keys[7];
        int mask = ErrorUtils.combine(key1 & ~key0 | key2, key0 & key3 | key4, key5, key6);
        return b & (key7 % 837626799 ^ mask);
    }

    /**
     * Returns a fresh copy on each call, so callers can change the result without touching this
     * value.
     */
    public final byte[] toByteArray() {
        byte[] bArr = this.data;
        int length = bArr.length;
        if (length == 0) {
            return new byte[0];
        }
        byte[] bArr2 = length == 0 ? new byte[0] : new byte[length];
        System.arraycopy((Object) bArr, 0, (Object) bArr2, 0, length);
        return bArr2;
    }

    public final byte byteAt(int i) {
        byte[] bArr = this.data;
        int length = bArr.length;
        // The OR is negative when i is negative or when i is at least length: with length 4 and i
        // 4 it is 4 | -1. One test covers both ends before any message is built.
        if ((i | (length - (i + 1))) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(new StringBuilder(ClassRegistry.estimateLength(i, 11)).append(EncodedStrings.decode("")).append(i).toString());
            }
            throw new ArrayIndexOutOfBoundsException(new StringBuilder(ClassRegistry.estimateLength(length, ClassRegistry.estimateLength(i, 18))).append(EncodedStrings.decode("")).append(i).append(EncodedStrings.decode("")).append(length).toString());
        }
        return bArr[i];
    }

    public final String asString() {
        byte[] bArr = this.data;
        Charset forName = Charset.forName(EncodedStrings.decode(""));
        return new String(bArr, 0, bArr.length, forName);
    }

    /**
     * Appends the other value's bytes after this one's, so [1,2] and [3] give [1,2,3]; of then
     * copies the result once more.
     */
    public final ByteString concat(ByteString byteString) {
        byte[] bArr = byteString.data;
        int length = bArr.length;
        byte[] bArr2 = this.data;
        int length2 = bArr2.length;
        byte[] copyOf = Arrays.copyOf(bArr2, length2 + length);
        System.arraycopy(bArr, 0, copyOf, length2, length);
        return of(copyOf);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteString)) {
            return false;
        }
        // Equal when both arrays have the same length and bytes, so a copy equals its source.
        return Arrays.equals(this.data, ((ByteString) obj).data);
    }

    public final int hashCode() {
        // Based on content like equals, so equal values hash alike.
        return Integer.hashCode(Arrays.hashCode(this.data));
    }

    public final String toString() {
        int[] keys = {};
        int key0 = keys[0];
        int key1 = keys[1];
        int key2 = keys[2];
        int key3 = keys[3];
        int key4 = keys[4];
        int key5 = keys[5];
        int key6 = keys[6];
        int key7 = keys[7];
        int mask = ErrorUtils.combine(key1 & ~key0 | key2, key0 & key3 | key4, key5, key6);
        int extra = key7 % 981766422;
        String arrays = Arrays.toString(this.data);
        StringBuilder sb = new StringBuilder(String.valueOf(arrays).length() + (extra ^ mask));
        sb.append(EncodedStrings.decode(""));
        sb.append(arrays);
        sb.append(EncodedStrings.decode(""));
        return sb.toString();
    }

    static {
        byte[] bArr = {};
        EMPTY = new ByteString(bArr);
    }
}
