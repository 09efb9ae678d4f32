/*
 * Error handler that ignores the context and throws the result of ErrorUtils.wrap for the error,
 * so errors are always rethrown.
 */
package unnamed;

public final class RethrowHandler implements ErrorHandler {
    public static final RethrowHandler INSTANCE = new RethrowHandler();

    @Override
    public final void next(Object error, Object context) {
        throw ErrorUtils.wrap(error);
    }
    static {
        Class<RegisteredType> clazz1 = RegisteredType.class;
        Class<RegisteredType> clazz2 = RegisteredType.class;
        // At class load, registers RegisteredType with ClassRegistry through nested withType and
        // withIndex wrappers around a ClassFilter.
        ClassRegistry.register(ErrorUtils.withType(RegisteredType.class,
                ClassRegistry.withIndex(ErrorUtils.withType(clazz2,
                        ClassRegistry.withIndex(ErrorUtils.withType(clazz1, new ClassFilter(1)), 2)), 3)));
    }
}
