/*
 * Holds one static RequestQueue, created once with argument 2, as defaultSerializer.
 */
package unnamed;

public abstract class SerializerModule {
    public static final RequestQueue defaultSerializer;

    static {
        defaultSerializer = new RequestQueue((byte) 2);
    }
}
