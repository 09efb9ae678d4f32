/*
 * Wraps a FieldSet of tagged values and freezes or serialises them. makeImmutable freezes every
 * nested message value and then the set's two maps, walking both the indexed entries and the map
 * returned by entries() so values in either store are covered. equals and hashCode compare only
 * the field sets. writeElement encodes one value as a tag followed by a payload chosen by its
 * field type. The static initializer builds one instance through the int constructor, which
 * freezes it as it is built.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class GeneratedMessage {
    public static final int DEFAULT_VALUE;
    /**
     * Set last in makeImmutable, so a repeat call returns at once.
     */
    public boolean immutable;
    public final FieldSet fields;

    static {
        DEFAULT_VALUE = 0;
        new GeneratedMessage(0);
    }

    public final void makeImmutable() {
        if (!this.immutable) {
            FieldSet fieldSet = this.fields;
            int numArrayEntries = fieldSet.count;
            for (int i = 0; i < numArrayEntries; i++) {
                Object value = fieldSet.entryAt(i).value;
                // Only Scheduler values are treated as nested messages; each is frozen through its
                // registered schema first and then flagged.
                if (value instanceof Scheduler) {
                    Scheduler generatedMessageLite = (Scheduler) value;
                    SchemaRegistry.INSTANCE.schemaFor(generatedMessageLite.getClass()).makeImmutable(generatedMessageLite);
                    generatedMessageLite.markImmutable();
                }
            }
            Iterator it = fieldSet.entries().iterator();
            while (it.hasNext()) {
                Object value2 = ((Map.Entry) it.next()).getValue();
                if (value2 instanceof Scheduler) {
                    Scheduler generatedMessageLite2 = (Scheduler) value2;
                    SchemaRegistry.INSTANCE.schemaFor(generatedMessageLite2.getClass()).makeImmutable(generatedMessageLite2);
                    generatedMessageLite2.markImmutable();
                }
            }
            // An unfrozen set that still holds any entry goes to ExceptionHelper.fail, and the
            // method returns before any flag is set.
            if (!fieldSet.immutable) {
                if (fieldSet.count > 0) {
                    fieldSet.entryAt(0).key.getClass();
                    ExceptionHelper.fail();
                    return;
                }
                Iterator it2 = fieldSet.entries().iterator();
                if (it2.hasNext()) {
                    ((Map.Entry) it2.next()).getKey().getClass();
                    ExceptionHelper.fail();
                    return;
                }
            }
            if (!fieldSet.immutable) {
                // Empty maps become the shared empty map and non-empty ones read-only views, so
                // later writes through these fields throw.
                fieldSet.overflowMap = fieldSet.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldSet.overflowMap);
                fieldSet.secondaryMap = fieldSet.secondaryMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldSet.secondaryMap);
                fieldSet.immutable = true;
            }
            this.immutable = true;
        }
    }

    @Override
    public final Object clone() {
        // A fresh message with its own empty field set is returned when the source holds no
        // entries at all.
        GeneratedMessage builder = new GeneratedMessage();
        FieldSet fieldSet = this.fields;
        if (fieldSet.count > 0) {
            fieldSet.entryAt(0).key.getClass();
            ExceptionHelper.fail();
            return null;
        }
        Iterator it = fieldSet.entries().iterator();
        if (!it.hasNext()) {
            return builder;
        }
        Map.Entry entry = (Map.Entry) it.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        ExceptionHelper.fail();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeneratedMessage)) {
            return false;
        }
        // Equality ignores the immutable flag, so a frozen and an unfrozen message with equal
        // field sets compare equal.
        return this.fields.equals(((GeneratedMessage) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public GeneratedMessage() {
        this.fields = new FieldSet();
    }

    public GeneratedMessage(int i) {
        FieldSet fieldSet = new FieldSet();
        this.fields = fieldSet;
        makeImmutable();
        // The second call returns at once if the first set the immutable flag.
        makeImmutable();
    }

    public static void writeElement(CodedWriter writer, FieldType fieldType, int number, Object obj) throws IOException {
        // Groups are framed by a start tag of wire type 3 and an end tag of wire type 4 with the
        // same number, with the nested message written between them instead of length-prefixed.
        if (fieldType == FieldType.GROUP) {
            MessageLite message = (MessageLite) obj;
            writer.writeTag(number, 3);
            ((Scheduler) message).writeTo(writer);
            writer.writeTag(number, 4);
            return;
        }
        // Every other type gets its tag with the type's own wire type before the switch picks the
        // payload encoding by ordinal.
        writer.writeTag(number, fieldType.wireType);
        JavaType javaType = JavaType.INT;
        switch (fieldType.ordinal()) {
            case 0:
                // Floating values are written as their raw IEEE bit patterns, so NaN payloads and
                // negative zero are kept.
                writer.writeFixed64(Double.doubleToRawLongBits(((Double) obj).doubleValue()));
                return;
            case 1:
                writer.writeFixed32(Float.floatToRawIntBits(((Float) obj).floatValue()));
                return;
            case 2:
                writer.writeInt64(((Long) obj).longValue());
                return;
            case 3:
                writer.writeInt64(((Long) obj).longValue());
                return;
            case 4:
                writer.writeInt32(((Integer) obj).intValue());
                return;
            case 5:
                writer.writeFixed64(((Long) obj).longValue());
                return;
            case 6:
                writer.writeFixed32(((Integer) obj).intValue());
                return;
            case 7:
                // Booleans take one raw byte, 1 for true and 0 for false.
                writer.writeRawByte(((Boolean) obj).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // A string-typed value may already be a ByteString, which is written as bytes with
                // no re-encoding.
                if (obj instanceof ByteString) {
                    writer.writeBytes((ByteString) obj);
                    return;
                } else {
                    writer.writeString((String) obj);
                    return;
                }
            case 9:
                ((Scheduler) ((MessageLite) obj)).writeTo(writer);
                return;
            case 10:
                writer.writeMessage((MessageLite) obj);
                return;
            case 11:
                if (obj instanceof ByteString) {
                    writer.writeBytes((ByteString) obj);
                    return;
                }
                byte[] bArr = (byte[]) obj;
                writer.writeRawBytes(bArr.length, bArr);
                return;
            case 12:
                writer.writeUInt32(((Integer) obj).intValue());
                return;
            case 13:
                // Enum values accept either an EnumLite, written as its number, or a plain
                // Integer.
                if (obj instanceof EnumLite) {
                    writer.writeInt32(((EnumLite) obj).getNumber());
                    return;
                } else {
                    writer.writeInt32(((Integer) obj).intValue());
                    return;
                }
            case 14:
                writer.writeFixed32(((Integer) obj).intValue());
                return;
            case 15:
                writer.writeFixed64(((Long) obj).longValue());
                return;
            case 16:
                // Worked example: -1 gives (-1 >> 31) = -1, XOR -2 = 1, and 1 gives 0 XOR 2 = 2,
                // so small magnitudes of either sign stay small unsigned numbers.
                int intValue = ((Integer) obj).intValue();
                // ZigZag encoding
                writer.writeUInt32((intValue >> 31) ^ (intValue + intValue));
                return;
            case 17:
                long longValue = ((Long) obj).longValue();
                // The same mapping on 64 bits, shifting by 63.
                writer.writeInt64((longValue >> 63) ^ (longValue + longValue));
                return;
            default:
                return;
        }
    }
}
