package unnamed;

/**
 * Message type with a single string field, built in the style of protocol buffers lite. The static
 * block creates and registers the shared default instance. dynamicMethod then answers each
 * framework request from that instance: the builder, a parser, a new instance and the schema info.
 * setText is the only mutator and marks the field as present.
 */
public final class StringMessage extends GeneratedMessageBase {
    private static final StringMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    private int bitField0_;

    private String text_ = "";

    static {
        StringMessage stringMessage = new StringMessage();
        DEFAULT_INSTANCE = stringMessage;
        // Registration makes the default instance findable by class before newBuilder or a parser
        // needs it.
        registerDefaultInstance(StringMessage.class, stringMessage);
    }

    public static StringMessageBuilder newBuilder() {
        return (StringMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke,
            GeneratedMessageBase obj) {
        // Ordinal 0 returns 1 (initialized), 2 the schema info, 3 a fresh message, 4 a builder, 5
        // the shared default and 6 the parser. Ordinal 1 and any unknown ordinal reach "throw
        // null", which throws a NullPointerException.
        int ordinal = ColumnFactory.methodOrdinal(methodToInvoke);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                // Double-checked locking on the volatile PARSER creates one parser
                                // at most, even when threads race. Later calls skip the lock.
                                Parser parser = PARSER;
                                if (parser == null) {
                                    synchronized (StringMessage.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new StringMessageBuilder(DEFAULT_INSTANCE);
                }
                return new StringMessage();
            }
            Object[] fields = new Object[]{"", ""};
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", fields);
        }
        return (byte) 1;
    }

    public final void setText(String str) {
        // Bit 0 of bitField0_ records that text was set explicitly, separately from the
        // empty-string default.
        this.bitField0_ |= 1;
        this.text_ = str;
    }
}
