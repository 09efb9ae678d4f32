/*
 * Pairs a CloseHandler with an integer kind and, when invoked, sends the delegate and value to one
 * of four static helpers chosen by that kind. Kinds 0 and 2 cast the value to Throwable or
 * ResultValue first.
 */
package unnamed;

public final class TaggedFunction implements CloseHandler {
    public final int kind;
    public final CloseHandler delegate;

    public TaggedFunction(int kind, CloseHandler delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        // The kind selects which implementation receives the delegate and value
        switch (kind) {
            case 0:  return ErrorHandlerFunction.invokeWithError(delegate, (Throwable) value);
            case 1:  return ValueFunction.invokeWithValue(delegate, value);
            case 2:  return ResultFunction.invokeWithResult(delegate, (ResultValue) value);
            // Any kind other than 0, 1 or 2, including a negative one, goes to the generic helper
            // without a cast.
            default: return GenericFunction.invokeGeneric(delegate, value);
        }
    }
}
