/*
 * A protobuf-lite style message whose one shared default instance is registered with
 * GeneratedMessageBase when the class loads. The runtime calls dynamicMethod with an index and
 * gets back, depending on that index, an initialization flag, message info, a new instance, a
 * builder, the default instance or the parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
    private int width;
    private int height;
    private int depth;
    private int mode;
    private int count;
    private boolean enabled;
    private String name;
    private int level;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public ConfigMessage() {
        name = "";
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
        // Index 0 returns 1, reporting the message as initialized. Index 1 and any unknown index
        // fall to the default branch, which throws.
        switch (ColumnFactory.methodIndex(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = {"", "", "", "", "", "", "", ""};
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ConfigMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking. Because PARSER is volatile, the parser built
                // under the class lock is created once and seen by every thread.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
