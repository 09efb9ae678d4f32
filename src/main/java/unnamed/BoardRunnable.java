package unnamed;

/** Posted work on a game board, by kind: 0 a fresh round starts (after the board is built, or once the last one is over). */
public final class BoardRunnable implements Runnable {
    public final DesktopView board;
    public final byte kind;

    public BoardRunnable(DesktopView board, byte kind) {
        this.board = board;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            board.isGameOver = false;
            board.hasContinued = false;
            board.resultTitle = null;
            board.resultDetail = null;
            board.resetGame();
        }
        board.invalidate();
    }
}
