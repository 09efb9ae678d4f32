/*
 * Offers a shared ErrorHandler whose accept throws whatever ErrorUtils.unexpected builds from the
 * value. Loading the class registers RegisteredType through five ErrorUtils.bind calls around a
 * ClassFilter(1), with ClassRegistry.nest levels 2 to 5 between them.
 */
package unnamed;

public final class FailingCallback implements ErrorHandler {

    public static final FailingCallback INSTANCE = new FailingCallback();

    @Override
    public final void accept(Object value, Object context) {
        throw ErrorUtils.unexpected(value);
    }

    static {
        Class<RegisteredType> cls = RegisteredType.class;
        ClassRegistry.register(ErrorUtils.bind(cls, ClassRegistry.nest(ErrorUtils.bind(cls, ClassRegistry.nest(ErrorUtils.bind(cls, ClassRegistry.nest(ErrorUtils.bind(cls, ClassRegistry.nest(ErrorUtils.bind(cls, new ClassFilter(1)), 2)), 3)), 4)), 5)));
    }
}
