/*
 * Appends each code point to the builder: ASCII letters move into a block starting at offset with
 * a hair space after each, ASCII digits go through the digits table when one is given, and
 * everything else passes through.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class LetterSpacedAppender implements IntConsumer {
    public final StringBuilder builder;
    public final int offset;
    public final int[] digits;
    
    public LetterSpacedAppender(StringBuilder sb, int offset, int[] iArr) {
        this.builder = sb;
        this.offset = offset;
        this.digits = iArr;
    }
    
    @Override
    public final void accept(int i) {
        int i2;
        // Lowercase is folded to uppercase, so 'c' and 'C' both become offset + 2.
        if (i < 97 || i > 122) {
            i2 = i;
        } else {
            i2 = i - 32;
        }
        StringBuilder sb = this.builder;
        if (i2 < 65 || i2 > 90) {
            int[] iArr = this.digits;
            if (iArr == null || i < 48 || i > 57) {
                sb.appendCodePoint(i);
            } else {
                sb.appendCodePoint(iArr[i - 48]);
            }
        } else {
            sb.appendCodePoint((this.offset + i2) - 65);
            // hair space between letters
            sb.append('\u200a');
        }
    }
}
