/*
 * A fixed-size resource carrying a width, height, map and the Transformer it came from. All four
 * are set once in the constructor and the getters return them unchanged. The map is kept by
 * reference.
 */
package unnamed;

import java.util.Map;

public final class SizedResult implements Resource {
    public final Map map;
    public final int height;
    public final int width;
    public final Transformer source;

    /**
     * Note the argument order: width comes before height.
     */
    public SizedResult(int width, int height, Map map, Transformer source) {
        this.width = width;
        this.height = height;
        this.map = map;
        this.source = source;
    }

    @Override
    public final Map getMap() {
        return this.map;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Transformer getSource() {
        return this.source;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
