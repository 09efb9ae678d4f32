/*
 * Gives out the shared HolderSerializer instance rather than building a new one.
 */
package unnamed;

public final class SerializerHolder3 {
    public final Serializer2 serializer() {
        return HolderSerializer.INSTANCE;
    }
}
