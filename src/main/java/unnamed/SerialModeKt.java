/*
 * Picks how a serial descriptor is written: polymorphic kinds as POLY_OBJ, lists as LIST, maps by
 * their key, and everything else as OBJ. A map key is judged by its carrier descriptor, which
 * carrierDescriptor finds by following contextual lookups in the serializers module and inline
 * wrappers. Primitive and enum keys give MAP; other keys give LIST when the configuration allows
 * structured map keys and otherwise throw. selectMapMode applies the same key rule but returns
 * what one of two producers makes.
 */
package unnamed;

public abstract class SerialModeKt {
    public static final EncodingMode switchMode(EncodingFormat fmt, SerialDescriptor desc) {
        DescriptorKind kind = desc.getKind();
        if (kind instanceof PolymorphicDescriptorKind) {
            return EncodingMode.POLY_OBJ;
        }
        if (EqualityUtils.areEqual(kind, StructureDescriptorKind.ListKind.INSTANCE)) {
            return EncodingMode.LIST;
        }
        if (EqualityUtils.areEqual(kind, StructureDescriptorKind.MapKind.INSTANCE)) {
            // Element 0 of a map descriptor is its key.
            SerialDescriptor keyDesc = carrierDescriptor(desc.getElementDescriptor(0), fmt.getSerializersModule());
            DescriptorKind keyKind = keyDesc.getKind();

            // Primitive and enum keys can be written as a plain map
            if (keyKind instanceof PrimitiveDescriptorKind
                    || EqualityUtils.areEqual(keyKind, DescriptorKind.EnumKind.INSTANCE)) {
                return EncodingMode.MAP;
            }
            if (!fmt.getConfiguration().getAllowStructuredMapKeys()) {
                throw KeyKindErrors.InvalidKeyKindException(keyDesc);
            }
            // When allowed, a map with a structured key is encoded in list mode.
            return EncodingMode.LIST;
        }
        return EncodingMode.OBJ;
    }

    public static final SerialDescriptor carrierDescriptor(SerialDescriptor desc, ModuleProvider module) {
        SerialDescriptor innerDesc = null;
        // A contextual descriptor is replaced by the one the module resolves; when none resolves,
        // the descriptor itself is returned.
        if (EqualityUtils.areEqual(desc.getKind(), DescriptorKind.ContextualKind.INSTANCE)) {
            SerialDescriptor contextual = ContextualResolver.getContextualDescriptor(module, desc);

            if (contextual != null) {
                SerialDescriptor carrier = carrierDescriptor(contextual, module);

                if (carrier != null) {
                    innerDesc = carrier;
                }
            }

        } else if (desc.isInline()) {
            // An inline class is unwrapped to its single element, recursively, so an inline
            // wrapper of a primitive counts as a primitive key.
            innerDesc = carrierDescriptor(desc.getElementDescriptor(0), module);
        }

        return innerDesc != null ? innerDesc : desc;

    }

    public static final <T, R1 extends T, R2 extends T> T selectMapMode(
            EncodingFormat $this$selectMapMode,
            SerialDescriptor desc,
            Producer primitiveKeyProducer,
            Producer structuredKeyProducer) {

        SerialDescriptor keyDesc = carrierDescriptor(desc.getElementDescriptor(0), $this$selectMapMode.getSerializersModule());
        DescriptorKind mode = keyDesc.getKind();

        if (mode instanceof PrimitiveDescriptorKind || EqualityUtils.areEqual(mode, DescriptorKind.EnumKind.INSTANCE)) {
            // The casts are unchecked; each producer must return a T.
            return (T) primitiveKeyProducer.invoke();
        }
        EncodingConfiguration conf = $this$selectMapMode.getConfiguration();
        boolean allowStructuredMapKeys = conf.getAllowStructuredMapKeys();

        if (allowStructuredMapKeys) {
            return (T) structuredKeyProducer.invoke();
        } else {
            throw KeyKindErrors.InvalidKeyKindException(keyDesc);
        }

    }
}
