/*
 * Classifies serial descriptors: one check matches the JSON unquoted-literal descriptor, the other
 * matches the descriptors of four unsigned integer types.
 */
package unnamed;

import java.util.Set;

public abstract class DescriptorUtils {

    public final static boolean isUnquotedLiteral(final SerialDescriptor serialDescriptor) {
        // Calling getClass forces a NullPointerException for a null descriptor before any check
        // runs.
        serialDescriptor.getClass();
        return serialDescriptor.isInline() && EqualityUtils.areEqual(serialDescriptor, JsonElements.getJsonUnquotedLiteralDescriptor());
    }

    /**
     * Built once when the class loads, from the serializers of the four unsigned companions.
     */
    private final static Set<SerialDescriptor> unsignedNumberDescriptors = Sets.setOf(new SerialDescriptor[]{
            Serializers.serializer(UIntCompanion.Companion).getDescriptor(),
            Serializers.serializer(ULongCompanion.Companion).getDescriptor(),
            Serializers.serializer(UByteCompanion.Companion).getDescriptor(),
            Serializers.serializer(UShortCompanion.Companion).getDescriptor()
    });

    public final static boolean isUnsignedNumber(final SerialDescriptor serialDescriptor) {
        serialDescriptor.getClass();
        return serialDescriptor.isInline() && unsignedNumberDescriptors.contains(serialDescriptor);
    }


}
