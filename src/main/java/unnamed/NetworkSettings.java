/*
 * Holds network settings as a generated message: three timeouts that start at 1000, a label, a
 * list of items and five level constants. A static block registers one shared default instance
 * with GeneratedMessageBase. dynamicMethod answers numbered requests from that base with a
 * constant byte, field metadata, a new instance, a builder, the default instance or a lazily built
 * parser.
 */
package unnamed;

public final class NetworkSettings extends GeneratedMessageBase {
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_TWO = 2;
    private static final NetworkSettings DEFAULT_INSTANCE = new NetworkSettings();
    private static volatile Parser defaultParser;
    /**
     * Presence bits; setLabel sets bit 0 whenever it stores a label.
     */
    private int bitField0;
    private int connectTimeoutMs_ = 1000;
    private String label_ = "";
    private ProtoList items_ = ProtoEmptyList.EMPTY;
    private int readTimeoutMs_ = 1000;
    private int writeTimeoutMs_ = 1000;

    static {
        GeneratedMessageBase.registerDefaultInstance(NetworkSettings.class, DEFAULT_INSTANCE);
    }

    public static NetworkSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setLabel(String str) {
        // Throws NullPointerException on a null label before bitField0 or label_ change, so a
        // failed call leaves the message as it was.
        str.getClass();
        this.bitField0 |= 1;
        this.label_ = str;
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(int i, GeneratedMessageBase generatedMessageBase) {
        Parser parser;
        // Each branch below tests this ordinal; any value not handled, such as 1, reaches the
        // throw null at the end, which raises NullPointerException.
        int index = ColumnFactory.toOrdinal(i);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoFieldInfo.class, "", ProtoDefaultValue.INSTANCE, "", ProtoDefaultValue.INSTANCE, "", ProtoDefaultValue.INSTANCE});
        } else if (index == 3) {
            return new NetworkSettings();
        } else {
            if (index == 4) {
                return new NetworkSettingsBuilder(DEFAULT_INSTANCE);
            }
            if (index == 5) {
                return DEFAULT_INSTANCE;
            }
            if (index != 6) {
                throw null;
            }
            // Double-checked locking: the volatile read skips the lock once a parser exists, and
            // the second read inside the lock keeps two threads from each creating one.
            Parser parser2 = defaultParser;
            if (parser2 != null) {
                return parser2;
            }
            synchronized (NetworkSettings.class) {
                parser = defaultParser;
                if (parser == null) {
                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                    defaultParser = parser;
                }
            }
            return parser;
        }
    }
}
