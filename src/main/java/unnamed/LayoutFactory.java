/*
 * Holds one source object; the constructor is private, so instances come only from wrap.
 */
package unnamed;

/** Builds from a wrapped source. */
public final class LayoutFactory {
    public final nz0 source;

    private LayoutFactory(nz0 source) {
        this.source = source;
    }

    public static LayoutFactory wrap(nz0 source) {
        return new LayoutFactory(source);
    }
}
