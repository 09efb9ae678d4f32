package unnamed;

/**
 * Receives the outline drawing of SettingsCardStyles.drawCommand. Colours, offsets, sizes and
 * corner radii are packed into longs (two floats, x in the high half).
 */
public interface DrawScope {
    void drawRect(long color, long topLeft, long size, float alpha, int blendMode);

    void drawRoundRect(long color, long topLeft, long size, long cornerRadius);

    void drawPath(PathHandle path, long color, FillStyle style);
}
