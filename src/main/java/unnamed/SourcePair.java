package unnamed;

/** Pairing of a session source with a database holder. */
public final class SourcePair {
    public final SessionSource session;
    public final DatabaseHolder format;
    /**
     * Both references are stored as given, with no null checks.
     */
    public SourcePair(SessionSource source, DatabaseHolder format) { this.session = source; this.format = format; }
}
