/*
 * Holds a millisecond timestamp and an index, and records in bitField which of them were set (0x1
 * for the timestamp, 0x2 for the index). A static default instance is registered with
 * GeneratedMessageBase when the class loads. That instance backs newBuilder and the dispatch
 * method, which by kind returns new instances, builders, schema info or a shared parser created on
 * first use.
 */
package unnamed;

public final class ClockMessage extends GeneratedMessageBase {
    private static final ClockMessage defaultInstance;
    private static volatile Parser parser;
    private int bitField;
    private long timestampMillis;
    private int index;

    static {
        // The default instance has to exist before registration, because dispatch cases 2, 4, 5
        // and 6 all read it.
        defaultInstance = new ClockMessage();
        GeneratedMessageBase.registerDefaultInstance(ClockMessage.class, defaultInstance);
    }

    public static ClockMessageBuilder newBuilder() {
        return (ClockMessageBuilder) defaultInstance.createBuilder();
    }

    public final void setIndex(int n) {
        // Stores one less than the argument, so setIndex(5) keeps 4; bit 0x2 then marks the index
        // as set.
        this.index = n - 1;
        this.bitField |= 0x2;
    }

    @Override
    public final Object dispatch(int kind, GeneratedMessageBase defaultInstance) {
        // The kind is mapped to an ordinal first. Ordinal 0 answers with byte 1, and any ordinal
        // without a case reaches the throw at the end.
        switch(ColumnFactory.toOrdinal(kind)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new ProtoInfoFactory(ClockMessage.defaultInstance, "", new Object[]{"", "", "", ProtoDefaultValue.VERIFIER});
            }
            case 3: {
                return new ClockMessage();
            }
            case 4: {
                return new ClockMessageBuilder(ClockMessage.defaultInstance);
            }
            case 5: {
                return ClockMessage.defaultInstance;
            }
            case 6: {
                // The volatile field is read once without a lock, then read again under the class
                // lock, so threads that race here still create only one parser.
                Parser EventMessage_parser = ClockMessage.parser;
                if (EventMessage_parser == null) {
                    synchronized (ClockMessage.class) {
                        EventMessage_parser = ClockMessage.parser;
                        if (EventMessage_parser == null) {
                            EventMessage_parser = (ClockMessage.parser = new DefaultInstanceParser(ClockMessage.defaultInstance));
                        }
                    }
                }
                return EventMessage_parser;
            }
        }
        throw null;
    }

    public final void setTimestampMillis(long n) {
        // Bit 0x1 marks the timestamp as set, kept apart from the index bit.
        this.bitField |= 0x1;
        this.timestampMillis = n;
    }
}
