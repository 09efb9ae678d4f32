/*
 * Message type holding two ints, two longs and a bit field, whose dynamicMethod answers framework
 * requests by kind code. The static block builds DEFAULT_INSTANCE and registers it with
 * GeneratedMessageBase before any use, and the parser is created lazily on the first request.
 */
package unnamed;

public final class ProtoTimestampMessage
        extends GeneratedMessageBase {
    private static final ProtoTimestampMessage DEFAULT_INSTANCE;
    /**
     * volatile so that the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser PARSER;
    private int bitField;
    private int sizeA;
    private int sizeB;
    private long timestampA;
    private long timestampB;

    static {
        DEFAULT_INSTANCE = new ProtoTimestampMessage();
        GeneratedMessageBase.register(ProtoTimestampMessage.class, DEFAULT_INSTANCE);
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
                                    synchronized (ProtoTimestampMessage.class) {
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
                    return new ProtoTimestampBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoTimestampMessage();
            }
            return new ProtoInfoFactory(DEFAULT_INSTANCE,
                    "",
                    new Object[]{"", "", ProtoDefaults.DEFAULT_TAG, "", "", "",});
        }
        return (byte) 1;
    }
}
