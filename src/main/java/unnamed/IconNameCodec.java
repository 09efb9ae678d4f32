package unnamed;

/**
 * Colour keys of desktop items: a colour is kept as "#RRGGBB" text (the form Color.parseColor reads).
 */
public final class IconNameCodec {

    public static String formatColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
