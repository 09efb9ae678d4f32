package unnamed;

/**
 * Joins a board that plays online (its {@link BoardController}) to the match with a given id: as
 * with the reconnect, the match is loaded from the games server (MatchRequest 2) and its moves are
 * played once it arrives (MatchCallback 2, ChronoController.applyMatch).
 */
public final class MatchInputSink {
    public final DesktopView view;

    public MatchInputSink(DesktopView view) {
        this.view = view;
    }

    public final void submit(String matchId) {
        ChronoController session = view.board.session;
        // Already in it (the reconnect found it first): nothing to do.
        if (session.match != null && matchId.equals(session.match.id)) return;
        session.cancelPending();
        TimerState match = new TimerState();
        match.id = matchId;
        session.match = match;
        session.lastMoveIndex = -1;
        session.state = 2;
        session.refresh();
    }
}
