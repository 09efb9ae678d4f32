/*
 * Converts PresetStyle to and from a structured format with 25 nullable elements, whose order is
 * fixed once in the static descriptor. deserialize reads element indices until the decoder signals
 * the end, fills one local per element and records each read index in a bitmask. It then passes
 * the mask and values to the PresetStyle constructor. serialize writes an element only when it is
 * non-null or the encoder asks for defaults. A property's index must agree across the descriptor,
 * both methods and childSerializers.
 */
package unnamed;

public final class PresetStyleSerializer implements Serializer {
    /**
     * One shared instance. It is created before the descriptor so the builder can refer back to
     * it.
     */
    public static final PresetStyleSerializer INSTANCE;
    /**
     * Read by every method of this class and built once when the class loads.
     */
    private static final SerialDescriptor descriptor;

    static {
        PresetStyleSerializer presetStyleSerializer = new PresetStyleSerializer();
        INSTANCE = presetStyleSerializer;
        // The 25 must equal the number of addElement calls below, which assign indices 0 to 24 in
        // call order.
        DescriptorBuilder builder = new DescriptorBuilder("com.game.studio.launcherwidgets.data.model.PresetStyle", presetStyleSerializer, 25);
        // Every element is added with the flag true, kotlinx.serialization's optional marker, so
        // input may leave out any property.
        builder.addElement("backgroundEnabled", true);
        builder.addElement("backgroundColor", true);
        builder.addElement("backgroundOpacity", true);
        builder.addElement("backgroundImage", true);
        builder.addElement("gradientColor", true);
        builder.addElement("gradientAngle", true);
        builder.addElement("textColor", true);
        builder.addElement("accentColor", true);
        builder.addElement("shapeBackgroundColor", true);
        builder.addElement("borderColor", true);
        builder.addElement("borderWidth", true);
        builder.addElement("cornerRadius", true);
        builder.addElement("opacity", true);
        builder.addElement("padding", true);
        builder.addElement("fontSize", true);
        builder.addElement("letterSpacing", true);
        builder.addElement("lineHeight", true);
        builder.addElement("fontFamily", true);
        builder.addElement("fontWeight", true);
        builder.addElement("fontStyle", true);
        builder.addElement("textTransform", true);
        builder.addElement("textAlignment", true);
        builder.addElement("shadow", true);
        builder.addElement("textShadow", true);
        builder.addElement("shadowColor", true);
        // The builder itself serves as the descriptor returned by getDescriptor.
        descriptor = builder;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Locals start null, so a property missing from the input reaches the constructor as null
        // with its bit clear.
        SerialDescriptor desc = descriptor;
        // Every element read goes through the returned decoder, and endStructure on it must follow
        // the loop.
        CompositeDecoder composite = decoder.beginStructure(desc);
        Boolean backgroundEnabled = null;
        String backgroundColor = null;
        Integer backgroundOpacity = null;
        String backgroundImage = null;
        String gradientColor = null;
        Integer gradientAngle = null;
        String textColor = null;
        String accentColor = null;
        String shapeBackgroundColor = null;
        String borderColor = null;
        Float borderWidth = null;
        Float cornerRadius = null;
        Integer opacity = null;
        Float padding = null;
        Float fontSize = null;
        Float letterSpacing = null;
        Float lineHeight = null;
        String fontFamily = null;
        String fontWeight = null;
        String fontStyle = null;
        String textTransform = null;
        String textAlignment = null;
        Boolean shadow = null;
        Boolean textShadow = null;
        String shadowColor = null;
        // Bit n is set once element n has been read
        int seen = 0;
        // The decoder chooses the order, so elements may arrive in any sequence and the loop stops
        // only on -1.
        boolean decoding = true;
        while (decoding) {
            // -1 ends the structure, 0..24 select a property, and any other value goes to the
            // default branch.
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The current value is passed as the previous one, so a repeated index hands
                    // the decoder the earlier read. The nullable decode lets an explicit null
                    // through.
                    backgroundEnabled = (Boolean) composite.decodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, backgroundEnabled);
                    // For input holding only backgroundColor and fontSize, seen ends as 2 | 16384
                    // = 16386. A null read still sets its bit, which separates an explicit null
                    // from an absent key.
                    seen |= 1;
                    break;
                case 1:
                    // String elements (indices 1, 3, 4, 6 to 9, 17 to 21 and 24) all decode
                    // through StringSerializer.
                    backgroundColor = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, backgroundColor);
                    seen |= 2;
                    break;
                case 2:
                    // Int elements (indices 2, 5 and 12) decode through IntSerializer and are
                    // boxed to Integer.
                    backgroundOpacity = (Integer) composite.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, backgroundOpacity);
                    seen |= 4;
                    break;
                case 3:
                    backgroundImage = (String) composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, backgroundImage);
                    seen |= 8;
                    break;
                case 4:
                    gradientColor = (String) composite.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, gradientColor);
                    seen |= 16;
                    break;
                case 5:
                    gradientAngle = (Integer) composite.decodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, gradientAngle);
                    seen |= 32;
                    break;
                case 6:
                    textColor = (String) composite.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, textColor);
                    seen |= 64;
                    break;
                case 7:
                    accentColor = (String) composite.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, accentColor);
                    seen |= 128;
                    break;
                case 8:
                    shapeBackgroundColor = (String) composite.decodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, shapeBackgroundColor);
                    seen |= 256;
                    break;
                case 9:
                    borderColor = (String) composite.decodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, borderColor);
                    seen |= 512;
                    break;
                case 10:
                    // Float elements (indices 10, 11 and 13 to 16) decode through FloatSerializer,
                    // which boxes the result of decodeFloat.
                    borderWidth = (Float) composite.decodeNullableSerializableElement(desc, 10, FloatSerializer.INSTANCE, borderWidth);
                    // 1024 is 1 << 10, and each case ORs 1 << index, up to 16777216 = 1 << 24 for
                    // shadowColor.
                    seen |= 1024;
                    break;
                case 11:
                    cornerRadius = (Float) composite.decodeNullableSerializableElement(desc, 11, FloatSerializer.INSTANCE, cornerRadius);
                    seen |= 2048;
                    break;
                case 12:
                    opacity = (Integer) composite.decodeNullableSerializableElement(desc, 12, IntSerializer.INSTANCE, opacity);
                    seen |= 4096;
                    break;
                case 13:
                    padding = (Float) composite.decodeNullableSerializableElement(desc, 13, FloatSerializer.INSTANCE, padding);
                    seen |= 8192;
                    break;
                case 14:
                    fontSize = (Float) composite.decodeNullableSerializableElement(desc, 14, FloatSerializer.INSTANCE, fontSize);
                    seen |= 16384;
                    break;
                case 15:
                    letterSpacing = (Float) composite.decodeNullableSerializableElement(desc, 15, FloatSerializer.INSTANCE, letterSpacing);
                    seen |= 32768;
                    break;
                case 16:
                    lineHeight = (Float) composite.decodeNullableSerializableElement(desc, 16, FloatSerializer.INSTANCE, lineHeight);
                    seen |= 65536;
                    break;
                case 17:
                    fontFamily = (String) composite.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, fontFamily);
                    seen |= 131072;
                    break;
                case 18:
                    fontWeight = (String) composite.decodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, fontWeight);
                    seen |= 262144;
                    break;
                case 19:
                    fontStyle = (String) composite.decodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, fontStyle);
                    seen |= 524288;
                    break;
                case 20:
                    textTransform = (String) composite.decodeNullableSerializableElement(desc, 20, StringSerializer.INSTANCE, textTransform);
                    seen |= 1048576;
                    break;
                case 21:
                    textAlignment = (String) composite.decodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, textAlignment);
                    seen |= 2097152;
                    break;
                case 22:
                    // Boolean elements are indices 0, 22 and 23.
                    shadow = (Boolean) composite.decodeNullableSerializableElement(desc, 22, BooleanSerializer.INSTANCE, shadow);
                    seen |= 4194304;
                    break;
                case 23:
                    textShadow = (Boolean) composite.decodeNullableSerializableElement(desc, 23, BooleanSerializer.INSTANCE, textShadow);
                    seen |= 8388608;
                    break;
                case 24:
                    shadowColor = (String) composite.decodeNullableSerializableElement(desc, 24, StringSerializer.INSTANCE, shadowColor);
                    seen |= 16777216;
                    break;
                default:
                    // Rejects unknown indices. The null return is reached only if
                    // throwUnknownIndex returns normally.
                    SerializationErrors.throwUnknownIndex(index);
                    return null;
            }
        }
        // Closes the structure opened by beginStructure before the result is built.
        composite.endStructure(desc);
        // The arguments after seen follow element indices 0 to 24. Reordering them without
        // changing the descriptor would move values into the wrong properties.
        return new PresetStyle(seen, backgroundEnabled, backgroundColor, backgroundOpacity, backgroundImage,
                gradientColor, gradientAngle, textColor, accentColor, shapeBackgroundColor, borderColor, borderWidth,
                cornerRadius, opacity, padding, fontSize, letterSpacing, lineHeight, fontFamily, fontWeight, fontStyle,
                textTransform, textAlignment, shadow, textShadow, shadowColor);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException for any value that is not a PresetStyle.
        final PresetStyle presetStyle = (PresetStyle) value;
        String shadowColor = presetStyle.shadowColor;
        Boolean textShadow = presetStyle.textShadow;
        Boolean shadow = presetStyle.shadow;
        String textAlignment = presetStyle.textAlignment;
        String textTransform = presetStyle.textTransform;
        String fontStyle = presetStyle.fontStyle;
        String fontWeight = presetStyle.fontWeight;
        String fontFamily = presetStyle.fontFamily;
        Float lineHeight = presetStyle.lineHeight;
        Float letterSpacing = presetStyle.letterSpacing;
        Float fontSize = presetStyle.fontSize;
        Float padding = presetStyle.padding;
        Integer opacity = presetStyle.opacity;
        Float cornerRadius = presetStyle.cornerRadius;
        Float borderWidth = presetStyle.borderWidth;
        String borderColor = presetStyle.borderColor;
        String shapeBackgroundColor = presetStyle.shapeBackgroundColor;
        String accentColor = presetStyle.accentColor;
        String textColor = presetStyle.textColor;
        Integer gradientAngle = presetStyle.gradientAngle;
        String gradientColor = presetStyle.gradientColor;
        String backgroundImage = presetStyle.backgroundImage;
        Integer backgroundOpacity = presetStyle.backgroundOpacity;
        String backgroundColor = presetStyle.backgroundColor;
        Boolean backgroundEnabled = presetStyle.backgroundEnabled;
        SerialDescriptor desc = descriptor;
        // All element writes below go through this returned encoder, which must receive the
        // matching endStructure.
        Encoder composite = encoder.beginStructure(desc);
        // Each property is written when it is non-null, or even when null if
        // shouldEncodeElementDefault returns true. For example, a style whose only non-null field
        // is textColor, with defaults not requested, writes only element 6.
        if (composite.shouldEncodeElementDefault(desc) || backgroundEnabled != null) {
            composite.encodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, backgroundEnabled);
        }
        if (composite.shouldEncodeElementDefault(desc) || backgroundColor != null) {
            composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, backgroundColor);
        }
        if (composite.shouldEncodeElementDefault(desc) || backgroundOpacity != null) {
            composite.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, backgroundOpacity);
        }
        if (composite.shouldEncodeElementDefault(desc) || backgroundImage != null) {
            composite.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, backgroundImage);
        }
        if (composite.shouldEncodeElementDefault(desc) || gradientColor != null) {
            composite.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, gradientColor);
        }
        if (composite.shouldEncodeElementDefault(desc) || gradientAngle != null) {
            composite.encodeNullableSerializableElement(desc, 5, IntSerializer.INSTANCE, gradientAngle);
        }
        if (composite.shouldEncodeElementDefault(desc) || textColor != null) {
            composite.encodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, textColor);
        }
        if (composite.shouldEncodeElementDefault(desc) || accentColor != null) {
            composite.encodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, accentColor);
        }
        if (composite.shouldEncodeElementDefault(desc) || shapeBackgroundColor != null) {
            composite.encodeNullableSerializableElement(desc, 8, StringSerializer.INSTANCE, shapeBackgroundColor);
        }
        if (composite.shouldEncodeElementDefault(desc) || borderColor != null) {
            composite.encodeNullableSerializableElement(desc, 9, StringSerializer.INSTANCE, borderColor);
        }
        // The index and serializer in each write must match the descriptor slot and the
        // childSerializers entry: index 10 is borderWidth, written with FloatSerializer.
        if (composite.shouldEncodeElementDefault(desc) || borderWidth != null) {
            composite.encodeNullableSerializableElement(desc, 10, FloatSerializer.INSTANCE, borderWidth);
        }
        if (composite.shouldEncodeElementDefault(desc) || cornerRadius != null) {
            composite.encodeNullableSerializableElement(desc, 11, FloatSerializer.INSTANCE, cornerRadius);
        }
        if (composite.shouldEncodeElementDefault(desc) || opacity != null) {
            composite.encodeNullableSerializableElement(desc, 12, IntSerializer.INSTANCE, opacity);
        }
        if (composite.shouldEncodeElementDefault(desc) || padding != null) {
            composite.encodeNullableSerializableElement(desc, 13, FloatSerializer.INSTANCE, padding);
        }
        if (composite.shouldEncodeElementDefault(desc) || fontSize != null) {
            composite.encodeNullableSerializableElement(desc, 14, FloatSerializer.INSTANCE, fontSize);
        }
        if (composite.shouldEncodeElementDefault(desc) || letterSpacing != null) {
            composite.encodeNullableSerializableElement(desc, 15, FloatSerializer.INSTANCE, letterSpacing);
        }
        if (composite.shouldEncodeElementDefault(desc) || lineHeight != null) {
            composite.encodeNullableSerializableElement(desc, 16, FloatSerializer.INSTANCE, lineHeight);
        }
        if (composite.shouldEncodeElementDefault(desc) || fontFamily != null) {
            composite.encodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, fontFamily);
        }
        if (composite.shouldEncodeElementDefault(desc) || fontWeight != null) {
            composite.encodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, fontWeight);
        }
        if (composite.shouldEncodeElementDefault(desc) || fontStyle != null) {
            composite.encodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, fontStyle);
        }
        if (composite.shouldEncodeElementDefault(desc) || textTransform != null) {
            composite.encodeNullableSerializableElement(desc, 20, StringSerializer.INSTANCE, textTransform);
        }
        if (composite.shouldEncodeElementDefault(desc) || textAlignment != null) {
            composite.encodeNullableSerializableElement(desc, 21, StringSerializer.INSTANCE, textAlignment);
        }
        if (composite.shouldEncodeElementDefault(desc) || shadow != null) {
            composite.encodeNullableSerializableElement(desc, 22, BooleanSerializer.INSTANCE, shadow);
        }
        if (composite.shouldEncodeElementDefault(desc) || textShadow != null) {
            composite.encodeNullableSerializableElement(desc, 23, BooleanSerializer.INSTANCE, textShadow);
        }
        // shadowColor is index 24, the last slot declared in the static block.
        if (composite.shouldEncodeElementDefault(desc) || shadowColor != null) {
            composite.encodeNullableSerializableElement(desc, 24, StringSerializer.INSTANCE, shadowColor);
        }
        // Closes the structure after all 25 checks, whether or not any element was written.
        composite.endStructure(desc);
    }

    @Override
    public final Serializer2[] childSerializers() {
        // Every entry is wrapped by ButtonFactory.nullable, matching the nullable decode and
        // encode calls.
        Serializer2 nullableBoolean = ButtonFactory.nullable(BooleanSerializer.INSTANCE);
        Serializer2 nullableString = ButtonFactory.nullable(StringSerializer.INSTANCE);
        Serializer2 nullableInt = ButtonFactory.nullable(IntSerializer.INSTANCE);
        // Types by index: 0 Boolean, 1 String, 2 Int, 3-4 String, 5 Int, 6-9 String, 10-11 Float,
        // 12 Int, 13-16 Float, 17-21 String, 22-23 Boolean, 24 String. These must line up with the
        // cases of deserialize.
        Serializer2[] serializers = new Serializer2[]{
                nullableBoolean, nullableString,
                nullableInt, ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(IntSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(IntSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(FloatSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE),
                ButtonFactory.nullable(BooleanSerializer.INSTANCE),
                ButtonFactory.nullable(BooleanSerializer.INSTANCE),
                ButtonFactory.nullable(StringSerializer.INSTANCE)
        };
        // A new array is built on each call.
        return serializers;
    }
}
