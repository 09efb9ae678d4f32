/*
 * Serializes an unsigned-short wrapper by encoding its short field through an inline descriptor
 * named "kotlin.UShort", built over the short serializer. Both directions open that inline
 * descriptor first, so the value is written and read as a bare short rather than as a structure.
 */
package unnamed;

public final class UShortSerializer implements Serializer2 {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineDescriptor descriptor = DescriptorFactory.create(ShortValueSerializer.INSTANCE, "kotlin.UShort");

    @Override // unnamed.Serializer2
    public final void serialize(ValueEncoder encoder, Object value) {
        // The stored short is written unchanged, with no unsigned-to-signed conversion done here.
        short data = ((UShortValue) value).data;
        encoder.openEncoder(descriptor).writeShort(data);
    }

    @Override // unnamed.Serializer2
    public final Object deserialize(ValueDecoder decoder) {
        // The short read back is wrapped as-is, which mirrors serialize exactly.
        short data = decoder.openDecoder(descriptor).readShort();
        return new UShortValue(data);
    }

    @Override // unnamed.Serializer2
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
