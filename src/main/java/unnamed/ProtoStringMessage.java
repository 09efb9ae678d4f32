/*
 * Message type holding two string fields that start empty, plus a bit field. The static block
 * creates the shared default instance and registers it with d18. q answers the runtime's numbered
 * requests: an initialization byte, schema info, a fresh instance, a builder around the default,
 * the default itself, or a parser. The parser is created lazily on first request.
 */
package unnamed;

public final class ProtoStringMessage extends d18 {
    private static final ProtoStringMessage DEFAULT_INSTANCE;
    private static volatile j38 PARSER;
    private int bitField0;
    private String firstText= "";
    private String secondText = "";

    static {
        ProtoStringMessage defaultProtoStringMessage = new ProtoStringMessage();
        DEFAULT_INSTANCE = defaultProtoStringMessage;
        d18.m(ProtoStringMessage.class, defaultProtoStringMessage);
    }

    @Override
    public final Object q(int i) {
        // Requests are offset by one; request 2 (i - 1 == 1) has no case and, like any unknown
        // code, reaches the default, which throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new o38(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new haa(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER makes concurrent first callers
                // share a single z08 parser.
                j38 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoStringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new z08(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final String getFirstText() {
        return firstText;
    }
    public final String getSecondText() {
        return secondText;
    }
}
