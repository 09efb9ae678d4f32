/*
 * Wraps a char array as a CharSequence. Characters and length come straight from the array, and
 * subSequence copies a range into a new String. toString builds a String from the whole array
 * once, then returns that same cached copy on later calls.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public char[] chars;
    /**
     * Filled on the first toString call and returned as-is afterwards; nothing in this class
     * resets it.
     */
    public String cachedString;
    /**
     * Picks a switch branch in each method; every branch shown does the same work, so any value
     * behaves alike.
     */
    public final byte kind;

    public CharArraySequence(byte b) {
        this.kind = b;
    }

    @Override
    public final char charAt(int i) {
        switch (this.kind) {
            case 0:
                return this.chars[i];
            default:
                return this.chars[i];
        }
    }

    @Override
    public final int length() {
        switch (this.kind) {
            case 0:
                return this.chars.length;
            default:
                return this.chars.length;
        }
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        switch (this.kind) {
            case 0:
                // The second argument is a count, i2 - i; for example, 2 and 5 copy the 3 chars at
                // indexes 2, 3 and 4.
                return new String(this.chars, i, i2 - i);
            default:
                return new String(this.chars, i, i2 - i);
        }
    }

    @Override
    public final String toString() {
        String str;
        switch (this.kind) {
            case 0:
                str = this.cachedString;
                if (str == null) {
                    str = new String(this.chars);
                    this.cachedString = str;
                    return str;
                }
                return str;
            default:
                str = this.cachedString;
                if (str == null) {
                    str = new String(this.chars);
                    this.cachedString = str;
                    return str;
                }
                return str;
        }
    }
}
