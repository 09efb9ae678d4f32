/*
 * Reads a Preferences message from an input stream through a static Companion holder. Any protobuf
 * parse failure becomes a PreferencesException that keeps the parse exception as its cause, so
 * callers handle a single checked exception type.
 */
package unnamed;

import java.io.InputStream;

public final class PreferencesSerializer {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor taking an ignored marker argument; it is the one used to build the
         * static Companion instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Preferences readFrom(InputStream inputStream) throws PreferencesException {
            try {
                Preferences preferences = Preferences.parseFrom(inputStream);
                return preferences;
            } catch (ProtoParseException e) {
                throw new PreferencesException("Unable to parse preferences proto.", e);
            }
        }
    }
}
