package unnamed;

public final class DefaultProtoMessage extends p6c {

    private static final DefaultProtoMessage DEFAULT_INSTANCE;

    static {
        DefaultProtoMessage defaultProtoMessage = new DefaultProtoMessage();
        DEFAULT_INSTANCE = defaultProtoMessage;
        p6c.k(DefaultProtoMessage.class, defaultProtoMessage);
    }

    @Override
    public final Object f(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new u8c(DEFAULT_INSTANCE, "\u0004\0", null);
            case 3:
                return new DefaultProtoMessage();
            case 4:
                return new p6b(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
