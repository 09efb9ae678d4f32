package unnamed;

/**
 * The acrylic tint of each blend type of AcrylicUtils (1 to 8): 1/2 base light/dark, 3/4 thin
 * light/dark, 5/6 taskbar light/dark, 7/8 menu light/dark. Colours and opacities follow the
 * Fluent acrylic recipes.
 */
public final class FluentBlendType {
    public static final int[] TINT_COLORS = {0, 0xFFFCFCFC, 0xFF2C2C2C, 0xFFD3D3D3, 0xFF545454,
            0xFFF3F3F3, 0xFF202020, 0xFFF9F9F9, 0xFF2C2C2C};
    public static final float[] TINT_OPACITIES = {0f, 0.85f, 0.96f, 0.44f, 0.64f, 0.80f, 0.80f, 0.70f, 0.70f};

    public static int tintColor(int type) {
        return TINT_COLORS[type];
    }

    public static float tintOpacity(int type) {
        return TINT_OPACITIES[type];
    }
}
