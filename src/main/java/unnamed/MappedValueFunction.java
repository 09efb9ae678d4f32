/*
 * One-argument function over a ScaledRange whose kind picks the direction. A nonzero kind converts
 * with forward, then coerces the result with min and max. Kind 0 coerces the input with min and
 * max first, then converts with inverse. The argument must be a Number, or the cast throws.
 */
package unnamed;

public final class MappedValueFunction extends ArityLambda implements Transformer {
    public final byte kind;
    public final ScaledRange owner;

    public MappedValueFunction(ScaledRange range, byte b) {
        super(1);
        this.kind = b;
        this.owner = range;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        ScaledRange range = this.owner;
        if (b != 0) {
            double doubleValue = ((Number) obj).doubleValue();
            return CalendarIconUtils.coerce(range.forward.convert(doubleValue), range.min, range.max);
        }
        double doubleValue = ((Number) obj).doubleValue();
        return range.inverse.convert(CalendarIconUtils.coerce(doubleValue, range.min, range.max));
    }
}
