/*
 * Single-method interface that reports whether a glyph exists for the text range from
 * firstCodePointIndex up to endExclusiveIndex, given base.
 */
package unnamed;

public interface xb0 {
    boolean hasGlyph(
            CharSequence text, int firstCodePointIndex, int endExclusiveIndex, int base);
}
