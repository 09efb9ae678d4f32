/*
 * Message class holding an int index and a long value, registered with GeneratedMessageBase as its
 * default instance when the class loads. dynamicMethod answers the base class's requests by code:
 * after ColumnFactory.toIndex maps the code, 0 returns 1, 2 schema info, 3 a fresh instance, 4 a
 * builder on the default instance, 5 the shared default instance and 6 a parser created once and
 * cached.
 */
package unnamed;

public final class LongValueMessage extends GeneratedMessageBase {
    private static volatile Parser defaultInstance;
    private int index;
    private long value;
    private static final LongValueMessage DEFAULT_INSTANCE = new LongValueMessage();

    static {
        GeneratedMessageBase.registerDefaultInstance(LongValueMessage.class, DEFAULT_INSTANCE);
    }

    public static LongValueMessageBuilder newBuilder() {
        return (LongValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setIndex(int i) {
        // Stores the argument minus 2, so setIndex(3) leaves index at 1.
        this.index = i - 2;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        int iD = ColumnFactory.toIndex(i);
        if (iD != 0) {
            if (iD != 2) {
                if (iD != 3) {
                    if (iD != 4) {
                        if (iD != 5) {
                            if (iD == 6) {
                                Parser parser = defaultInstance;
                                // Double-checked locking on the volatile field builds the parser
                                // at most once, even under concurrent first calls.
                                if (parser == null) {
                                    synchronized (LongValueMessage.class) {
                                        parser = defaultInstance;
                                        if (parser == null) {
                                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                            defaultInstance = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LongValueMessageBuilder(DEFAULT_INSTANCE);
                }
                return new LongValueMessage();
            }
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }

    public final void setTimestampMillis(long j) {
        this.value = j;
    }
}
