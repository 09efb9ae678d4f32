package unnamed;

/**
 * A greeting card: its template and colour scheme, as CardPreviewView draws it.
 */
public final class CardData {
    public static final int[][] PALETTES = {
        {0xFFFFF8E1, 0xFFE65100, 0xFF3E2723}, {0xFFE3F2FD, 0xFF1565C0, 0xFF0D47A1},
        {0xFFFCE4EC, 0xFFC2185B, 0xFF4A148C}, {0xFFE8F5E9, 0xFF2E7D32, 0xFF1B5E20}
    };
    public int template;
    public int palette;

    /**
     * Background, accent and text colours.
     */
    public final int[] getPalette() {
        return PALETTES[Math.floorMod(palette, PALETTES.length)];
    }
}
