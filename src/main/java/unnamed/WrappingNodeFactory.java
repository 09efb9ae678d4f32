/*
 * Transforms insets by wrapping each given wn7, together with the current transform field, in a
 * new WrappedInsets.
 */
package unnamed;

public final class WrappingNodeFactory extends InsetsTransformer {
    public FixedInsets transform;

    @Override
    public final wn7 transformInsets(wn7 insets) {
        return new WrappedInsets(insets, transform);
    }
}
