package unnamed;

/**
 * Shadow setting of an action-center tile style (kind 0), sized by the screen density.
 */
public final class TileShadow {
    public final float density;
    public final byte kind;

    public TileShadow(float density, byte kind) {
        this.density = density;
        this.kind = kind;
    }
}
