/*
 * Protobuf-lite message holding one string field, with a default instance created and passed to
 * p6c.k when the class loads.
 */
package unnamed;

/** Protobuf-lite message with a single string field. */
public final class StringValueMessage extends p6c {
	private static final StringValueMessage defaultInstance;
    private int bitField;
    private String value;

    static {
        defaultInstance = new StringValueMessage();
        p6c.k(StringValueMessage.class, defaultInstance);
    }

    public StringValueMessage() {
        // New messages start with an empty value rather than null.
        value = "";
    }
	@Override
    public final Object f(int method) {
        // Method 1 returns byte 1; methods 3 to 6 return a u8c over the default, a new message, an
        // stb over the default, and the default itself. Method 2 and any other value throw
        // NullPointerException via throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new u8c(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new StringValueMessage();
            case 4:
                return new stb(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
