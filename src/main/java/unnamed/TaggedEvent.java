package unnamed;

/**
 * An event without data, told apart by its tag (13: the user cancelled a purchase).
 */
public final class TaggedEvent {
    public final byte tag;

    public TaggedEvent(byte tag) {
        this.tag = tag;
    }
}
