/*
 * Returns the shared ModelSerializer.INSTANCE as its serializer.
 */
package unnamed;

public final class SerializerHolder2 {
    public final Serializer2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
