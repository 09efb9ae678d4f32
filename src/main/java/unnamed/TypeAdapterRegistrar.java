/*
 * Singleton error handler whose throwError throws the error that ErrorUtils builds from the first
 * argument and ignores the second; loading the class also registers a nested adapter for
 * RegisteredType.
 */
package unnamed;

public final class TypeAdapterRegistrar
    implements ErrorHandler
{

    @Override
    public final void throwError(Object obj, Object obj1)
    {
        throw ErrorUtils.createError(obj);
    }

    public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

    static 
    {
        Class<RegisteredType> class1 = RegisteredType.class;
        // Three adapters for RegisteredType are nested, wrapped at levels 2 and 3, and the
        // outermost is registered once, when the class loads.
        ClassRegistry.register(ErrorUtils.createAdapter(class1, ClassRegistry.withLevel(ErrorUtils.createAdapter(class1, ClassRegistry.withLevel(ErrorUtils.createAdapter(class1, new ClassFilter(((byte) (1)))), 2)), 3)));
    }
}
