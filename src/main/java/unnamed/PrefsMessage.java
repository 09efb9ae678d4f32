/*
 * A message type with two boolean fields that answers ProtoMessageBase's dynamicMethod requests:
 * it creates new instances and builders, returns the shared default instance, and creates its
 * parser lazily.
 */
package unnamed;

public final class PrefsMessage extends ProtoMessageBase {
    private static final PrefsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private boolean flagA_;
    private boolean flagB_;

    static {
        // The default instance is made and registered when the class loads, so it exists before
        // any dynamicMethod call returns or builds from it.
        PrefsMessage defaultInstance = new PrefsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(PrefsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase arg) {
        switch (ColumnFactory.toIndex(method)) {
            case 0: {
                // memoized initialization state
                return (byte) 1;
            }
            case 2: {
                // message info
                Object[] objArray = {"", ""};
                PrefsMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfoFactory(defaultInstance, "", objArray);
            }
            case 3: {
                // new instance
                return new PrefsMessage();
            }
            case 4: {
                // builder
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                // default instance
                return DEFAULT_INSTANCE;
            }
            // The volatile read lets a thread use a fully built parser without locking. The second
            // read inside the lock stops two threads from each creating and storing one.
            case 6: {
                // lazily created parser
                MessageParser localParser = PARSER;
                if (localParser == null) {
                    synchronized (PrefsMessage.class) {
                        localParser = PARSER;
                        if (localParser == null) {
                            localParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = localParser;
                        }
                    }
                }
                return localParser;
            }
        }
        // Any other index, including 1, reaches this line, and throwing null raises a
        // NullPointerException.
        throw null;
    }
}
