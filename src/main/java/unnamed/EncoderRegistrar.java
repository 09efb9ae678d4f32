/*
 * Singleton ErrorHandler whose encode always throws the exception ErrorUtils.unsupported builds
 * for the value; its class initializer registers RegisteredType bindings with ClassRegistry.
 */
package unnamed;

public final class EncoderRegistrar implements ErrorHandler {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    @Override
    public final void encode(Object value, Object context) {
        throw ErrorUtils.unsupported(value);
    }

    static {
        // Read inside out: ClassFilter(1) is bound to RegisteredType, and that result is wrapped
        // with index 2 and bound again, then wrapped with index 3 and bound, then wrapped with
        // index 4 and bound before build.
        ClassRegistry.build(
                ErrorUtils
                        .bind(RegisteredType.class,
                                ClassRegistry.withIndex(ErrorUtils
                                                .bind(RegisteredType.class,
                                                        ClassRegistry.withIndex(ErrorUtils
                                                                        .bind(RegisteredType.class,
                                                                                ClassRegistry.withIndex(ErrorUtils.bind(RegisteredType.class,
                                                                                        new ClassFilter(1)), 2)),
                                                                3)),
                                        4)));
    }
}
