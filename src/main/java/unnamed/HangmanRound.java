package unnamed;

/** A finished hangman round handed to MenuIconReady kind 16: the word and who completed it. */
public final class HangmanRound {
    public final String word;
    public final int player;

    public HangmanRound(String word, int player) {
        this.word = word;
        this.player = player;
    }
}
