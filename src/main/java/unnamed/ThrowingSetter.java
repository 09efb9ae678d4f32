/*
 * Singleton ErrorHandler whose handle ignores the value and ends every call with the exception
 * from ErrorUtils.notSupported(receiver). Loading the class also registers with ClassRegistry a
 * descriptor built from RegisteredType around a ClassFilter(1) wrapped at level 2.
 */
package unnamed;

public final class ThrowingSetter implements ErrorHandler {
    public static final ThrowingSetter INSTANCE;

    static {
        ThrowingSetter throwingSetter = new ThrowingSetter();
        INSTANCE = throwingSetter;
        Class<RegisteredType> supertype = RegisteredType.class;
        ClassRegistry.register(ErrorUtils.typeOf(RegisteredType.class, ClassRegistry.wrap(ErrorUtils.typeOf(supertype, new ClassFilter(1)), 2)));
    }

    @Override
    public final void handle(Object receiver, Object value) {
        throw ErrorUtils.notSupported(receiver);
    }
}
