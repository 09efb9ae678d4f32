package unnamed;

/**
 * The fill draw style of the outline drawing code (shapes are filled, not stroked).
 */
public final class FillStyle {
    public static final FillStyle INSTANCE = new FillStyle();
}
