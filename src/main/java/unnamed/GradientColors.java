package unnamed;

/** Gradient stops of the games screens' filled buttons and icon tiles. */
public final class GradientColors {
    public static final int[] BUTTON = {0xFF4F8BFF, 0xFF3D6BFF};
    public static final int[] ICON = {0xFF7C5CFF, 0xFF3D7BFF};
    /** Icon tile gradients by game category (GameCategory ordinal). */
    public static final int[][] CATEGORY = {
            {0xFF26C6DA, 0xFF00897B}, {0xFFFFA726, 0xFFEF6C00}, {0xFFEF5350, 0xFFAD1457}, {0xFF7C5CFF, 0xFF3D7BFF}};
}
