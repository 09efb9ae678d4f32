/*
 * Stateless ValueEmitter singleton that ignores the value and continuation and returns
 * UnitValue.INSTANCE at once.
 */
package unnamed;

public final class UnitCallback implements ValueEmitter {
    public static final UnitCallback INSTANCE = new UnitCallback();

    @Override
    public final Object emit(Object value, ContinuationHandle continuation) {
        return UnitValue.INSTANCE;
    }
}
