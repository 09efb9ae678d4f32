package unnamed;

/**
 * How a depth wallpaper's source image is fitted to the screen: the scale and the offset of the
 * scaled image. DepthLayout computes it and maps rects of the source through it.
 */
public final class DepthParams {
    public float scale;
    public float offsetX;
    public float offsetY;

    public DepthParams(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
