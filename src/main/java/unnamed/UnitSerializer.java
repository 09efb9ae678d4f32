/*
 * Serializes the single unit value as an empty structure. Decoding accepts only a structure that
 * ends at once, signalled by index -1, and then returns UnitValue.INSTANCE; any element index
 * throws SerializationException. The descriptor comes from a lazy holder built in the constructor,
 * and getDescriptor reads it from there.
 */
package unnamed;

public final class UnitSerializer implements Serializer2 {

    public final SerializerLazy descriptorLazy;

    public UnitSerializer() {
        DescriptorInit init = new DescriptorInit(this, (byte) 20);
        this.descriptorLazy = CharUtils.lazy(LazyMode.PUBLICATION, init);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Calling getClass makes a null value fail with NullPointerException before anything is
        // written.
        value.getClass();
        CompositeEncoder composite = encoder.beginStructure(getDescriptor());
        composite.endStructure(getDescriptor());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int index = composite.decodeElementIndex(getDescriptor());
        // Index -1 means no elements, which is the only valid content; every other index,
        // including 0, is rejected.
        switch (index) {
            case -1:
                composite.endStructure(descriptor);
                return UnitValue.INSTANCE;
            default:
                throw new SerializationException(ErrorUtils.appendInt(index, "Unexpected index "));
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.descriptorLazy.getValue();
    }
}
