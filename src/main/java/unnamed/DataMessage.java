/*
 * Message class whose dispatch method answers runtime requests by index. It can return a status
 * byte, its schema info, a fresh instance, a builder, the shared default instance or its parser.
 * The default instance is registered when the class loads, and the parser is created on first
 * request and then reused.
 */
package unnamed;

public final class DataMessage extends GeneratedMessageBase {
    private static volatile Parser PARSER;
    private static final DataMessage DEFAULT_INSTANCE = new DataMessage();
    private long timestamp_;
    private PrimitiveList keys_ = PrimitiveArrayList.EMPTY;
    private ProtoList values_ = ObjectArrayList.EMPTY;
    /**
     * values_, items_, extras_ and tags_ all start as the same shared empty list object.
     */
    private ProtoList items_ = this.values_;
    private ProtoList extras_ = this.items_;
    private ProtoList tags_ = this.extras_;

    static {
        GeneratedMessageBase.registerDefaultInstance(DataMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dispatch(int method, GeneratedMessageBase other) {
        int index = ColumnFactory.toIndex(method);
        if (index == 0) {
            return Byte.valueOf((byte) (1));
        }
        if (index == 2) {
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
        }
        if (index == 3) {
            return new DataMessage();
        }
        if (index == 4) {
            return new MessageBuilder(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        // Any index not handled above, such as 1, ends here and throws a NullPointerException.
        if (index != 6) {
            throw null;
        }
        // Lazily create the shared parser with double-checked locking
        Parser parser = PARSER;
        if (parser != null) {
            return parser;
        }
        synchronized (DataMessage.class) {
            parser = PARSER;
            if (parser == null) {
                parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                PARSER = parser;
            }
        }
        return parser;
    }
}
