/*
 * Defines a message type with a boolean flag and an int limit, each tracked by a presence bit. The
 * static block creates and registers one shared default instance. newBuilder and dynamicMethod
 * hand out builders, fresh instances, that default instance, and a parser that is built only when
 * first requested.
 */
package unnamed;

public final class ConfigProto extends GeneratedMessageBase {
    private int bitField0;
    private boolean flag;
    private int limit;

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase other) {
        // The raw method code is mapped to an index. Index 0 returns the byte 1, 2 the message
        // info, 3 a new empty message, 4 a builder, 5 the default instance and 6 the parser; any
        // other index throws a NullPointerException.
        int methodIndex = ColumnFactory.toIndex(method);
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            if (methodIndex != 6)
                                throw null;
                            Parser parser = PARSER;
                            if (parser == null) {
                                // PARSER is volatile and is read again inside the lock, so two
                                // racing threads create and publish just one parser.
                                synchronized (ConfigProto.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }

                                return parser;
                            }

                            return parser;
                        }

                        return DEFAULT_INSTANCE;
                    }

                    return new ConfigBuilder(DEFAULT_INSTANCE);
                }

                return new ConfigProto();
            }

            Object[] objects = new Object[]{"", "", ""};
            ConfigProto defaultInstance = DEFAULT_INSTANCE;
            return new ProtoInfoFactory(defaultInstance, "", objects);
        }

        return (byte) 1;

    }

    static {
        DEFAULT_INSTANCE = new ConfigProto();
        registerDefaultInstance(ConfigProto.class, ConfigProto.DEFAULT_INSTANCE);
    }

    public static ConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;
    private static final ConfigProto DEFAULT_INSTANCE;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    public final void setFlag(boolean flag) {
        // Bit 0 marks flag as set, so a false value still counts as present.
        this.bitField0 |= 1;
        this.flag = flag;
    }

    public final void setLimit(int limit) {
        // Bit 1 marks limit as set, even when the value is 0.
        this.bitField0 |= 2;
        this.limit = limit;
    }
}
