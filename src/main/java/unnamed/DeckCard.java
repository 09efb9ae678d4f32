package unnamed;

/** One card of a deck being edited: its id and text. */
public final class DeckCard {
    public long id;
    public String text;
}
