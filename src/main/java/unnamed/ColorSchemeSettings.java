/*
 * Defines a message with three ProtoColorValue fields and one shared default instance, registered
 * when the class loads. dynamicMethod serves the message runtime by ordinal: it returns new
 * instances, builders, the default instance, schema info or a parser created on first use.
 */
package unnamed;

public final class ColorSchemeSettings extends GeneratedMessageBase {
    private static final ColorSchemeSettings DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0;
    private ProtoColorValue primaryColor;
    private ProtoColorValue secondaryColor;
    private ProtoColorValue tertiaryColor;

    public ColorSchemeSettings() {
        ProtoColorValue value = ProtoColorValue.DEFAULT_VALUE;
        this.primaryColor = value;
        this.secondaryColor = value;
        this.tertiaryColor = value;
    }

    static {
        ColorSchemeSettings colorSchemeSettings = new ColorSchemeSettings();
        DEFAULT_INSTANCE = colorSchemeSettings;
        // Registering during class initialization makes the default available before any
        // dynamicMethod call can ask for it.
        GeneratedMessageBase.registerDefaultInstance(ColorSchemeSettings.class, colorSchemeSettings);
    }

    @Override
    public final Object dynamicMethod(int value, GeneratedMessageBase message) {
        // Ordinal 1 and any ordinal not listed reach the default branch, where throw null raises a
        // NullPointerException.
        switch (ColumnFactory.methodOrdinal(value)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] arrobject = {"", "", "", ""};
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", arrobject);
            }
            case 3: {
                return new ColorSchemeSettings();
            }
            case 4: {
                return new ColorSchemeBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock keeps two threads from each installing their
                // own.
                Parser parser = PARSER;
                if (parser == null) {
                    Parser created;
                    synchronized (ColorSchemeSettings.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
