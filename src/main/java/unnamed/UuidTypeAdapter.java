/*
 * Reads a UUID from a string token, giving null for a JSON null, and writes a UUID as its string
 * form or as null.
 */
package unnamed;

import java.io.IOException;
import java.util.UUID;

public class UuidTypeAdapter extends xz6 {
    @Override
    public final Object b(wa3 reader) {
        // 9 marks a JSON null
        if (reader.T() == 9) {
            // The null token is consumed so the reader moves past it.
            reader.P();
            return null;
        }
        String value = reader.R();
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException e) {
            // The message names the rejected text and the reader's current path, and the parse
            // error is kept as the cause.
            StringBuilder message = Hashing.q("Failed parsing '", value, "' as UUID; at path ");
            message.append(reader.s(true));
            throw new ya3(message.toString(), e);
        }
    }

    @Override
    public final void c(eb3 writer, Object obj) throws IOException {
        UUID uuid = (UUID) obj;
        // A null value is written as null instead of being passed to toString.
        writer.L(uuid == null ? null : uuid.toString());
    }
}
