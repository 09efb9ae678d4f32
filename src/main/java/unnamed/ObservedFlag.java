/*
 * Holds a FlagSource, which must not be null because getClass() throws on null before it is
 * stored, together with a volatile active flag.
 */
package unnamed;

public final class ObservedFlag {
    public final FlagSource source;
    public volatile boolean active;

    public ObservedFlag(FlagSource source) {
        source.getClass();
        this.source = source;
    }
}
