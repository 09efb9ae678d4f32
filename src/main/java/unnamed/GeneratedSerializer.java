/*
 * Serializer contract that also exposes arrays of child-element serializers and type-parameter
 * serializers.
 */
package unnamed;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    @Override
    Object deserialize(Decoder decoder);

    @Override
    SerialDescriptor getDescriptor();

    @Override
    void serialize(Encoder encoder, Object obj);

    KSerializer[] typeParametersSerializers();
}
