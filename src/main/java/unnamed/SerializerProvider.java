/*
 * Returns the shared SerializerImpl.INSTANCE from every serializer() call.
 */
package unnamed;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return SerializerImpl.INSTANCE;
    }
}
