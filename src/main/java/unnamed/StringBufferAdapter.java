/*
 * JSON adapter between StringBuffer values and JSON strings; a null buffer is written as a null
 * value.
 */
package unnamed;

import java.io.IOException;

public class StringBufferAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader reader) {
        // A peeked token of 9 is skipped and read as null.
        if (reader.peek() == 9) {
            reader.skipValue();
            return null;
        }
        return new StringBuffer(reader.nextString());
    }

    @Override
    public final void write(JsonWriter out, Object object) throws IOException {
        StringBuffer value = (StringBuffer) object;
        out.value(value == null ? null : value.toString());
    }
}
