package unnamed;

/** What a board takes from outside the game: the match GameActivity's "match" extra names (MultiTaskRunnable 16). */
public final class BoardEngine {
    public final MatchInputSink inputSink;

    public BoardEngine(DesktopView view) {
        this.inputSink = new MatchInputSink(view);
    }
}
