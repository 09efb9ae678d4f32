/*
 * Writes one image record to a writer as four keyed fields. The base address and size go as longs
 * and the name as-is. The UUID string is turned into bytes using EncoderCharsets.DEFAULT.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements ErrorHandler {
    /**
     * Shared instance; the class holds no per-call state, so one object serves every encode call.
     */
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldDescriptor BASE_ADDRESS_KEY = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor SIZE_KEY = FieldDescriptor.of("size");
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor UUID_KEY = FieldDescriptor.of("uuid");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks, so a wrong type fails here with
        // ClassCastException before anything is written.
        ImageEntry imageEntry = (ImageEntry) obj;
        ImageWriter imageWriter = (ImageWriter) obj2;
        imageWriter.addLong(BASE_ADDRESS_KEY, ((ImageInfo) imageEntry).baseAddress);
        imageWriter.addLong(SIZE_KEY, ((ImageInfo) imageEntry).size);
        imageWriter.add(NAME_KEY, ((ImageInfo) imageEntry).name);
        // A null UUID is passed on as null rather than as an empty byte array.
        imageWriter.add(UUID_KEY, ((ImageInfo) imageEntry).uuid != null ? ((ImageInfo) imageEntry).uuid.getBytes(EncoderCharsets.DEFAULT) : null);
    }
}
