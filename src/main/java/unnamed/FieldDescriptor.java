/*
 * Exposes a field's number, wire and Java types, enum map, packed and repeated flags, and a
 * builder merge hook.
 */
package unnamed;

public interface FieldDescriptor extends Comparable {
    EnumLiteMap getEnumType();

    WireFormat.JavaType getLiteJavaType();

    WireFormat.FieldType getLiteType();

    int getNumber();

    MessageBuilder internalMergeFrom(MessageBuilder builder, ProtoLiteMessage protoLiteMessage);

    boolean isPacked();

    boolean isRepeated();
}
