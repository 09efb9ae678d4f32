/*
 * Contract for reading values back from a serialized form. It covers primitive, string and enum
 * reads, entry into nested structures through beginStructure, and null handling. Whole values are
 * delegated to a Loader, and getSerializersModule exposes the module in use.
 */
package unnamed;

public interface Decoder {
    public StructureDecoder beginStructure(SerialDescriptor descriptor);

    public boolean decodeBoolean();

    public byte decodeByte();

    public char decodeChar();

    public double decodeDouble();

    public int decodeEnum(SerialDescriptor enumClassDescriptor);

    public float decodeFloat();

    public Decoder decodeInline(SerialDescriptor descriptor);

    public int decodeInt();

    public long decodeLong();

    public boolean decodeNotNullMark();

    public Void decodeNull();

    public <T> T decodeNullableSerializableValue(Loader deserializer);

    public <T> T decodeSerializableValue(Loader deserializer);

    public short decodeShort();

    public String decodeString();

    public ModuleProvider getSerializersModule();

}
