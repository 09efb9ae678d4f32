/*
 * Singleton handler whose onUnsupported always throws the exception that ErrorUtils.unsupported
 * builds for the given handler. Loading the class also registers a nested chain of RegisteredType
 * bindings with ClassRegistry, built once around a ClassFilter.
 */
package unnamed;

/**
 * Handler that rejects every call by throwing.
 */
public final class ThrowingConverter implements Errors2Handler {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the registration block
     * below runs.
     */
    public static final ThrowingConverter INSTANCE = new ThrowingConverter();

    static {
        // The innermost binding wraps ClassFilter(1); each outer level binds the previous result
        // and tags it with the next index, from 2 at the innermost withIndex to 7 at the
        // outermost, and the whole chain is registered once.
        ClassRegistry.register(ErrorUtils.bind(
                RegisteredType.class,
                ClassRegistry.withIndex(ErrorUtils.bind(
                        RegisteredType.class,
                        ClassRegistry.withIndex(ErrorUtils.bind(
                                RegisteredType.class,
                                ClassRegistry.withIndex(ErrorUtils.bind(
                                        RegisteredType.class,
                                        ClassRegistry.withIndex(ErrorUtils.bind(
                                                RegisteredType.class,
                                                ClassRegistry.withIndex(ErrorUtils.bind(
                                                        RegisteredType.class,
                                                        ClassRegistry.withIndex(ErrorUtils.bind(
                                                                RegisteredType.class,
                                                                new ClassFilter(1)
                                                        ), 2)
                                                ), 3)
                                        ), 4)
                                ), 5)
                        ), 6)
                ), 7)
        ));
    }

    @Override
    public final void onUnsupported(Object handler, Object value) {
        // The exception is returned by ErrorUtils and thrown here, so this method never returns
        // normally.
        throw ErrorUtils.unsupported(handler);
    }
}
