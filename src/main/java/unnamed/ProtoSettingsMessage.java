/*
 * Message type holding two strings and a bit field, whose dynamicMethod answers framework requests
 * by kind code. The static block builds DEFAULT_INSTANCE and registers it with
 * GeneratedMessageBase before any use, and the parser is created lazily on the first request.
 */
package unnamed;

public final class ProtoSettingsMessage
        extends GeneratedMessageBase {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    /**
     * volatile so that the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser PARSER;
    private int bitField;
    private String firstString;
    private String secondString;

    static {
        DEFAULT_INSTANCE = new ProtoSettingsMessage();
        GeneratedMessageBase.register(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Both strings start out empty, so neither is null on a fresh instance.
     */
    public ProtoSettingsMessage() {
        firstString = "";
        secondString = "";
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
        // Kind 0 returns 1, 2 the schema info, 3 a new instance, 4 a builder on the default, 5 the
        // default itself and 6 the shared parser.
        int kind = ColumnFactory.kindOf(method);
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind == 6) {
                                Parser parser = PARSER;
                                if (parser == null) {
                                    // The second read under the class lock keeps a single stored
                                    // parser even when two threads pass the first null check.
                                    synchronized (ProtoSettingsMessage.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser =
                                                    new DefaultInstanceParser(DEFAULT_INSTANCE);
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            // Any other kind, 1 included, throws NullPointerException.
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoSettingsMessage();
            }
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "",});
        }
        return (byte) 1;
    }
}
