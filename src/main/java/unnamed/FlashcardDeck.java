package unnamed;

import java.util.ArrayList;

/** A titled deck of flashcards; each card is a front and back pair. */
public final class FlashcardDeck {
    public String title;
    public final ArrayList<String[]> cards = new ArrayList<>();

    public FlashcardDeck(String title) {
        this.title = title;
    }
}
