/*
 * Decodes a JSON element into a typed value. The decoder is chosen by the element's runtime type
 * and then reads through the given deserializer. The polymorphic variant always uses the object
 * decoder, passing it the discriminator and the deserializer's descriptor.
 */
package unnamed;

import java.util.Objects;

/*Json util*/
public abstract class xc3 {
    public static final <T> T readJson(m61 format, x61 element, g60 deserializer) {
        p0 decoder;
        // getClass() calls act as null checks on all three arguments.
        format.getClass();
        element.getClass();
        deserializer.getClass();

        // Each element kind gets its own decoder. A u71 goes to g81, an n61 to i81, and an m71 or
        // the s71 singleton to y71.
        if (element instanceof u71) {
            decoder = new g81(format, (u71) element, null, null, 12, null);
        } else if (element instanceof n61) {
            decoder = new i81(format, (n61) element);
        } else if ((element instanceof m71) || m31.areEqual(element, s71.INSTANCE)) {
            decoder = new y71(format, (x71) element, null, 4, null);
        } else {
            // For any other element type, rx0.u() is called and null is returned.
            rx0.u();
            return null;
        }

        return decoder.decodeSerializableValue(deserializer);
    }

    public static final <T> T readPolymorphicJson(m61 format, String discriminator, u71 obj, g60 deserializer) {
        Objects.requireNonNull(format);
         Objects.requireNonNull(discriminator);
        Objects.requireNonNull(obj);
      Objects.requireNonNull(deserializer);

        g81 decoder = new g81(format, obj, discriminator, deserializer.getDescriptor());
        return decoder.decodeSerializableValue(deserializer);
    }

}
