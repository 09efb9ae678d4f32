/*
 * Adapter that exposes two converters through one ValueMapper. map goes through the reverse
 * converter's apply, and mapWith goes through the forward converter's compose with the given
 * context.
 */
package unnamed;

public final class ConverterPair implements ValueMapper {
    public final ComposeFunction forwardConverter;
    public final Transformer reverseConverter;

    public ConverterPair(ComposeFunction forward, Transformer reverse) {
        this.forwardConverter = forward;
        this.reverseConverter = reverse;
    }

    @Override
    public final Object map(Object value) {
        return reverseConverter.apply(value);
    }

    @Override
    public final Object mapWith(MapContext context, Object input) {
        return forwardConverter.compose(context, input);
    }
}
