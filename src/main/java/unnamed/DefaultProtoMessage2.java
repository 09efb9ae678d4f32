package unnamed;

public final class DefaultProtoMessage2 extends LiteMessage {
    private static final DefaultProtoMessage2 DEFAULT_INSTANCE;

    static {
        DefaultProtoMessage2 defaultProtoMessage = new DefaultProtoMessage2();
        DEFAULT_INSTANCE = defaultProtoMessage;
        LiteMessage.registerDefault(DefaultProtoMessage2.class, defaultProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "\u0004\0", null);
            }
            if (i2 == 3) {
                return new DefaultProtoMessage2();
            }
            if (i2 == 4) {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return (byte) 1;
    }
}
