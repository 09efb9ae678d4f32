package unnamed;

/**
 * A rounded rectangle of the settings card drawing: its edges and the bottom-left corner radius,
 * packed as two floats (x in the high 32 bits, y in the low ones).
 */
public final class RoundRectData {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final long bottomLeftCornerRadius;

    public RoundRectData(float left, float top, float right, float bottom, long bottomLeftCornerRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.bottomLeftCornerRadius = bottomLeftCornerRadius;
    }
}
