/*
 * Singleton ErrorHandler whose handle ignores the value and ends every call with the exception
 * from ErrorUtils.notSupported(receiver); loading the class also registers a nested type
 * descriptor with ClassRegistry.
 */
package unnamed;

public final class ThrowingSetterNested implements ErrorHandler {
    public static final ThrowingSetterNested INSTANCE;

    static {
        ThrowingSetterNested throwingSetterNested = new ThrowingSetterNested();
        INSTANCE = throwingSetterNested;
        Class<RegisteredType> supertype1 = RegisteredType.class;
        Class<RegisteredType> supertype2 = RegisteredType.class;
        // Built inside out: ClassFilter(1) is typed and wrapped at level 2, that result is typed
        // and wrapped at level 3, and the outermost RegisteredType layer is added last.
        ClassRegistry.register(ErrorUtils.typeOf(RegisteredType.class, ClassRegistry.wrap(ErrorUtils.typeOf(supertype1, ClassRegistry.wrap(ErrorUtils.typeOf(supertype2, new ClassFilter(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object receiver, Object value) {
        throw ErrorUtils.notSupported(receiver);
    }
}
