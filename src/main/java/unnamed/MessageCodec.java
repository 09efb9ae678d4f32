/*
 * Adapts UnitSerializer to the Serializer2 interface. write casts the value to UnitValue and
 * delegates. read consumes the encoded unit and always returns the shared UnitValue.INSTANCE. The
 * schema is the delegate's descriptor.
 */
package unnamed;

public final class MessageCodec implements Serializer2 {
    public static final MessageCodec instance = new MessageCodec();
    public final UnitSerializer delegate = new UnitSerializer();

    @Override
    public final void write(Encoder encoder, Object u) {
        UnitValue unitValue = (UnitValue) u;
        delegate.serialize(encoder, unitValue);
    }

    @Override
    public final Object read(Decoder decoder) {
        delegate.deserialize(decoder);
        return UnitValue.INSTANCE;
    }

    @Override
    public final SerialDescriptor getSchema() {
        return delegate.getDescriptor();
    }
}
