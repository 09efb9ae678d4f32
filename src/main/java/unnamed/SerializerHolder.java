/*
 * Hands out the shared ThemeItemSerializer instance typed as Serializer2.
 */
package unnamed;

public final class SerializerHolder {

    public final Serializer2 serializer() {
        return ThemeItemSerializer.INSTANCE;
    }
}
