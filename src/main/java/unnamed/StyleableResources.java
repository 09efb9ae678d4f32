/*
 * Attribute array for MaskedEditText, plus the index of its mask entry.
 */
package unnamed;

public final class StyleableResources {
    private StyleableResources() {
    }

    public static int[] MaskedEditText = {2130969504};
    public static int MaskedEditText_mask = 0;
}
