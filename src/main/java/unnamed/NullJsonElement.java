/*
 * Singleton JSON null value: a primitive element built with a null value, whose content reads as
 * the text null and which never reports itself as a string.
 */
package unnamed;

@SerializableWith(with = NullJsonElementSerializer.class)
public final class NullJsonElement extends PrimitiveJsonElement {

    public static final NullJsonElement INSTANCE = new NullJsonElement();
    private static final String content = "null";

    private NullJsonElement() {
        super(null);
    }

    public final KSerializer serializer() {
        return NullJsonElementSerializer.INSTANCE;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public final boolean isString() {
        return false;
    }
}
